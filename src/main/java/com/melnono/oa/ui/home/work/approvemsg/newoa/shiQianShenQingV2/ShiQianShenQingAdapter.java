/*
 * Builds the form for a pre-expense application as a RecyclerView list of rows: applicant header,
 * number and subject, fee type, reason, amount, attachments and remark, followed by one row for
 * each named approval node. createTypeList fixes the row order and maps node rows to node indices.
 * getItemViewType and getItemCount read that list, onCreateViewHolder inflates a layout for each
 * type code, and onBindViewHolder fills each row and keeps its holder in a field. Saved values
 * from a Common01Response are written into the rows on first bind and then nulled in the response.
 * getCommitData reads the kept holders back, validates them and builds the request, so the reason
 * and amount rows must have been bound before it is called.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV2;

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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.NumberToStringForChineseMoney;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ChanPinZengZhiSelectItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ChanPinZengZhiWuZiItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.MuiltInputItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.wb.baselib.view.NCommontPopw;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShiQianShenQingAdapter extends BaseApprovalAdapter {

    /**
     * Detail part of the response, taken from setCommon01Response; its approveNodes list decides
     * how many node rows createTypeList appends.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;

    /**
     * Copied from applyDetailRespDto in createTypeList; node rows reach their entry through
     * nodesMap.
     */
    public List<ApproveNodes> approveNodes;

    /**
     * One view type code per adapter position, in display order; getItemViewType and getItemCount
     * read only this list.
     */
    private List<Integer> typeList = new ArrayList<>();

    /**
     * Maps an adapter position to an index in approveNodes, and has entries for node rows only.
     */
    private Map<Integer,Integer> nodesMap = new HashMap<>();

    private boolean isFristUserDetails = true;

    private Context mContext;

    /**
     * Each holder field below is assigned when its row is bound and stays null until then;
     * getCommitData reads user input back through these fields.
     */
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;//编号+申请主题
    private ChanPinZengZhiSelectItemViewHolder chanPinZengZhiSelectItemViewHolder;//费用类型
    private MuiltInputItemViewHolder muiltInputItemViewHolder;


    private ChanPinZengZhiWuZiItemViewHolder chanPinZengZhiWuZiItemViewHolder;


    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;


    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;//申请事由 是必填
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;//备注，非必填

    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    private NCommontPopw sureBackPopw;

    private String status = "";

    private int orderStatus;
    private Common01Response common01Response;

    /**
     * Selected fee type key from 1 to 9, matching the cases of getNewOaSealCaseEntity; -1 means
     * nothing has been chosen, and getCommitData refuses to build a request in that case.
     */
    private int typeSign = -1;

    /**
     * Stays true until the attachment list saved in the response has been loaded into the picture
     * adapter, so that loading happens at most once.
     */
    private boolean isHaveUseOldPic = true;

    /**
     * Maps an incoming value v from 1 to 9 to 10 - v before storing it, and keeps any other value
     * as given. The restore path in onBindViewHolder already reverses the saved key, so the two
     * reversals cancel: key "2" becomes 8, then 2 again, and the row shows "地市费用". The fee type
     * row must already be bound, because its text view is written here.
     */
    public void setTypeSign(int typeSign) {
        int applyCaseType = typeSign;
        switch (applyCaseType){
            case 1:
                typeSign=9;
                break;
            case 2:
                typeSign=8;
                break;
            case 3:
                typeSign=7;
                break;
            case 4:
                typeSign=6;
                break;
            case 5:
                typeSign=5;
                break;
            case 6:
                typeSign=4;
                break;
            case 7:
                typeSign=3;
                break;
            case 8:
                typeSign=2;
                break;
            case 9:
                typeSign=1;
                break;
        }
        this.typeSign = typeSign;
        // For 0 or any other value without a case, the returned entity has no text fields set, so
        // the row gets no label.
        NewOaSealCase.NewOaSealCaseEntity entity = getNewOaSealCaseEntity(typeSign);
        chanPinZengZhiSelectItemViewHolder.cpsssyb_tv.setText(entity.valueshow);

    }

    /**
     * Replaces the response, rebuilds the row list so that node rows from its applyDetailRespDto
     * are added, and redraws every row. The argument is dereferenced at once, so it must not be
     * null.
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

    /**
     * No response is known yet, so only the seven fixed form rows exist until setCommon01Response
     * is called.
     */
    public ShiQianShenQingAdapter(Context context) {
        super(context);
        this.mContext = context;
        initData();

    }

    private void initData() {
        createTypeList();
    }


    /**
     * The values 1 and 2 keep the application code out of the number row.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Inflates a layout by the type code from typeList. Codes 59 and 83 share one layout and
     * holder class and are told apart by the tag placed on the root view. Any code not listed here
     * returns a null holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View view = null;
        switch (viewType) {
            case 0:
                //申请人信息
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                baseViewHolder = new ApproveHeadViewHolder(view);
                break;

            case 23:
                //编号+申请主题
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                baseViewHolder = new NewOaNumTypeViewHolder(view);
                break;
            case 33:
                //使用明细的文字
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                baseViewHolder = new NewOaStampAddButtonViewHolder(view);
                break;

            case 38:
                //使用明细内容
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                baseViewHolder = new NewOaInsertViewGroupViewHolder(view);
                break;

            case 57:

                //费用类型
                view = LayoutInflater.from(context).inflate(R.layout.chanpin_zengzhi_select_item, parent, false);
                baseViewHolder = new ChanPinZengZhiSelectItemViewHolder(view);
                break;
            case 58:
                //申请金额
                view = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                baseViewHolder = new MuiltInputItemViewHolder(view);
                break;
            case 59:
                //申请事由 是必填
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(view);
                // Read back in onBindViewHolder through the holder's totalView: tag 1 selects the
                // required reason row and tag 2 the remark row.
                view.setTag(1);
                break;
            case 83:
                //备注 非必填
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                baseViewHolder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(2);
                break;

            case 84:
                //附件
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(view);
                break;

            case 3:
                //审批节点
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                baseViewHolder = new ApproveNodeViewHolder(view);
                break;

        }
        return baseViewHolder;
    }


    /**
     * Dispatches on the holder's class rather than on the position. Most branches store the holder
     * in a field so that setTypeSign and getCommitData can reach its views later.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            approveHeadViewHolder.statusTv.setVisibility(View.GONE);

            // The header shows the logged-in user held by BeanManager, not data from the loaded
            // response.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewHolder.circleImageView);
            approveHeadViewHolder.userNameTv.setText(user.userName);
            approveHeadViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The person screen receives only a FollowDataItem that carries the user id,
                    // under the key "personInfo".
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });
            approveHeadViewHolder.statusUpIv.setVisibility(View.GONE);

        }


        //编号申请主题
        else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("费用事前申请");
            try {
                newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                // The application code is shown only when orderStatus is neither 1 nor 2. If the
                // response or its application part is missing, the resulting NullPointerException
                // is swallowed and the field is left as it was.
                if (2 != orderStatus && 1 != orderStatus) {
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException e) {
            }
        }

        //费用类型
        else if (holder instanceof ChanPinZengZhiSelectItemViewHolder) {
            chanPinZengZhiSelectItemViewHolder = (ChanPinZengZhiSelectItemViewHolder) holder;
            chanPinZengZhiSelectItemViewHolder.select_title_tv.setText("费用类型");
            chanPinZengZhiSelectItemViewHolder.type_ll.setVisibility(View.GONE);
            chanPinZengZhiSelectItemViewHolder.cpsssyb_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the shared selection screen in single-select mode for the fee type.
                    Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    NewOaSealCase newOaSealCase = new NewOaSealCase();
                    newOaSealCase.list = new ArrayList<>();
                    // Lists the nine types from key 9 down to 1 and marks the entry whose key
                    // equals typeSign. Each call to getNewOaSealCaseEntity returns a new object,
                    // so the selected flag does not stick to later lists.
                    for (int i = 9; i >= 1; i--) {
                        NewOaSealCase.NewOaSealCaseEntity entity = getNewOaSealCaseEntity(i);
                        if (i == typeSign) {
                            entity.isSelect = true;
                        }
                        newOaSealCase.list.add(entity);
                    }
                    bundle.putSerializable("newOaSealCase", newOaSealCase);
                    intent.putExtras(bundle);
                    intent.putExtra("whitchBeSelected", 0);
                    intent.putExtra("needValue", true);
                    intent.putExtra("title", "费用类型");
                    context.startActivity(intent);
                }
            });

            // Restores a saved fee type. The string key is parsed and reversed here; keys outside
            // 1 to 9 become 0. setTypeSign then reverses it back, so a key of 5 stays 5. The key
            // is nulled afterwards, so later binds keep the user's current choice.
            if (common01Response != null && common01Response.apply != null && common01Response.apply.typeValuekey != null) {
                int applyCaseType = Integer.parseInt(common01Response.apply.typeValuekey);
                switch (applyCaseType){
                    case 0:
                        applyCaseType=0;
                        break;
                    case 1:
                        applyCaseType=9;
                        break;
                    case 2:
                        applyCaseType=8;
                        break;
                    case 3:
                        applyCaseType=7;
                        break;
                    case 4:
                        applyCaseType=6;
                        break;
                    case 5:
                        applyCaseType=5;
                        break;
                    case 6:
                        applyCaseType=4;
                        break;
                    case 7:
                        applyCaseType=3;
                        break;
                    case 8:
                        applyCaseType=2;
                        break;
                    case 9:
                        applyCaseType=1;
                        break;
                    default:
                        applyCaseType=0;
                        break;
                }
                setTypeSign(applyCaseType);
                common01Response.apply.typeValuekey = null;
            }
        }
        //申请金额
        else if (holder instanceof MuiltInputItemViewHolder) {
            // The amount row shows a numeric input and, above it, the same amount in uppercase
            // Chinese money, which the input keeps up to date.
            muiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
            muiltInputItemViewHolder.textview_ll.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.line2.setVisibility(View.GONE);
            muiltInputItemViewHolder.textview_title_tv.setText("申请金额（大写）（元）");

            muiltInputItemViewHolder.moneyLl.setVisibility(View.VISIBLE);
            muiltInputItemViewHolder.jeTitle.setText("申请金额（小写）（元）");
            muiltInputItemViewHolder.jeEt.setHint("请输入");
            //金额最多两位小数
            afterDotTwo(muiltInputItemViewHolder.jeEt);

            muiltInputItemViewHolder.jeEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        if (EditTextUtils.isHaveValueForEditText(muiltInputItemViewHolder.jeEt)) {
                            String chineseStr = NumberToStringForChineseMoney.getChineseMoneyStringForDoubleVal(Double.parseDouble(EditTextUtils.getHaveValueForEditText(muiltInputItemViewHolder.jeEt).value));
                            muiltInputItemViewHolder.textview_tv.setText(chineseStr);
                        } else {
                            muiltInputItemViewHolder.textview_tv.setText("");
                        }
                    } catch (Exception e) {
                        muiltInputItemViewHolder.textview_tv.setText("");
                    }
                }
            });



            // Saved values are written once and then nulled, so a rebind does not overwrite what
            // the user has typed since. The saved uppercase text is applied after setMoneyEdit, so
            // it replaces the text the watcher produced.
            if (common01Response != null && common01Response.apply != null) {

                if (common01Response.apply.applyNum != null) {
                    setMoneyEdit(common01Response.apply.applyNum, muiltInputItemViewHolder.jeEt);
                    common01Response.apply.applyNum = null;
                }
                if (common01Response.apply.numBigContent != null) {
                    muiltInputItemViewHolder.textview_tv.setText(common01Response.apply.numBigContent);
                    common01Response.apply.numBigContent = null;
                }
            }


        }
        //申请事由 / 备注
        else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolderForNoRequired = (NewOaComputerApplyReasonViewHolder) holder;
            // The tag set in onCreateViewHolder tells which of the two rows this holder is; a
            // holder from any other inflation path would have no tag to unbox.
            int tag = (Integer) newOaComputerApplyReasonViewHolderForNoRequired.totalView.getTag();
            switch (tag) {
                case 1:
                    newOaComputerApplyReasonViewHolder1 = newOaComputerApplyReasonViewHolderForNoRequired;
                    newOaComputerApplyReasonViewHolder1.reasonTitleTv.setText("申请事由");
                    newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText("0/2000");
                    newOaComputerApplyReasonViewHolder1.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder1.redstarTv.setVisibility(View.VISIBLE);
                    // The reason is limited to 2000 characters, both by the counter listener and
                    // by the LengthFilter. The counter label starts at "0/2000", and the listener
                    // rewrites it as the user types.
                    TextWatcherUtilsForObject textWatcherUtils = new TextWatcherUtilsForObject();
                    textWatcherUtils.setListener(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt, 2000, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder charSequence, String resultStr) {
                            newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText(charSequence);
                        }
                    });
                    newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
                    // Restores the saved reason once, then clears it in the response.
                    if (common01Response != null && common01Response.apply != null && common01Response.apply.applyReason != null) {
                        newOaComputerApplyReasonViewHolderForNoRequired.computerAppyTaskEt.setText(common01Response.apply.applyReason);
                        common01Response.apply.applyReason = null;
                    }

                    break;
                case 2:
                    newOaComputerApplyReasonViewHolder2 = newOaComputerApplyReasonViewHolderForNoRequired;
                    newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
                    // The remark row uses the same layout with a 200 character limit, no required
                    // star and its top spacer hidden.
                    TextWatcherUtilsForObject textWatcherUtils1 = new TextWatcherUtilsForObject();
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

                    textWatcherUtils1.setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder charSequence, String resultStr) {
                            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(charSequence);
                        }
                    });
                    // Restores the saved remark once, then clears it in the response.
                    if (common01Response != null && common01Response.apply != null && common01Response.apply.remark != null) {
                        newOaComputerApplyReasonViewHolderForNoRequired.computerAppyTaskEt.setText(common01Response.apply.remark);
                        common01Response.apply.remark = null;
                    }
                    break;
            }
        }
        //附件
        else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");

            // The picture adapter is created once, with a four-column grid, and is reused on every
            // later bind. getCommitData reads the chosen pictures from it.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            // Loads the saved attachments into the picture grid only once. Only the url is copied;
            // getCommitData later finds the saved names again by matching urls.
            if (common01Response != null && common01Response.apply != null && common01Response.apply.fileList != null && isHaveUseOldPic) {
                isHaveUseOldPic = false;
                List<UploadFile> list = new ArrayList<>();
                for (NewOaEngravingStampReApply.PicInfo localPic : common01Response.apply.fileList) {
                    UploadFile uploadFile = new UploadFile();
                    uploadFile.url = localPic.url;
                    list.add(uploadFile);
                }
                newOaComputerAddPicAdapter.setPicPathList(list);
            }
        }

        else if (holder instanceof ApproveNodeViewHolder) {
            if (approveNodes != null) {
                // Unboxes the node index that createTypeList recorded for this position, so this
                // branch depends on nodesMap having an entry for every node row.
                int aprovePosition = nodesMap.get(position);
                ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
                // The suggestion and time are cleared first so that a recycled view keeps nothing
                // from an earlier node, because createTime is filled only when endTime is present.
                approveNodeViewHolder.approvalSuggestTv.setText("");
                approveNodeViewHolder.nodeTimeTv.setText("");
                ApproveNodes approveNodes = (this.approveNodes.get(aprovePosition));
                ApplyDetailCellEntity.ApproveNodeEntity entity = new ApplyDetailCellEntity.ApproveNodeEntity();
                entity.statusEnum = new ConstantEntity();
                entity.statusEnum.desc = approveNodes.taskStatusStr;
                if (approveNodes.endTime != null) {
                    entity.createTime = approveNodes.endTime;

                }

                entity.staffs = approveNodes.staffList;

                entity.remark = approveNodes.comment;
                // Rendering is left to the base class, which gets the node index and the total
                // node count, so it can treat first and last nodes differently.
                operateOrganizationNodeForNewOa(approveNodeViewHolder, entity, aprovePosition, this.approveNodes.size());


            }

        }
    }


    /**
     * Turns a key from 1 to 9 into a new entity whose valuekey is the same number as a string and
     * whose valueshow is the matching label; for example, 9 gives "师资类" with key "9". Any other
     * key gives an entity with both fields unset.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntity(int applyCaseType) {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
        switch (applyCaseType){
            case 1:
                newOaSealCaseEntity.valueshow="其他";
                newOaSealCaseEntity.valuekey="1";
                break;
            case 2:
                newOaSealCaseEntity.valueshow="地市费用";
                newOaSealCaseEntity.valuekey="2";
                break;
            case 3:
                newOaSealCaseEntity.valueshow="短期兼职";
                newOaSealCaseEntity.valuekey="3";
                break;
            case 4:
                newOaSealCaseEntity.valueshow="长期兼职";
                newOaSealCaseEntity.valuekey="4";
                break;
            case 5:
                newOaSealCaseEntity.valueshow="人事类";
                newOaSealCaseEntity.valuekey="5";
                break;
            case 6:
                newOaSealCaseEntity.valueshow="教务类";
                newOaSealCaseEntity.valuekey="6";
                break;
            case 7:
                newOaSealCaseEntity.valueshow="行政类";
                newOaSealCaseEntity.valuekey="7";
                break;
            case 8:
                newOaSealCaseEntity.valueshow="市场类";
                newOaSealCaseEntity.valuekey="8";
                break;
            case 9:
                newOaSealCaseEntity.valueshow="师资类";
                newOaSealCaseEntity.valuekey="9";
                break;
        }
        return newOaSealCaseEntity;
    }

    /**
     * 两位小数点处理
     */
    public void afterDotTwo(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.toString().contains(".")) {
                    // When the dot sits after index 8, the first nine characters are kept, and the
                    // dot and decimals go with the rest: "1234567890.5" becomes "123456789".
                    if (s.toString().indexOf(".") > 8) { // 小数点前最多9位
                        s = s.toString().subSequence(0, 9);//截取只能输入的位数
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                } else {
                    // With no dot, anything past ten characters is cut: "12345678901" becomes
                    // "1234567890".
                    if (s.toString().length() > 10) { // 不大于整数10位
                        s = s.toString().subSequence(0, 10);
                        editText.setText(s);
                        editText.setSelection(10);
                    }
                }
                // Checks s again after any cut above. More than two digits after the dot are
                // trimmed to two: "12.345" becomes "12.34".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) { // 小数点后最多2位
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);// 截取只能输入的位数
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A leading zero followed by anything other than a dot is reduced to the zero
                // alone: "05" becomes "0", while "0.5" is kept.
                if (s.toString().startsWith("0") // 不能输入0开头的
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Reads the field again instead of using the argument, so any rewrite made in
                // onTextChanged is seen. A leading dot gets a zero in front: ".5" becomes "0.5",
                // with the cursor placed after "0.".
                text = editText.getText();
                if (null != text) {
                    String itemCode = text.toString().trim();
                    if (itemCode != null && !itemCode.equals("")) {
                        String pp = itemCode.substring(0, 1);
                        if (pp.equals(".")) {
                            // 以.开头时补0
                            editText.setText("0" + itemCode);
                            editText.setSelection(2);
                        }
                    }
                }

            }
        });
    }

    /**
     * Builds the submit request, checking in this order: fee type, reason, amount above zero,
     * attachment sizes. It shows a toast and returns null at the first failure. The reason and
     * amount holders are dereferenced without checks, so their rows must have been bound.
     */
    public  NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaUseChapterCommitEntity = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.Apply newOaUseChapterApplyToSen = new NewOaCommon01ApplyRequest.Apply();
        if(typeSign!=-1){
            NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(typeSign);
            newOaUseChapterApplyToSen.typeValuekey = newOaSealCaseEntity.valuekey;
            newOaUseChapterApplyToSen.typeValueshow =newOaSealCaseEntity.valueshow;
        }else{
            ToastAlert.showShortForNewOa("请选择费用类型");
            return null;
        }
        if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt)) {
            newOaUseChapterApplyToSen.applyReason = EditTextUtils.getHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入申请理由");
            return null;
        }
        // The amount must parse as a double above zero: "0" gives the toast requiring more than
        // zero, and text that cannot be parsed gives the toast asking for an amount.
        if (EditTextUtils.isHaveValueForEditText(muiltInputItemViewHolder.jeEt)) {
            newOaUseChapterApplyToSen.applyNum=EditTextUtils.getHaveValueForEditText(muiltInputItemViewHolder.jeEt).value;
            //判断金额大于0
            try {
                Double valueOf = Double.valueOf(Double.parseDouble(newOaUseChapterApplyToSen.applyNum));
                if(valueOf<=0){
                    ToastAlert.showShortForNewOa("申请金额必须＞0");
                    return  null;
                }
            }catch (Exception e){
                ToastAlert.showShortForNewOa("请输入申请金额");
                return  null;
            }

        } else {
            ToastAlert.showShortForNewOa("请输入申请金额");
            return  null;
        }
        // The uppercase amount is sent exactly as displayed, including any saved text that was
        // restored into the row.
        newOaUseChapterApplyToSen.numBigContent = muiltInputItemViewHolder.textview_tv.getText().toString();


        // If the attachment row was never bound, the response's saved file list is sent unchanged.
        if(newOaUpDateFileViewHolder==null){
            if (common01Response != null && common01Response.apply != null) {
                newOaUseChapterApplyToSen.fileList = common01Response.apply.fileList;
            }
        }else {



            List<String> picInfoList = newOaComputerAddPicAdapter.getPicInfoList();

            List<NewOaEngravingStampReApply.PicInfo>  compressedImges = new ArrayList<>();
            int size = picInfoList.size();

            Map<String,String>  oldUrlToName = new HashMap<>();

            // Maps each saved url to its saved name, so pictures that were already uploaded keep
            // their original names.
            if(common01Response!=null && common01Response.apply!=null && common01Response.apply.fileList!=null){
                for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.apply.fileList) {
                    oldUrlToName.put(picInfo.url,picInfo.name);
                }
            }

            for (String url : picInfoList) {
                NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
                    // A new picture is named after its last path segment: "a/b/c.jpg" gives
                    // "c.jpg". A url made only of slashes splits into an empty array, and its name
                    // stays unset.
                    String[] split = url.split("/");
                if(split.length>0){
                    if(oldUrlToName.get(url)!=null){
                        picInfo.name = oldUrlToName.get(url);
                    }else {
                        picInfo.name = split[split.length - 1];
                    }
                }

                picInfo.url=url;
                compressedImges.add(picInfo);
            }
            //判断图片大小
            List<Integer>  destroyPos = new ArrayList<>();

            // Only entries without "http" are treated as local files, and each is checked against
            // 10*1024*1024 = 10485760 bytes.
            for (int i = 0; i < size; i++) {
                String url = picInfoList.get(i);
                if(  !url.contains("http")){

                    if(FileUtil.isMoreThanManyBits(url,10*1024*1024)){
                        destroyPos.add(i);
                    }
                }
            }
            int size1 = destroyPos.size();
            // Lists the oversized entries by zero-based index joined with "、": entries 0 and 2
            // give "图片0、2超过了10MB". Nothing is returned until those pictures are removed.
            if(size1>0){
                String format="";
                for (int i = 0; i < size1; i++) {
                    if(i==0){
                        format +=destroyPos.get(i);
                    }else {
                        format +="、"+destroyPos.get(i);
                    }
                }
                ToastAlert.showLong(context,"图片"+format+"超过了10MB");
                return null;

            }

            // With no pictures, fileList stays unset.
            if (compressedImges.size()>0) {
                newOaUseChapterApplyToSen.fileList = compressedImges;
            }


        }


        //备注
        if(newOaComputerApplyReasonViewHolder2!=null){
            if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
                newOaUseChapterApplyToSen.remark = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getEditableText().toString();
            }
        }else {
            if (common01Response != null && common01Response.apply != null) {
                newOaUseChapterApplyToSen.remark = common01Response.apply.remark;
            }
        }
        newOaUseChapterCommitEntity.apply = newOaUseChapterApplyToSen;

        return newOaUseChapterCommitEntity;
    }

    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Lays out the seven fixed form rows in display order, then one row of type 3 for each
     * approval node whose name is not null. Each node row's position is recorded in nodesMap.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);//申请人
        typeList.add(23);//编号
        typeList.add(57);//费用类型
        typeList.add(59);//申请事由 是必填
        typeList.add(58);//申请金额
        typeList.add(84);//附件
        typeList.add(83);//备注 非必填
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            //循环节点取出来
            for (int i = 0, n = approveNodes.size(); i < n; i++) {
                ApproveNodes approveNode = approveNodes.get(i);
                if (approveNode.name != null) {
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

    /**
     * 设置金额
     *
     * @param money    金额
     * @param editText 对应的输入框
     */
    public void setMoneyEdit(String money, EditText editText) {
        if (money != null && money.length() > 0) {
            try {
                String moneyStr = new BigDecimal(money).toPlainString();//防止科学计数法
                if (moneyStr.contains(".")) {
                    String[] split = moneyStr.split("\\.");
                    if (split != null && split.length > 1 && "0".equals(split[1])) {
                        moneyStr = split[0];
                    }
                }
                editText.setText(moneyStr);
            } catch (Exception e) {

            }
        }
    }
    /**
     * 设置金额
     *
     * @param money    金额
     * @param textView 对应的文本框
     */
    public void setMoneyTextView(String money, TextView textView ) {
        if (money != null && money.length() > 0) {
            try {
                String moneyStr = new BigDecimal(money).toPlainString();//防止科学计数法
                if (moneyStr.contains(".")) {
                    String[] split = moneyStr.split("\\.");
                    if (split != null && split.length > 1 && "0".equals(split[1])) {
                        moneyStr = split[0];
                    }
                }
                textView.setText(moneyStr);
            } catch (Exception e) {

            }
        }
    }


}
