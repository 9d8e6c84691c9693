/*
 * Builds a scrolling application form as RecyclerView rows: the applicant header, a flow-number
 * row, a header section with a text summary, a picked date and an amount, a group of dynamically
 * added detail rows with a code field and a number field, an add button, an attachment grid and a
 * remark box, followed by one row per named approval node. The order of rows comes from typeList,
 * which maps each position to a view type that onCreateViewHolder inflates and onBindViewHolder
 * fills. setCommon01Response supplies earlier data; each bind copies it into the views and then
 * nulls the copied fields, so the data is applied once. Bound holders are kept in fields.
 * getCommitData reads those holders back into a NewOaCommon01ApplyRequest, or shows a toast and
 * returns null when validation fails.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.huayanBaoXiaoJieKuanV3;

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
 * The view type ids used here are 0 (head), 3 (approval node), 23 (flow number), 38 (detail
 * group), 33 (add button), 80 (header), 81 (total), 82/83 (reason boxes) and 84 (attachments).
 * onCreateViewHolder and onBindViewHolder must agree on this mapping.
 */
public class HuaYanBaoXiaoJieKuanV3Adapter extends BaseApprovalAdapter {
    public List<ApproveNodes> approveNodes;
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
    private int orderStatus;
    /**
     * Holds one view type per adapter position. getItemViewType and getItemCount read it directly,
     * so its order is the on-screen order of rows.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps an adapter position to an index in approveNodes. It is filled only for positions whose
     * type is 3, because approval nodes without a name get no row.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private Context mContext;

    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;
    private HuaYanBaoXiaoJieKuanItemViewHolder fristHuaYanBaoXiaoJieKuanItemViewHolder;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    private MuiltInputItemViewHolder totalFeeMuiltInputItemViewHolder;
    private HuaYanHeaderViewHolder huaYanHeaderViewHolder;
    private FenXiaoHuoDongYongShuButtomViewHolder fenXiaoHuoDongYongShuButtomViewHolder;
    /**
     * Set to false on the first bind of the detail group. Rebinding that row therefore does not
     * add a second empty starter row.
     */
    private boolean isFristUserDetails = true;
    private String status = "";
    private int typeSign = -1;
    private RelatedOrderDataResponse.RelatedOrderData relatedOrderData;
    private NCommontPopw sureBackPopw;
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;
    private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
    private NewOaAddPicAdapter newOaComputerAddPicAdapter;
    /**
     * Points to the same object as common01Response.apply. Fields that bind code nulls here are
     * therefore also gone from the response.
     */
    public NewOaCommon01ApplyRequest.Apply apply;
    private Common01Response common01Response;
    /**
     * Makes the earlier attachment list load into the picture adapter only once. Later binds keep
     * whatever pictures the user has added or removed since.
     */
    private boolean isHaveUseOldPic = true;

    /**
     * applyDetailRespDto is still null at this point, so the first type list holds only the seven
     * fixed rows.
     */
    public HuaYanBaoXiaoJieKuanV3Adapter(Context context) {
        super(context);
        mContext = context;
        initData();
    }

    /**
     * Stores the loaded data and rebuilds the type list before notifying. Its fields are consumed
     * row by row during the next binds. The argument must not be null, because its apply is read
     * directly.
     */
    public void setCommon01Response(Common01Response common01Response) {
        this.common01Response = common01Response;
        apply = common01Response.apply;
        initData();
        notifyDataSetChanged();
    }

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

    /**
     * Inflates the layout for one view type. Types 82 and 83 share a layout and differ only in the
     * tag set on the root view.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            case 81:
                view = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
                holder = new MuiltInputItemViewHolder(view);
                break;
            case 38:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new NewOaInsertViewGroupViewHolder(view);
                break;
            case 33:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                holder = new NewOaStampAddButtonViewHolder(view);
                break;
            case 82:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                // The tag (1 or 2) is read back in onBindViewHolder to decide whether this box is
                // the delay-reason box or the remark box.
                view.setTag(1);
                break;
            case 83:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_apply_reason, parent, false);
                holder = new NewOaComputerApplyReasonViewHolder(view);
                view.setTag(2);
                break;
            case 84:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_computer_add_pic, parent, false);
                holder = new NewOaUpDateFileViewHolder(view);
                break;
            case 80:
                view = LayoutInflater.from(context).inflate(R.layout.huayan_header, parent, false);
                holder = new HuaYanHeaderViewHolder(view);
                break;
        }
        // Any view type without a case here yields a null holder.
        return holder;

    }

    //费用合计
    public void refreshData() {
        // Sums the amount field of each detail child that carries a tag. Children whose field is
        // empty are skipped. For example, rows holding 12.5 and 7.5 give 20.0, which the total row
        // shows as "20".
        double totalNumber = 0;
        if (null != newOaInsertViewGroupViewHolderForUseDetail) {
            LinearLayout layout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int size = layout.getChildCount();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    View viewV = layout.getChildAt(i);
                    Object tag = viewV.getTag();
                    if (null != tag) {
                        ExpenseReimbursementItemViewHolder baoXiaoJieKuanItemViewHolder = (ExpenseReimbursementItemViewHolder) tag;
                        if (EditTextUtils.isHaveValueForEditText(baoXiaoJieKuanItemViewHolder.costAmountEt)) {
                            double oerence = Double.parseDouble(EditTextUtils.getHaveValueForEditText(baoXiaoJieKuanItemViewHolder.costAmountEt).value);
                            totalNumber = totalNumber + oerence;
                        }
                    }
                }
            }
        }
        if (null != totalFeeMuiltInputItemViewHolder) {
            // Concatenating a double gives text such as "20.0", or "1.0E7" for large values.
            // setMoneyTextView accepts both forms, because BigDecimal parses exponents and
            // toPlainString expands them.
            String str = totalNumber + "";
            setMoneyTextView(str, totalFeeMuiltInputItemViewHolder.textview_tv);

        }
    }

    /**
     * Normalises a numeric string before showing it. It drops a fraction only when that fraction
     * is exactly "0": "12.0" becomes "12", while "12.50" stays unchanged. Null, empty or
     * unparsable input leaves the TextView untouched, because the exception is swallowed.
     */
    public void setMoneyTextView(String str, TextView textView) {
        if (null != str && str.length() > 0) {
            try {
                BigDecimal decimal = new BigDecimal(str);
                String money = decimal.toPlainString();
                if (money.contains(".")) {
                    String[] splitS = money.split("\\.");
                    if (null != splitS && splitS.length > 1 && "0".equals(splitS[1])) {
                        money = splitS[0];
                    }
                }
                textView.setText(money);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Applies the same ".0" stripping rule as setMoneyTextView, but writes the result into an
     * EditText.
     */
    public void setMoneyEditText(String str, EditText editText) {
        if (null != str && str.length() > 0) {
            try {
                BigDecimal decimal = new BigDecimal(str);
                String money = decimal.toPlainString();
                if (money.contains(".")) {
                    String[] splitS = money.split("\\.");
                    if (null != splitS && splitS.length > 1 && "0".equals(splitS[1])) {
                        money = splitS[0];
                    }
                }
                editText.setText(money);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Builds the BigDecimal from the exact binary value of the double, then rounds half-up to two
     * decimals. As a result, 1.005 (stored as 1.00499999…) returns 1.0, not 1.01.
     */
    public double formatDouble2(double d) {
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * Chooses the work by holder class rather than by view type. Each branch caches its holder in
     * a field that getCommitData and refreshData read later.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            approveHeadViewHolder.statusTv.setVisibility(View.GONE);
            // Always shows the logged-in user from BeanManager, not the applicant in
            // common01Response. Tapping the row opens that user's profile, keyed only by userId.
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewHolder.circleImageView);
            approveHeadViewHolder.userNameTv.setText(user.userName);
            approveHeadViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    FollowDataResponse.FollowDataItem listBean = new FollowDataResponse.FollowDataItem();
                    listBean.userId = user.userId;
                    intent.putExtra("personInfo", listBean);
                    context.startActivity(intent);
                }
            });
            // An orderStatus of 1 or 2 hides the status stamp. Any other value shows the pending
            // image.
            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewHolder.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }
        } else if (holder instanceof NewOaNumTypeViewHolder) {
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("华研-费用报销及借款申请");
            try {
                if (2 == orderStatus || 1 == orderStatus) {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
                } else {
                    newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
                    newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
                    // The flow number is set only in the non-1/2 branch. If common01Response or
                    // its application is still null, the resulting NullPointerException is caught
                    // and the row is left without a number.
                    newOaNumTypeViewHolder.flowNumberContentTv.setText(common01Response.application.appliCode);
                }
            } catch (NullPointerException e) {
            }
        } else if (holder instanceof HuaYanHeaderViewHolder) {
            huaYanHeaderViewHolder = (HuaYanHeaderViewHolder) holder;
            // Attaches the amount input rules and the change broadcast described at afterDotTwo.
            afterDotTwo(huaYanHeaderViewHolder.money_et);
            huaYanHeaderViewHolder.zhaiyao_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            // The length filter caps input at 200 characters. The watcher passes a formatted count
            // to words_amount_tv on every edit.
            new TextWatcherUtilsForObject().setListener(huaYanHeaderViewHolder.zhaiyao_et, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder editable, String s) {
                    huaYanHeaderViewHolder.words_amount_tv.setText(editable);
                }
            });
            huaYanHeaderViewHolder.actual_time_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar cal, String dateStr) {
                            // The dialog's own dateStr is ignored. The Calendar is formatted as
                            // yyyy-MM-dd, which is the form getCommitData later parses back into a
                            // timestamp.
                            String timeAll = format1.format(cal.getTime());
                            huaYanHeaderViewHolder.actual_time_tv.setText(timeAll);
                        }
                    }, 0, null, null).show();
                }
            });
            // Each earlier value is written once and then nulled on the shared apply. A later
            // rebind of this recycled row therefore cannot overwrite what the user has typed
            // since.
            if (null != apply) {
                if (null != apply.abstractStr) {
                    huaYanHeaderViewHolder.zhaiyao_et.setText(apply.abstractStr);
                    apply.abstractStr = null;
                }
                if (null != apply.happenTime) {
                    // happenTime holds epoch milliseconds as text. A non-numeric value would throw
                    // from Long.parseLong here.
                    huaYanHeaderViewHolder.actual_time_tv.setText(TimeUtils.timeStampToYMD(Long.parseLong(apply.happenTime)));
                    apply.moneyType = null;
                    apply.happenTime = null;
                }
                if (null != apply.payAmount) {
                    huaYanHeaderViewHolder.money_et.setText(apply.payAmount);
                    apply.moneyType = null;
                    apply.payAmount = null;
                }
            }
        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {
            NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
            // The first bind stores this group holder, which every later insert and copy targets,
            // and adds one empty detail row.
            if (isFristUserDetails) {
                isFristUserDetails = false;
                newOaInsertViewGroupViewHolder.isNeedSetTitle = true;
                newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
                fristHuaYanBaoXiaoJieKuanItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, true, null);
            }
            // The first saved detail fills the starter row, and each further detail inflates and
            // appends a new row. Three saved details therefore yield three rows, not four.
            if (null != apply && null != apply.detailList) {
                boolean isFrist = true;
                for (NewOaCommon01ApplyRequest.HyFeeExpApplyDetail baoXiaoDetailList : apply.detailList) {
                    if (isFrist) {
                        isFrist = false;
                        setItemData(fristHuaYanBaoXiaoJieKuanItemViewHolder, baoXiaoDetailList);
                    } else {
                        HuaYanBaoXiaoJieKuanItemViewHolder itemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                        setItemData(itemViewHolder, baoXiaoDetailList);
                    }
                }
                // Clearing both lists stops rebinding this row from appending the saved details a
                // second time.
                common01Response.details = null;
                apply.detailList = null;
            }

        } else if (holder instanceof NewOaStampAddButtonViewHolder) {
            NewOaStampAddButtonViewHolder newOaStampAddButtonViewHolder = (NewOaStampAddButtonViewHolder) holder;
            newOaStampAddButtonViewHolder.commentTv.setText("添加电子发票代码/号码");
            // Each tap appends one more empty detail row to the cached group. This requires the
            // group row to have been bound first, so that the cached holder is set.
            newOaStampAddButtonViewHolder.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });
        } else if (holder instanceof MuiltInputItemViewHolder) {
            totalFeeMuiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
            totalFeeMuiltInputItemViewHolder.textview_ll.setVisibility(View.VISIBLE);
            totalFeeMuiltInputItemViewHolder.textview_title_tv.setText("党经费支出金额(元)");
            totalFeeMuiltInputItemViewHolder.textview_redstar.setVisibility(View.GONE);
            // Shows the saved total once through setMoneyTextView, then clears it so that a rebind
            // does not replace a recomputed total.
            if (null != common01Response && null != common01Response.apply && null != common01Response.apply.totalMoney) {
                setMoneyTextView(common01Response.apply.totalMoney, totalFeeMuiltInputItemViewHolder.textview_tv);
                common01Response.apply.totalMoney = null;
            }
        } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
            NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
            // Reads the 1 or 2 set in onCreateViewHolder. Box 1 is configured as the delay-reason
            // box and box 2 as the remark box.
            int tag = (int) newOaComputerApplyReasonViewHolder.totalView.getTag();
            switch (tag) {
                case 1:
                    newOaComputerApplyReasonViewHolder1 = newOaComputerApplyReasonViewHolder;
                    newOaComputerApplyReasonViewHolder.topHighView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("延迟原因");
                    newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder editable, String s) {
                            newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText(editable);
                        }
                    });
                    // Fills the box with the saved delay reason once, then clears that field.
                    if (null != common01Response && null != common01Response.apply && null != common01Response.apply.delayReason) {
                        newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setText(common01Response.apply.delayReason);
                        common01Response.apply.delayReason = null;
                    }
                    break;
                case 2:
                    newOaComputerApplyReasonViewHolder2 = newOaComputerApplyReasonViewHolder;
                    newOaComputerApplyReasonViewHolder2.topHighView.setVisibility(View.VISIBLE);
                    newOaComputerApplyReasonViewHolder2.reasonTitleTv.setText("备注");
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setHint("请输入");
                    newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText("0/200");
                    newOaComputerApplyReasonViewHolder2.lineView.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.redstarTv.setVisibility(View.GONE);
                    newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                    new TextWatcherUtilsForObject().setListener(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
                        @Override
                        public void listenerEdit(SpannableStringBuilder editable, String s) {
                            newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(editable);
                        }
                    });
                    // Fills the box with the saved remark once, then clears that field.
                    // getCommitData reads this holder back into remarkStr.
                    if (null != apply && null != apply.remarkStr) {
                        newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(apply.remarkStr);
                        apply.remarkStr = null;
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
            // The picture adapter and grid are set up only once. Repeating setup on rebind would
            // add another item decoration each time and drop the chosen pictures.
            if (null == newOaComputerAddPicAdapter) {
                newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
                GridLayoutManager gl = new GridLayoutManager(context, 4);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gl);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }
            if (null != apply && null != apply.fileList) {
                // Only the URL of each saved file is passed to the picture adapter. Names are
                // restored from common01Response at submit time.
                if (isHaveUseOldPic) {
                    isHaveUseOldPic = false;
                    List<UploadFile> strList = new ArrayList<>();
                    for (NewOaEngravingStampReApply.PicInfo tempPicInfo : apply.fileList) {
                        UploadFile tempUploadFile = new UploadFile();
                        tempUploadFile.url = tempPicInfo.url;
                        strList.add(tempUploadFile);
                    }
                    newOaComputerAddPicAdapter.setPicPathList(strList);
                }
            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            if (null != approveNodes) {
                // The position must be one that createTypeList recorded. If it is missing, the
                // null Integer throws when unboxed on the next line.
                Integer integer = nodesMap.get(position);
                int index = integer;
                ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
                approveNodeViewHolder.approvalSuggestTv.setText("");
                approveNodeViewHolder.nodeTimeTv.setText("");
                ApproveNodes approveNodes1 = approveNodes.get(index);
                ApplyDetailCellEntity.ApproveNodeEntity approveNodeData = new ApplyDetailCellEntity.ApproveNodeEntity();
                approveNodeData.statusEnum = new ConstantEntity();
                approveNodeData.statusEnum.desc = approveNodes1.taskStatusStr;
                // createTime is set only when the node has an end time, so nodes that are not
                // finished show no time.
                if (null != approveNodes1.endTime)
                    approveNodeData.createTime = approveNodes1.endTime;
                approveNodeData.staffs = approveNodes1.staffList;
                approveNodeData.remark = approveNodes1.comment;
                // Node index and node count are passed so the shared base-class renderer can style
                // the first and last nodes of the flow.
                operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeData, index, approveNodes.size());
            }
        }
    }

    /**
     * Maps numberStr to fphmEt and codeStr to fpdmEt. getCommitData reads the fields back with the
     * same pairing.
     */
    private void setItemData(HuaYanBaoXiaoJieKuanItemViewHolder itemViewHolder, NewOaCommon01ApplyRequest.HyFeeExpApplyDetail baoXiaoDetailList) {
        itemViewHolder.fphmEt.setText(baoXiaoDetailList.numberStr);
        itemViewHolder.fpdmEt.setText(baoXiaoDetailList.codeStr);
    }

    private HuaYanBaoXiaoJieKuanItemViewHolder getExpenseReimbursementItemViewHolder() {
        // The layout is inflated without a parent, so no layout params come from XML. Explicit
        // match-width/wrap-height params are set so the row fills the group.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.huayan_baoxiao_jiekuan_item, null);
        view.setLayoutParams(layoutParams);
        HuaYanBaoXiaoJieKuanItemViewHolder itemViewHolder = new HuaYanBaoXiaoJieKuanItemViewHolder(view);
        return itemViewHolder;
    }

    //使用详情

    private HuaYanBaoXiaoJieKuanItemViewHolder initViewForUseDetails(NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isHaveOldData, ImageView oldImageView) {
        //新添加的控件数据
        HuaYanBaoXiaoJieKuanItemViewHolder itemViewHolder = getExpenseReimbursementItemViewHolder();
        // Delete and copy start invisible. Their click handlers and tags are wired regardless, for
        // when the group makes them visible.
        itemViewHolder.itemTitle.setVisibility(View.VISIBLE);
        itemViewHolder.deleteIv.setVisibility(View.INVISIBLE);
        itemViewHolder.copyIv.setVisibility(View.INVISIBLE);
        // Copying inserts a new row placed relative to the tapped icon. It then copies the code
        // and number text from the source holder stored under R.id.tag_object, and only fields
        // that have a value are copied.
        itemViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HuaYanBaoXiaoJieKuanItemViewHolder itemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
                Object tag = v.getTag(R.id.tag_object);
                HuaYanBaoXiaoJieKuanItemViewHolder baoXiaoJieKuanItemViewHolder = (HuaYanBaoXiaoJieKuanItemViewHolder) tag;
                if (EditTextUtils.isHaveValueForEditText(baoXiaoJieKuanItemViewHolder.fpdmEt)) {
                    itemViewHolder.fpdmEt.setText(EditTextUtils.getHaveValueForEditText(baoXiaoJieKuanItemViewHolder.fpdmEt).value);
                }
                if (EditTextUtils.isHaveValueForEditText(baoXiaoJieKuanItemViewHolder.fphmEt)) {
                    itemViewHolder.fphmEt.setText(EditTextUtils.getHaveValueForEditText(baoXiaoJieKuanItemViewHolder.fphmEt).value);
                }
            }
        });
        // Removal happens only after the confirm popup is accepted. The row view to remove is read
        // from the delete icon's tag set below.
        itemViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                // mContext must be an Activity, or this cast throws. The popup is held in a field
                // so its own listener can dismiss it.
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View tag = (View) v1.getTag();
                        newOaInsertViewGroupViewHolder.removeView(tag);
                        sureBackPopw.myDismiss();
                    }
                });


            }
        });
        // These tags link the icons back to their row: deleteIv holds the row view, and copyIv
        // holds the holder whose fields get copied.
        View view1 = itemViewHolder.getViewForNewOa();
        itemViewHolder.deleteIv.setTag(view1);
        itemViewHolder.copyIv.setTag(R.id.tag_object, itemViewHolder);
        //添加view
        if (isHaveOldData) {
            newOaInsertViewGroupViewHolder.insertView(view1);
        } else {
            newOaInsertViewGroupViewHolder.copyView(oldImageView, view1);
        }
        return itemViewHolder;
    }


    /**
     * Restricts an amount field to at most two decimals, normalises leading zeros and a leading
     * dot, and broadcasts an event after every change. Each setText inside the watcher fires the
     * watcher again with the shortened text, and this repeats until the text passes every check.
     */
    public void afterDotTwo(final EditText textView) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                CharSequence s = sequence;
                if (s.toString().contains(".")) {
                    // A dot at index 9 or later means more than eight integer digits. The text is
                    // cut to its first nine characters, which also drops the dot: "123456789.5"
                    // becomes "123456789".
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        textView.setText(s);
                        textView.setSelection(s.length());
                    }
                } else {
                    // Without a dot, input is limited to ten characters, so "12345678901" becomes
                    // "1234567890".
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        textView.setText(s);
                        textView.setSelection(10);
                    }
                }

                // More than two digits after the dot are cut: "12.345" becomes "12.34".
                if (s.toString().contains(".")) {
                    if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        textView.setText(s);
                        textView.setSelection(s.length());
                    }
                }
                // A leading zero may be followed only by a dot, so "05" collapses to "0" while
                // "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        textView.setText(s.subSequence(0, 1));
                        textView.setSelection(1);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable sequence) {
                // A value that starts with a dot gets a zero in front (".5" becomes "0.5"), and
                // the cursor is put after "0.".
                Editable editable = textView.getText();
                if (null != editable) {
                    String s = editable.toString().trim();
                    if (null != s
                            && !s.equals("")
                            && s.substring(0, 1).equals(".")) {
                        s = "0" + s;
                        textView.setText(s);
                        textView.setSelection(2);
                    }
                }
                // The broadcast is posted on every change, including changes made by this watcher
                // itself, so listeners can recalculate.
                EventBus.getDefault().post(new EventBusEntity("SHUZHI_JISUAN", null));
            }
        });
    }

    /**
     * The header, detail group and any remark or attachment rows must already be bound, because
     * their cached holders are read directly. Any validation failure shows a toast and returns
     * null, so callers must check for null before sending.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest request = new NewOaCommon01ApplyRequest();
        request.apply = new NewOaCommon01ApplyRequest.Apply();
        // The summary is optional, and an empty field is sent as "".
        if (EditTextUtils.isHaveValueForEditText(huaYanHeaderViewHolder.zhaiyao_et)) {
            request.apply.abstractStr = EditTextUtils.getHaveValueForEditText(huaYanHeaderViewHolder.zhaiyao_et).value;
        } else {
            request.apply.abstractStr = "";
        }
        // The date is required. Text that is empty or cannot be converted by TimeUtils.dateToStamp
        // gives the same "choose a time" toast and a null result.
        if (TextViewUtil.isHaveValueForTextView(huaYanHeaderViewHolder.actual_time_tv)) {
            try {
                request.apply.happenTime = TimeUtils.dateToStamp(huaYanHeaderViewHolder.actual_time_tv.getText().toString()) + "";
            } catch (Exception e) {
                ToastAlert.showShortForNewOa("请选择实际发生时间");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请选择实际发生时间");
            return null;
        }

        // The amount is required and is sent as the raw text shaped by afterDotTwo, without
        // reformatting.
        if (TextViewUtil.isHaveValueForTextView(huaYanHeaderViewHolder.money_et)) {
            try {
                request.apply.payAmount = huaYanHeaderViewHolder.money_et.getText().toString();
            } catch (Exception e) {
                ToastAlert.showShortForNewOa("请输入费用金额");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请输入费用金额");
            return null;
        }

        // The detail group must have been bound. Otherwise the request is rejected in the else
        // branch at the end.
        if (null != newOaInsertViewGroupViewHolderForUseDetail) {
            LinearLayout layout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int size = layout.getChildCount();
            if (size > 0) {
                List<NewOaCommon01ApplyRequest.HyFeeExpApplyDetail> expApplyDetail = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    NewOaCommon01ApplyRequest.HyFeeExpApplyDetail lyFeeExpApplyDetail = new NewOaCommon01ApplyRequest.HyFeeExpApplyDetail();
                    Object tag = layout.getChildAt(i).getTag();
                    // Every child of the group must carry its holder as a tag. A single untagged
                    // child aborts the whole submit.
                    if (null == tag) {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                    HuaYanBaoXiaoJieKuanItemViewHolder itemViewHolder = (HuaYanBaoXiaoJieKuanItemViewHolder) tag;
                    boolean isCompleteFpdm = EditTextUtils.isHaveValueForEditText(itemViewHolder.fpdmEt);
                    boolean isCompleteFphm = EditTextUtils.isHaveValueForEditText(itemViewHolder.fphmEt);
                    if (isCompleteFpdm) {
                        lyFeeExpApplyDetail.codeStr = EditTextUtils.getHaveValueForEditText(itemViewHolder.fpdmEt).value;
                    }
                    if (isCompleteFphm) {
                        lyFeeExpApplyDetail.numberStr = EditTextUtils.getHaveValueForEditText(itemViewHolder.fphmEt).value;
                    }
                    if (isCompleteFpdm || isCompleteFphm) {//如果发票代码或发票号码中任意有一个不为空，加入申请数据
                        expApplyDetail.add(lyFeeExpApplyDetail);
                    }
                }
                // detailList stays null when every row has both fields empty.
                if (expApplyDetail.size() > 0) {
                    request.apply.detailList = expApplyDetail;
                }
            }

            // If the remark box was bound, its text (or "") is sent as remarkStr. Otherwise only
            // the saved bz value is carried over.
            if (null != newOaComputerApplyReasonViewHolder2) {
                if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
                    request.apply.remarkStr = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getEditableText().toString();
                } else {
                    request.apply.remarkStr = "";
                }
            } else {
                if (null != common01Response && null != common01Response.apply) {
                    request.apply.bz = common01Response.apply.bz;
                }
            }

            // If the attachment row was never bound, the saved file list is sent unchanged.
            if (null == newOaUpDateFileViewHolder) {
                if (null != common01Response && null != common01Response.apply) {
                    request.apply.fileList = common01Response.apply.fileList;
                }
            } else {
                List<String> picInfoList = newOaComputerAddPicAdapter.getPicInfoList();
                List<NewOaEngravingStampReApply.PicInfo> tempPicPathList = new ArrayList<>();
                int number = picInfoList.size();
                // Maps saved URLs to their original names, so files that are kept retain those
                // names.
                Map<String, String> map = new HashMap<>();
                if (null != common01Response && null != common01Response.apply && null != common01Response.apply.fileList) {
                    for (NewOaEngravingStampReApply.PicInfo pic : common01Response.apply.fileList) {
                        map.put(pic.url, pic.name);
                    }
                }

                for (String path : picInfoList) {
                    NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
                    // A path without a saved name is named after its last "/" segment, so
                    // "dir/a.jpg" is named "a.jpg".
                    String[] s = path.split("/");
                    if (s.length > 0) {
                        if (null != map.get(path)) {
                            picInfo.name = map.get(path);
                        } else {
                            picInfo.name = s[s.length - 1];
                        }
                    }
                    picInfo.url = path;
                    tempPicPathList.add(picInfo);
                }

                List<Integer> integers = new ArrayList<>();
                for (int i = 0; i < number; i++) {
                    String picPath = picInfoList.get(i);
                    // Paths containing "http" count as files that were already uploaded and are
                    // not size-checked.
                    if (!picPath.contains("http")) {//只过滤新上传的图片
                        // 10485760 bytes is 10 × 1024 × 1024, the 10 MB limit shown in the tip
                        // text.
                        if (FileUtil.isMoreThanManyBits(picPath, 10485760L)) {
                            integers.add(i);
                        }
                    }
                }

                int allNum = integers.size();
                String s = "";
                if (allNum > 0) {
                    // The reported numbers are 0-based positions in the picture list, joined with
                    // "、". Oversized pictures at positions 0 and 2 give "0、2".
                    for (int i = 0; i < allNum; i++) {
                        if (i == 0) {
                            s = s + integers.get(i);
                        } else {
                            s = s + "、" + integers.get(i);
                        }
                    }
                    ToastAlert.showLong(context, "图片" + s + "超过了10MB");
                    return null;
                }

                // fileList is left null when no pictures remain.
                if (tempPicPathList.size() > 0) {
                    request.apply.fileList = tempPicPathList;
                }
            }
            return request;
        } else {
            // Reached only when the detail group row was never bound.
            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        }
    }

    /**
     * Rebuilds the list with seven fixed rows in display order, then appends approval-node rows.
     * nodesMap is added to but not cleared here.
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
        // Node rows are added only if applyDetailRespDto was set before this call. Each rebuild
        // then relies on its approveNodes list being non-null.
        if (null != applyDetailRespDto) {
            approveNodes = applyDetailRespDto.approveNodes;
            int number = approveNodes.size();
            for (int i = 0; i < number; i++) {
                if (null != approveNodes.get(i).name) {
                    typeList.add(3);
                    // Records the position just appended. For example, with nodes [named, unnamed,
                    // named], positions 7 and 8 map to node indices 0 and 2.
                    nodesMap.put(typeList.size() - 1, i);
                }
            }
        }
    }

    /**
     * Positions outside typeList throw from List.get, so the count and the types must come from
     * the same list.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }


}
