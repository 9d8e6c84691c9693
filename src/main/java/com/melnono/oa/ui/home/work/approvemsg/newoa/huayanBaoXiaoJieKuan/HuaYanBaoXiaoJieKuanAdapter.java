/*
 * Drives a RecyclerView form for a fee reimbursement and loan application. typeList holds one
 * view-type code per row, onCreateViewHolder inflates the layout for each code, and
 * onBindViewHolder fills each row and keeps most holders in fields. Values from an earlier
 * application arrive through setCommon01Response. Most bind branches copy a value into its view
 * and then null that field, so a later rebind leaves user edits alone. Invoice rows are not
 * adapter items: they are inflated by hand into one container row, where they can be added, copied
 * or deleted. getCommitData reads the cached holders back into a NewOaCommon01ApplyRequest and
 * returns null after a toast when a required value is absent.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.huayanBaoXiaoJieKuan;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.manage.entity.response.RelatedOrderDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ExpenseReimbursementItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.FenXiaoHuoDongYongShuButtomViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.HuaYanBaoXiaoJieKuanItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.HuaYanHeaderViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.MuiltInputItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaComputerApplyReasonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.NewOaAddPicAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.leave.LeavePicSpaceItemDecoration;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.wb.baselib.view.NCommontPopw;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends BaseApprovalAdapter. The inherited context field is used for inflation, and
 * operateOrganizationNodeForNewOa draws the approval-node rows. mContext keeps the same Context
 * separately because the delete dialog casts it to Activity.
 */
public class HuaYanBaoXiaoJieKuanAdapter extends BaseApprovalAdapter {
    /**
     * Source of the approval flow. createTypeList turns its approveNodes into rows only when this
     * field is assigned before a rebuild runs. Rebuilds happen in the constructor and in
     * setCommon01Response.
     */
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;

    /**
     * Holders cached from onBindViewHolder so that getCommitData and refreshData can read the
     * rows' current inputs. Each stays null until its row is first bound.
     */
    private HuaYanHeaderViewHolder huaYanHeaderViewHolder;
    /**
     * The first invoice row, created on the first bind of the container row. The first entry of a
     * restored detail list is written into it instead of adding another row.
     */
    private HuaYanBaoXiaoJieKuanItemViewHolder fristHuaYanBaoXiaoJieKuanItemViewHolder;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    private MuiltInputItemViewHolder totalFeeMuiltInputItemViewHolder;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private FenXiaoHuoDongYongShuButtomViewHolder fenXiaoHuoDongYongShuButtomViewHolder;


    /**
     * Created only on the first bind of the attachment row and kept afterwards, so chosen pictures
     * survive rebinding. getCommitData reads its path list.
     */
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;

    //申请
    private Common01Response common01Response;
    /**
     * Overwritten from applyDetailRespDto in createTypeList. The approval-node rows index into it
     * through nodesMap.
     */
    public List<ApproveNodes> approveNodes;

    private RelatedOrderDataResponse.RelatedOrderData relatedOrderData;


    /**
     * One view-type code per adapter position. getItemViewType and getItemCount read it directly,
     * so its order is the display order.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps the adapter position of an approval-node row to the index of its node in approveNodes.
     * It is filled in createTypeList.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();

    //当前日期类
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Formats the date picked in the time dialog as year-month-day. This is the text getCommitData
     * later hands to TimeUtils.dateToStamp.
     */
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

    private Context mContext;

    private NCommontPopw sureBackPopw;

    /**
     * Lets only the first bind of the container row create the initial empty invoice row and cache
     * the container holder. Without it, each rebind would add another empty row.
     */
    private boolean isFristUserDetails = true;
    private String status = "";
    private int typeSign = -1;
    /**
     * An orderStatus of 1 or 2 hides the pending stamp images on the head and number rows. Any
     * other value, including the default 0, shows them.
     */
    private int orderStatus;

    /**
     * Lets the restored attachment list be loaded into the picture adapter only once.
     * apply.fileList is not nulled after binding, because getCommitData still reads names from it,
     * so this flag is what stops a reload on rebind.
     */
    private boolean isHaveUseOldPic = true;

    /**
     * Builds the type list immediately, so the adapter reports seven fixed rows before any
     * response arrives. Approval rows appear only if applyDetailRespDto is set and a later rebuild
     * runs.
     */
    public HuaYanBaoXiaoJieKuanAdapter(Context context) {
        super(context);
        mContext = context;
        initData();
    }


    /**
     * Points apply at the same object as common01Response.apply, so nulling a field through either
     * reference clears it for both. It then rebuilds the type list and redraws every row. A null
     * argument throws on the field access.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        apply = common01Response.apply;
        initData();
        notifyDataSetChanged();
    }


    /**
     * Prefill values for the form. Bind branches consume the fields they use by setting them to
     * null after copying them into views, except fileList.
     */
    public NewOaCommon01ApplyRequest.Apply apply;

    public void setStatus(String status) {
        this.status = status;
    }

    private void initData() {
        createTypeList();
    }


    public NewOaAddPicAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 0://头部
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 3://审批节点
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
            case 23://编号与流程类型
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            case 80://摘要、时间、金额
                view = LayoutInflater.from(context).inflate(R.layout.huayan_header, parent, false);
                holder = new HuaYanHeaderViewHolder(view);
                break;
            case 33://新增按钮
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                holder = new NewOaStampAddButtonViewHolder(view);
                break;
            case 38://明细容器
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new NewOaInsertViewGroupViewHolder(view);
                break;
            case 81://合计金额
                view = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                holder = new MuiltInputItemViewHolder(view);
                break;
            case 82://延迟原因
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                // The delay-reason and remark rows share one layout and one holder class. This
                // view is therefore tagged 1 here, and the remark view is tagged 2 below, and
                // onBindViewHolder reads the tag back to tell the two apart.
                view.setTag(1);
                break;
            case 84://附件
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(view);
                break;
            case 83://备注
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(2);
                break;
            default:
                break;
        }
        return holder;
    }


    /**
     * Recomputes the total-amount row by summing costAmountEt over every tagged child of the
     * invoice container, treating each tag as an ExpenseReimbursementItemViewHolder. Children with
     * an empty amount are skipped. For amounts 12.5 and 7.5 the sum is 20.0, which
     * setMoneyTextView shows as 20. If the total row was never bound, the sum is computed but not
     * shown.
     */
    public void refreshData() {
        double totalFeeDouble = 0;
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            LinearLayout insertViewGroup = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int childCoutn = insertViewGroup.getChildCount();
            if (childCoutn > 0) {
                for (int i = 0; i < childCoutn; i++) {
                    View childView = insertViewGroup.getChildAt(i);
                    Object holder = childView.getTag();
                    if (null != holder) {
                        ExpenseReimbursementItemViewHolder expenseReimbursementItemViewHolder = (ExpenseReimbursementItemViewHolder) holder;
                        if (EditTextUtils.isHaveValueForEditText(expenseReimbursementItemViewHolder.costAmountEt)) {
                            String jineStr = EditTextUtils.getHaveValueForEditText(expenseReimbursementItemViewHolder.costAmountEt).value;
                            // Nothing here catches a NumberFormatException, so text that
                            // Double.parseDouble cannot read throws out of refreshData.
                            double jineDouble = Double.parseDouble(jineStr);
                            totalFeeDouble += jineDouble;
                        }
                    }
                }
            }
        }
        if (totalFeeMuiltInputItemViewHolder != null) {
            setMoneyTextView("" + totalFeeDouble, totalFeeMuiltInputItemViewHolder.textview_tv);
        }
    }

    /**
     * Normalizes an amount string through BigDecimal before showing it. toPlainString expands
     * exponent forms, so "1E+3" shows as 1000. Only a fraction of exactly one zero is dropped:
     * "20.0" shows as 20, while "20.50" stays 20.50. Null, empty or unparsable input leaves the
     * view unchanged, because the parse error is swallowed.
     */
    public void setMoneyTextView(String jin_e, TextView textView) {
        if (null != jin_e && jin_e.length() > 0) {
            try {
                BigDecimal bd = new BigDecimal(jin_e);
                String money = bd.toPlainString();
                if (money.contains(".")) {
                    String[] moneys = money.split("\\.");
                    if (null != moneys && moneys.length > 1) {
                        String afterDoNumber = moneys[1];
                        if ("0".equals(afterDoNumber)) {
                            money = moneys[0];
                        }
                    }
                }
                textView.setText(money);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Applies the same normalization as setMoneyTextView, but writes into an EditText, so "20.0"
     * becomes 20 in the field.
     */
    public void setMoneyEditText(String jin_e, EditText editText) {
        if (null != jin_e && jin_e.length() > 0) {
            try {
                BigDecimal bd = new BigDecimal(jin_e);
                String money = bd.toPlainString();
                if (money.contains(".")) {
                    String[] moneys = money.split("\\.");
                    if (null != moneys && moneys.length > 1) {
                        String afterDoNumber = moneys[1];
                        if ("0".equals(afterDoNumber)) {
                            money = moneys[0];
                        }
                    }
                }
                editText.setText(money);
            } catch (Exception e) {
            }
        }
    }


    /**
     * 保留两位小数
     */
    public double formatDouble2(double d) {
        // 四舍五入
        BigDecimal bg = new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP);
        // new BigDecimal(double) keeps the exact binary value before the half-up rounding to two
        // places. 1.005 is stored as slightly less than 1.005, so it rounds to 1.00 and returns
        // 1.0, while 2.5 returns 2.5.
        return bg.doubleValue();
    }


    /**
     * Binds each row by holder class rather than by view-type code, and stores most holders in
     * fields for getCommitData. Prefill values come from apply (the same object as
     * common01Response.apply) and are then nulled. A row scrolled away and rebound therefore keeps
     * what the user typed instead of being reset.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            final ApproveHeadViewHolder holder1 = (ApproveHeadViewHolder) holder;
            holder1.statusTv.setVisibility(View.GONE);
            // Shows the signed-in user from BeanManager. Tapping the row opens that user's
            // profile, passing an item whose only field set is userId.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, holder1.circleImageView);
            holder1.userNameTv.setText(user.userName);
            holder1.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem cellEntity = new FollowDataResponse.FollowDataItem();
                    cellEntity.userId = user.userId;
                    intent.putExtra("personInfo", cellEntity);
                    context.startActivity(intent);
                }
            });


            // Status 1 or 2 hides the pending stamp; every other value shows the pending-up
            // drawable.
            if (2 == orderStatus || 1 == orderStatus) {
                holder1.statusUpIv.setVisibility(View.GONE);
            } else {
                holder1.statusUpIv.setVisibility(View.VISIBLE);
                holder1.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("华研-费用报销及借款申请");
            // The flow number is written only in the pending branch. The catch absorbs a null
            // common01Response or application, which leaves the number blank.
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
        } else if (holder instanceof HuaYanHeaderViewHolder) {
            this.huaYanHeaderViewHolder = (HuaYanHeaderViewHolder) holder;
            // The amount field gets the decimal-format watcher from afterDotTwo. The abstract gets
            // a 200-character cap, and the watcher utility writes its count into words_amount_tv.
            afterDotTwo(huaYanHeaderViewHolder.money_et);
            huaYanHeaderViewHolder.zhaiyao_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            new TextWatcherUtilsForObject().setListener(huaYanHeaderViewHolder.zhaiyao_et, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                    huaYanHeaderViewHolder.words_amount_tv.setText(spannableStringBuilder);
                }
            });

            huaYanHeaderViewHolder.actual_time_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picked date is written as text, and getCommitData converts it back to a
                    // timestamp.
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar calendar, String title) {
                            String newTime = format1.format(calendar.getTime());
                            huaYanHeaderViewHolder.actual_time_tv.setText(newTime);
                        }
                    }, 0, null, null).show();
                }
            });

            if (apply != null) {
                if (apply.abstractStr != null) {
                    huaYanHeaderViewHolder.zhaiyao_et.setText(apply.abstractStr);
                    apply.abstractStr = null;
                }
                if (apply.happenTime != null) {//实际发生时间
                    // happenTime is stored as a numeric timestamp string. Long.parseLong throws if
                    // it is not a number; otherwise the value is shown as a year-month-day date.
                    huaYanHeaderViewHolder.actual_time_tv.setText(TimeUtils.timeStampToYMD(Long.parseLong(apply.happenTime)));
                    apply.happenTime = null;
                }
                if (apply.payAmount != null) {//付款金额
                    huaYanHeaderViewHolder.money_et.setText(apply.payAmount);
                    apply.payAmount = null;
                }
            }
        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {//使用明细
            NewOaInsertViewGroupViewHolder useDetailViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            // Only the first bind creates the initial empty invoice row and caches this holder.
            // The add button, the copy icon and getCommitData all work on the cached holder.
            if (isFristUserDetails) {
                isFristUserDetails = false;
                useDetailViewHolder.isNeedSetTitle = true;
                this.newOaInsertViewGroupViewHolderForUseDetail = useDetailViewHolder;
                fristHuaYanBaoXiaoJieKuanItemViewHolder = initViewForUseDetails(useDetailViewHolder, true, null);
            }
            if (apply != null) {
                if (apply.detailList != null) {//明细
                    boolean isFirst = true;
                    // The first restored entry fills the row created above, and each further entry
                    // appends a new row, so three entries yield three rows. Nulling detailList
                    // afterwards stops a rebind from appending them again.
                    for (NewOaCommon01ApplyRequest.HyFeeExpApplyDetail detailsBean : apply.detailList) {
                        if (isFirst) {
                            isFirst = false;
                            setItemData(fristHuaYanBaoXiaoJieKuanItemViewHolder, detailsBean);
                        } else {
                            HuaYanBaoXiaoJieKuanItemViewHolder holderItem = initViewForUseDetails(
                                    newOaInsertViewGroupViewHolderForUseDetail, true, null);
                            setItemData(holderItem, detailsBean);
                        }
                    }
                    apply.detailList = null;
                }


            }
        } else if (holder instanceof NewOaStampAddButtonViewHolder) {//新增
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            // Each tap appends one empty invoice row to the cached container. The container row
            // comes before this one in typeList, and binding it is what fills that cache.
            newOaStampAddButtonViewHolder.commentTv.setText("添加电子发票代码/号码");
            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });

        } else if (holder instanceof MuiltInputItemViewHolder) {
            //合计金额
            totalFeeMuiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
            // Shows the total as read-only text in textview_tv. refreshData rewrites it from the
            // invoice amounts.
            totalFeeMuiltInputItemViewHolder.textview_ll.setVisibility(View.VISIBLE);
            totalFeeMuiltInputItemViewHolder.textview_title_tv.setText("党经费支出金额(元)");
            totalFeeMuiltInputItemViewHolder.textview_redstar.setVisibility(View.GONE);

            if (common01Response != null) {
                if (common01Response.apply != null && common01Response.apply.totalMoney != null) {
                    setMoneyTextView(common01Response.apply.totalMoney, totalFeeMuiltInputItemViewHolder.textview_tv);
                    common01Response.apply.totalMoney = null;
                }
            }
            //延迟原因、备注
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolderLocal = (NewOaComputerApplyReasonViewHolder) holder;
            // The tag set in onCreateViewHolder decides the role: 1 is delay reason, 2 is remark,
            // and any other value leaves the row untouched. The int cast requires the tag to be an
            // Integer.
            int totalTie = (int) newOaComputerApplyReasonViewHolderLocal.totalView.getTag();
            if (totalTie == 1) {
                newOaComputerApplyReasonViewHolder1 = newOaComputerApplyReasonViewHolderLocal;
                // The delay-reason row hides its top spacer, while the remark row shows it. Both
                // cap input at 200 characters with a live counter that starts at 0/200.
                newOaComputerApplyReasonViewHolderLocal.topHighView.setVisibility(View.GONE);
                newOaComputerApplyReasonViewHolder1.reasonTitleTv.setText("延迟原因");
                newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setHint("请输入");
                newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText("0/200");
                newOaComputerApplyReasonViewHolder1.lineView.setVisibility(View.GONE);
                newOaComputerApplyReasonViewHolder1.redstarTv.setVisibility(View.GONE);
                newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                    @Override
                    public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                        newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText(spannableStringBuilder);
                    }
                });
                if (common01Response != null) {
                    // Prefilled from common01Response.apply, which is the same object as apply,
                    // then nulled so a rebind keeps edits.
                    if (common01Response.apply != null && common01Response.apply.delayReason != null) {
                        newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setText(common01Response.apply.delayReason);
                        common01Response.apply.delayReason = null;
                    }
                }
            } else if (totalTie == 2) {
                newOaComputerApplyReasonViewHolder2 = newOaComputerApplyReasonViewHolderLocal;
                newOaComputerApplyReasonViewHolderLocal.topHighView.setVisibility(View.VISIBLE);
                newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
                newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.GONE);
                newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
                newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                    @Override
                    public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String resultStr) {
                        newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spannableStringBuilder);
                    }
                });
                if (apply != null) {
                    if (apply.remarkStr != null) {
                        // The remark prefill is consumed once, like the other fields.
                        newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(apply.remarkStr);
                        apply.remarkStr = null;
                    }
                }
            }
            //上传附件
        } else if (holder instanceof NewOaUpDateFileViewHolder) {
            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.VISIBLE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setText("附件");
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setText("单张图片大小不能超过10MB");
            // The picture adapter and its four-column grid are set up only on the first bind.
            // Rebinding therefore neither adds a second item decoration nor loses chosen pictures.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            if (apply != null) {
                if (apply.fileList != null) {
                    // Restored files are loaded once. Only their URLs are handed to the picture
                    // adapter; names are recovered from common01Response in getCommitData.
                    if (isHaveUseOldPic) {
                        isHaveUseOldPic = false;
                        List<UploadFile> picPathList = new ArrayList<>();
                        for (NewOaEngravingStampReApply.PicInfo picInfo : apply.fileList) {
                            UploadFile uploadFile = new UploadFile();
                            uploadFile.url = picInfo.url;
                            picPathList.add(uploadFile);
                        }
                        newOaComputerAddPicAdapter.setPicPathList(picPathList);
                    }
                }
            }
            //审批节点
        } else if (holder instanceof ApproveNodeViewHolder) {
            if (approveNodes != null) {
                // nodesMap gives the node index for this position. The suggestion and time views
                // are cleared first because a recycled holder may still show an earlier node.
                int index = nodesMap.get(position);
                ApproveNodeViewHolder holder1 = (ApproveNodeViewHolder) holder;
                holder1.approvalSuggestTv.setText("");
                holder1.nodeTimeTv.setText("");
                ApproveNodes node = approveNodes.get(index);
                // Copies the node into the entity shape the base class takes: status text, end
                // time when present, staff list and comment. The index and the total node count go
                // along with it to operateOrganizationNodeForNewOa.
                ApplyDetailCellEntity.ApproveNodeEntity ne = new ApplyDetailCellEntity.ApproveNodeEntity();
                ne.statusEnum = new ConstantEntity();
                ne.statusEnum.desc = node.taskStatusStr;
                if (node.endTime != null) {
                    ne.createTime = node.endTime;
                }
                ne.staffs = node.staffList;
                ne.remark = node.comment;
                operateOrganizationNodeForNewOa(holder1, ne, index, approveNodes.size());
            }
        }
    }

    /**
     * numberStr goes to fphmEt and codeStr goes to fpdmEt. getCommitData reads the same two fields
     * back into the same properties.
     */
    private void setItemData(HuaYanBaoXiaoJieKuanItemViewHolder holderItem, NewOaCommon01ApplyRequest.HyFeeExpApplyDetail detailsBean) {
        holderItem.fphmEt.setText(detailsBean.numberStr);
        holderItem.fpdmEt.setText(detailsBean.codeStr);
    }


    /**
     * 获得动态填充的视图对象
     */
    private HuaYanBaoXiaoJieKuanItemViewHolder getExpenseReimbursementItemViewHolder() {
        // Inflating with a null parent drops the root's XML layout params. Full width and
        // wrap-content height are therefore set here explicitly.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(
                R.layout.huayan_baoxiao_jiekuan_item, null);
        view.setLayoutParams(params);
        return new HuaYanBaoXiaoJieKuanItemViewHolder(view);
    }


    //填充数据
    private HuaYanBaoXiaoJieKuanItemViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isInsertView, ImageView oldImageView) {
        // Creates one invoice row, wires its copy and delete icons, and places it in the
        // container. With isInsertView true it goes through insertView; otherwise it goes through
        // copyView next to oldImageView, the copy icon that was tapped. Returns the new holder so
        // callers can fill it.
        final HuaYanBaoXiaoJieKuanItemViewHolder expenseReimbursementItemViewHolder = getExpenseReimbursementItemViewHolder();
        expenseReimbursementItemViewHolder.itemTitle.setVisibility(View.VISIBLE);
        // Both icons start invisible, but their listeners are attached regardless.
        expenseReimbursementItemViewHolder.deleteIv.setVisibility(View.INVISIBLE);

        expenseReimbursementItemViewHolder.copyIv.setVisibility(View.INVISIBLE);
        expenseReimbursementItemViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new row is placed beside the source row. Only the non-empty code and number
                // are copied, taken from the holder stored on the icon under R.id.tag_object.
                HuaYanBaoXiaoJieKuanItemViewHolder holderLocalItem = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                HuaYanBaoXiaoJieKuanItemViewHolder baseViewHolder = (HuaYanBaoXiaoJieKuanItemViewHolder) v.getTag(R.id.tag_object);
                if (EditTextUtils.isHaveValueForEditText(baseViewHolder.fpdmEt)) {
                    holderLocalItem.fpdmEt.setText(EditTextUtils.getHaveValueForEditText(baseViewHolder.fpdmEt).value);
                }
                if (EditTextUtils.isHaveValueForEditText(baseViewHolder.fphmEt)) {
                    holderLocalItem.fphmEt.setText(EditTextUtils.getHaveValueForEditText(baseViewHolder.fphmEt).value);
                }
            }
        });


        expenseReimbursementItemViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v1) {
                // mContext must be an Activity for this cast to succeed. On confirm, the row view
                // stored as the delete icon's plain tag is removed from the container and the
                // popup is dismissed.
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                View targetView = (View) v1.getTag();
                                newOaInsertViewGroupViewHolder.removeView(targetView);
                                sureBackPopw.myDismiss();
                            }
                        });
            }
        });
        View parentView = expenseReimbursementItemViewHolder.getViewForNewOa();
        // Two tags carry what the listeners need. The plain tag on deleteIv holds the row view,
        // and the keyed tag on copyIv holds this holder.
        expenseReimbursementItemViewHolder.deleteIv.setTag(parentView);
        expenseReimbursementItemViewHolder.copyIv.setTag(R.id.tag_object, expenseReimbursementItemViewHolder);
        if (isInsertView) {
            newOaInsertViewGroupViewHolder.insertView(parentView);
        } else {
            newOaInsertViewGroupViewHolder.copyView(oldImageView, parentView);
        }
        return expenseReimbursementItemViewHolder;
    }


    /**
     * 设置小数输入
     *
     * @param editText
     */
    public void afterDotTwo(final EditText editText) {
        // Restricts an amount field as it is edited. It allows up to eight digits before a dot, or
        // ten digits with no dot. It allows at most two decimals, and no leading zero unless a dot
        // follows it. A leading dot gets a zero in front. Each setText call below re-enters this
        // watcher with the corrected text, which then passes the checks.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // A dot after nine or more digits cuts the text to its first nine characters.
                    // For example, "123456789.5" has its dot at index 9, so it becomes "123456789"
                    // and the dot is dropped.
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);//取字符串中9个字符为新的s
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                } else {
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);//取字符串中10个字符为新的s
                        editText.setText(s);
                        editText.setSelection(10);
                    }
                }

                //2.删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Characters beyond two after the dot are dropped. For "12.345", 6 - 1 - 2 =
                    // 3, so it becomes "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                //3.如果第一个数字为0，第二个不为点，就不允许输入
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && (!s.toString().substring(1, 2).equals("."))) {
                    // A leading zero followed by anything other than a dot collapses to "0". So
                    // "05" becomes "0", while "0.5" is kept.
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading dot is completed with a zero: ".5" becomes "0.5", with the cursor
                // placed after "0.".
                Editable editable = editText.getText();
                if (editable != null) {
                    String text = editable.toString().trim();//得到这个edittext的内容
                    if (text != null && !text.equals("")) {
                        String str = text.substring(0, 1);
                        if (str.equals(".")) {
                            editText.setText("0" + text);
                            editText.setSelection(2);
                        }
                    }
                }

                // Posts SHUZHI_JISUAN on every change so that subscribers elsewhere can
                // recalculate. Because setText above re-enters this watcher, a corrected edit
                // posts the event more than once.
                EventBus.getDefault().post(new EventBusEntity("SHUZHI_JISUAN", null));
            }
        });
    }


    /**
     * Builds the submit request from the cached rows, validating along the way. Any failure shows
     * a toast and returns null, so a null result means nothing should be sent. The header row must
     * already be bound, because its holder is used without a null check.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest bean = new NewOaCommon01ApplyRequest();
        bean.apply = new NewOaCommon01ApplyRequest.Apply();
        if (EditTextUtils.isHaveValueForEditText(huaYanHeaderViewHolder.zhaiyao_et)) {
            String zhaiyao = EditTextUtils.getHaveValueForEditText(huaYanHeaderViewHolder.zhaiyao_et).value;
            bean.apply.abstractStr = zhaiyao;
        } else {
            // The abstract is optional and is sent as an empty string when blank.
            bean.apply.abstractStr = "";
        }
        if (TextViewUtil.isHaveValueForTextView(huaYanHeaderViewHolder.actual_time_tv)) {
            // The happen time is required and is converted back to a timestamp. A conversion
            // failure is reported with the same toast as an empty value.
            try {
                String time = huaYanHeaderViewHolder.actual_time_tv.getText().toString();
                bean.apply.happenTime = "" + TimeUtils.dateToStamp(time);
            } catch (Exception e) {
                ToastAlert.showShortForNewOa("请选择实际发生时间");
                return null;
            }

            // The amount is checked only after a valid time is found. It is sent as the raw field
            // text.
            if (TextViewUtil.isHaveValueForTextView(huaYanHeaderViewHolder.money_et)) {
                try {
                    String totalMoney = huaYanHeaderViewHolder.money_et.getText().toString();
                    bean.apply.payAmount = totalMoney;
                } catch (Exception e) {
                    ToastAlert.showShortForNewOa("请输入费用金额");
                    return null;
                }
            } else {
                ToastAlert.showShortForNewOa("请输入费用金额");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请选择实际发生时间");
            return null;
        }
        //使用详情
        if (null != this.newOaInsertViewGroupViewHolderForUseDetail) {
            LinearLayout insertViewGroup = this.newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int childCount = insertViewGroup.getChildCount();
            if (childCount > 0) {

                List<NewOaCommon01ApplyRequest.HyFeeExpApplyDetail> useDetailsListNew = new ArrayList<>();

                for (int i = 0; i < childCount; i++) {
                    View childView = insertViewGroup.getChildAt(i);
                    NewOaCommon01ApplyRequest.HyFeeExpApplyDetail detailsEntity = new NewOaCommon01ApplyRequest.HyFeeExpApplyDetail();
                    Object tag = childView.getTag();
                    // Every invoice row carries its holder as the view tag, and an untagged child
                    // aborts the submit.
                    if (tag == null) {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                    HuaYanBaoXiaoJieKuanItemViewHolder holder = (HuaYanBaoXiaoJieKuanItemViewHolder) childView.getTag();
                    boolean isHaveFpCode = EditTextUtils.isHaveValueForEditText(holder.fpdmEt);
                    boolean isHaveFpNum = EditTextUtils.isHaveValueForEditText(holder.fphmEt);

                    if (isHaveFpCode) {
                        detailsEntity.codeStr = EditTextUtils.getHaveValueForEditText(holder.fpdmEt).value;
                    }
                    if (isHaveFpNum) {
                        detailsEntity.numberStr = EditTextUtils.getHaveValueForEditText(holder.fphmEt).value;
                    }


                    // A row is sent when it has a code or a number; fully empty rows are dropped.
                    // detailList stays null when no rows remain.
                    if (isHaveFpCode || isHaveFpNum) {
                        useDetailsListNew.add(detailsEntity);
                    }

                }
                if (useDetailsListNew.size() > 0) {
                    bean.apply.detailList = useDetailsListNew;
                }
            }

            // If the remark row was bound, its text is sent, or an empty string when blank. If it
            // was never bound, the stored bz from the response is carried over instead.
            if (null != newOaComputerApplyReasonViewHolder2) {
                if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
                    bean.apply.remarkStr = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getEditableText().toString();
                } else {
                    bean.apply.remarkStr = "";
                }
            } else {
                if (common01Response != null && common01Response.apply != null) {
                    bean.apply.bz = common01Response.apply.bz;
                }
            }

            // If the attachment row was never bound, the stored file list is resent unchanged.
            if (null == newOaUpDateFileViewHolder) {
                if (common01Response != null && common01Response.apply != null) {
                    bean.apply.fileList = common01Response.apply.fileList;
                }
            } else {
                //检查所有图片大小

                List<String> picInfoList = newOaComputerAddPicAdapter.getPicInfoList();

                //回传
                List<NewOaEngravingStampReApply.PicInfo> apiPicInfoList = new ArrayList<>();

                int picSize = picInfoList.size();
                Map<String, String> picNameList = new HashMap<>();
                // Original names are looked up by URL so that restored files keep their stored
                // names. A new local path falls back to its last segment, so "/sdcard/DCIM/a.jpg"
                // gives "a.jpg".
                if (common01Response != null && common01Response.apply != null && common01Response.apply.fileList != null) {
                    for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.apply.fileList) {
                        picNameList.put(picInfo.url, picInfo.name);
                    }
                }
                for (String path : picInfoList) {
                    NewOaEngravingStampReApply.PicInfo info = new NewOaEngravingStampReApply.PicInfo();
                    String[] names = path.split("/");
                    if (names.length > 0) {
                        if (picNameList.get(path) != null) {
                            info.name = picNameList.get(path);
                        } else {
                            info.name = names[names.length - 1];
                        }

                    }
                    info.url = path;
                    apiPicInfoList.add(info);
                }

                List<Integer> listGreatTen = new ArrayList<>();
                for (int i = 0; i < picSize; i++) {
                    String itemPath = picInfoList.get(i);
                    // Only paths without "http" are treated as local files and checked against 10
                    // * 1024 * 1024 = 10485760 bytes. Restored remote URLs are not size-checked.
                    if (!itemPath.contains("http")) {
                        boolean isMore = FileUtil.isMoreThanManyBits(itemPath, 10 * 1024 * 1024);
                        if (isMore) {
                            listGreatTen.add(i);
                        }
                    }
                }
                int greatTenSize = listGreatTen.size();
                //超过10M
                if (greatTenSize > 0) {
                    // Oversized pictures are named by zero-based position and joined with 、. For
                    // example, the first and third give "图片0、2超过了10MB", and the submit stops.
                    String greatTen = "";
                    for (int i = 0; i < greatTenSize; i++) {
                        if (i == 0) {
                            greatTen = greatTen + listGreatTen.get(i);
                        } else {
                            greatTen = greatTen + "、" + listGreatTen.get(i);
                        }
                    }
                    ToastAlert.showLong(context, "图片" + greatTen + "超过了10MB");
                    return null;
                }

                // fileList is left null when the picture list is empty.
                if (apiPicInfoList.size() > 0) {
                    bean.apply.fileList = apiPicInfoList;
                }
            }
        } else {
            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        }
        return bean;
    }

    /**
     * 创建type集合
     */
    private void createTypeList() {
        // Lays out the fixed rows in display order: head, number and type, header, invoice
        // container, add button, attachments, and remark. These take positions 0 to 6.
        typeList = new ArrayList<>();
        typeList.add(0);
        typeList.add(23);
        typeList.add(80);
        typeList.add(38);
        typeList.add(33);
        typeList.add(84);
        typeList.add(83);
        // Each approval node with a name appends a type-3 row and records its position-to-index
        // pair. With names on nodes 0 and 2 of three, positions 7 and 8 map to 0 and 2. Nodes
        // without a name get no row.
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            int nodesSize = approveNodes.size();
            for (int i = 0; i < nodesSize; i++) {
                ApproveNodes item = approveNodes.get(i);
                if (item.name != null) {
                    typeList.add(3);
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position indexes typeList directly, so each code stored there must be one that
        // onCreateViewHolder turns into a holder.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        // The count is the fixed seven rows plus one for each named approval node.
        return typeList.size();
    }
}
