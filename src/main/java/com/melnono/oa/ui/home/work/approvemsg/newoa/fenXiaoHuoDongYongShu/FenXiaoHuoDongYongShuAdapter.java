/*
 * Builds the editable application form for ordering activity books as a list of rows: a fixed run
 * of header, number, form-head, detail-group, add-button and totals rows, then one row per named
 * approval node. Bound row holders are kept in fields, so setTypeSign, setJsrInfo, refreshData and
 * getCommitData work on views that must already have been bound. Each book detail is a separately
 * inflated view placed inside the detail group, and its price, quantity and discount fields post
 * an EventBus event on every change so totals can be recomputed by refreshData. A response passed
 * to setCommon01Response prefills the rows once, each field being nulled after use, and
 * getCommitData checks the views in a fixed order and builds the request, or shows a toast and
 * returns null.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoHuoDongYongShu;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApplyDetailCellEntity;
import com.melnono.oa.manage.entity.entity.ConstantEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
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
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.FenXiaoHuoDongYongShuButtomViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.FenXiaoHuoDongYongShuHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.FenXiaoHuoDongYongShuItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaInsertViewGroupViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaNumTypeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaStampAddButtonViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply.NewOaSingleAndMultipleSelectActivity;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.utils.OnClickSubscribeUtils;
import com.melnono.oa.ui.utils.TextWatcherUtils;
import com.melnono.oa.ui.view.dialog.TimeDialog;
import com.wb.baselib.view.NCommontPopw;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FenXiaoHuoDongYongShuAdapter extends BaseApprovalAdapter {
    /**
     * View type of each adapter position, in display order; rebuilt by createTypeList and read by
     * getItemViewType and getItemCount.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Maps an adapter position of an approval-node row to the index of its node in approveNodes,
     * since unnamed nodes get no row and positions and indexes then differ.
     */
    private Map<Integer, Integer> nodesMap = new HashMap<>();
    /**
     * Captured when the head row is bound; setTypeSign and getCommitData read it, so both need
     * that row to have been bound first.
     */
    private FenXiaoHuoDongYongShuHeadViewHolder fenXiaoHuoDongYongShuHeadViewHolder;
    /**
     * Day-only pattern shared by the date pickers and getCurrentTimeLong, so stamps compare whole
     * days, not times.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private Context mContext;
    /**
     * The first detail-group holder that was bound; every detail item, including those added by
     * the add button and by copying, is inserted into it.
     */
    private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;//使用明细
    private NCommontPopw sureBackPopw;
    public List<ApproveNodes> approveNodes;
    public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;//审批节点等
    /**
     * True until the detail-group row is first bound; that bind creates the first, empty detail
     * item, and later binds must not add another.
     */
    private boolean isFristUserDetails = true;
    private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
    /**
     * The detail item created on the first bind of the group; the first saved detail entry is
     * written into it instead of into a new item.
     */
    private FenXiaoHuoDongYongShuItemViewHolder fristFenXiaoHuoDongYongShuItemViewHolder;
    /**
     * The item whose receiver selector was last tapped; setJsrInfo writes the picked staff member
     * into it.
     */
    private FenXiaoHuoDongYongShuItemViewHolder currentFenXiaoHuoDongYongShuItemViewHolder;
    /**
     * Captured when the totals row is bound; refreshData writes into it and getCommitData reads
     * the totals back from its text.
     */
    private FenXiaoHuoDongYongShuButtomViewHolder fenXiaoHuoDongYongShuButtomViewHolder;
    /**
     * Values 1 and 2 hide the status images on the header and number rows; any other value shows
     * the pending images.
     */
    private int orderStatus;
    private String status = "";
    /**
     * Index 1 to 4 of the chosen choice from getNewOaSealCaseEntity, or -1 while nothing is
     * chosen, which getCommitData rejects.
     */
    private int typeSign = -1;
    private String version = "";
    private Common01Response common01Response;

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The response must be non-null, as it is dereferenced at once. The process DTO is taken
     * before initData so createTypeList can append approval-node rows; notifyDataSetChanged then
     * rebinds every row, which applies the saved fields.
     */
    public void setCommon01Response(Common01Response response) {
        this.common01Response = response;
        applyDetailRespDto = common01Response.applyDetailRespDto;
        initData();
        notifyDataSetChanged();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * With no response yet, initData yields only the six fixed rows and no approval-node rows.
     */
    public FenXiaoHuoDongYongShuAdapter(Context context) {
        super(context);
        this.mContext = context;
        initData();
    }

    private void initData() {
        createTypeList();
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Each case number matches a value that createTypeList puts in typeList; a type not listed
        // falls to the default and the method returns null.
        BaseViewHolder holder = null;
        View view = null;

        switch (viewType) {

            //头部
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.approve_item_head, parent, false);
                holder = new ApproveHeadViewHolder(view);
                break;
            //单号
            case 23:
                view = LayoutInflater.from(context).inflate(R.layout.newoa_num_type, parent, false);
                holder = new NewOaNumTypeViewHolder(view);
                break;
            case 75:
                view = LayoutInflater.from(context).inflate(R.layout.fenxiao_huodong_yongshu_head, parent, false);
                holder = new FenXiaoHuoDongYongShuHeadViewHolder(view);
                break;
            case 38://使用明细 插入view
                view = LayoutInflater.from(context).inflate(R.layout.newoa_insert_viewgroup, parent, false);
                holder = new NewOaInsertViewGroupViewHolder(view);
                break;
            case 33://使用明细添加按钮
                view = LayoutInflater.from(context).inflate(R.layout.newoa_add_seal_use_detail, parent, false);
                holder = new NewOaStampAddButtonViewHolder(view);
                break;
            case 3://审批节点
                view = LayoutInflater.from(context).inflate(R.layout.approve_node_item, parent, false);
                holder = new ApproveNodeViewHolder(view);
                break;
            case 40://合计
                view = LayoutInflater.from(context).inflate(R.layout.fenxiao_huodong_yongshu_buttom, parent, false);
                holder = new FenXiaoHuoDongYongShuButtomViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Stores the choice index and shows its label in the head row. The head holder must already be
     * bound, since it is dereferenced; an index outside 1 to 4 gives an entity whose label is
     * null.
     */
    public void setTypeSign(int valuekey) {
        typeSign = valuekey;
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(valuekey);
        fenXiaoHuoDongYongShuHeadViewHolder.xgsybTv.setText(newOaSealCaseEntity.valueshow);
    }

    /**
     * Recomputes each detail item's amounts and the totals from the current view text. For one
     * item with price 12.5, quantity 4 and discount 8: 12.5*4 = 50.0 shown as 50, 50*8*0.1 rounded
     * to 40.0 shown as 40, so totals read 4, 50 and 40 and the overall discount is 40/50*10 = 8.
     */
    public void refreshData() {
        double bookCounts = 0;//订购数量
        BigDecimal mayangSum = BigDecimal.ZERO;//码洋
        BigDecimal mayangRealSum = BigDecimal.ZERO;//实洋
        // Without a bound detail group the sums stay zero, but the totals row is still written
        // below if it is bound.
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            LinearLayout linearLayout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int count = linearLayout.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    View view = linearLayout.getChildAt(i);
                    Object obj = view.getTag();
                    // A child whose tag is null is skipped; any other tag is cast to the detail
                    // item holder, so every child added to the group must carry its holder as tag.
                    if (obj != null) {
                        FenXiaoHuoDongYongShuItemViewHolder fenXiaoHuoDongYongShuItemViewHolder = (FenXiaoHuoDongYongShuItemViewHolder) obj;

                        // The list-price amount needs both price and quantity; if either is empty
                        // or cannot be parsed, both amounts of this item read 0.
                        if (EditTextUtils.isHaveValueForEditText(fenXiaoHuoDongYongShuItemViewHolder.djEt)
                                && EditTextUtils.isHaveValueForEditText(fenXiaoHuoDongYongShuItemViewHolder.dgslEt)) {
                            try {

                                double ddj = Double.parseDouble(EditTextUtils.getHaveValueForEditText(fenXiaoHuoDongYongShuItemViewHolder.djEt).value);
                                double bookCount = Double.parseDouble(EditTextUtils.getHaveValueForEditText(fenXiaoHuoDongYongShuItemViewHolder.dgslEt).value);
                                double dmy = formatDouble2(ddj * bookCount);
                                setMoneyTextView("" + dmy, fenXiaoHuoDongYongShuItemViewHolder.myTv);
                                if (EditTextUtils.isHaveValueForEditText(fenXiaoHuoDongYongShuItemViewHolder.zkEt)) {
                                    try {
                                        double zk = Double.parseDouble(EditTextUtils.getHaveValueForEditText(fenXiaoHuoDongYongShuItemViewHolder.zkEt).value);
                                        // The discount is in tenths, so 8 means 80 percent of the
                                        // list-price amount; with no discount entered the
                                        // discounted amount is 0.
                                        double syhj = formatDouble2(dmy * zk * 0.1);

                                        setMoneyTextView("" + syhj, fenXiaoHuoDongYongShuItemViewHolder.syTv);
                                    } catch (Exception e) {
                                        fenXiaoHuoDongYongShuItemViewHolder.syTv.setText("0");
                                    }
                                } else {
                                    fenXiaoHuoDongYongShuItemViewHolder.syTv.setText("0");
                                }
                            } catch (Exception e) {
                                fenXiaoHuoDongYongShuItemViewHolder.myTv.setText("0");
                                fenXiaoHuoDongYongShuItemViewHolder.syTv.setText("0");
                            }

                        } else {
                            fenXiaoHuoDongYongShuItemViewHolder.myTv.setText("0");
                            fenXiaoHuoDongYongShuItemViewHolder.syTv.setText("0");
                        }
                        // The quantity total uses the raw field text, so it is summed even when
                        // the price is missing; text that does not parse adds nothing.
                        try {
                            if (EditTextUtils.isHaveValueForEditText(fenXiaoHuoDongYongShuItemViewHolder.dgslEt)) {
                                bookCounts += Double.parseDouble(fenXiaoHuoDongYongShuItemViewHolder.dgslEt.getEditableText().toString());
                            }
                        } catch (Exception e) {
                        }
                        // The sums read back the amounts just written, which are "0" or a number
                        // from setMoneyTextView, so BigDecimal can parse them.
                        mayangSum = mayangSum.add(new BigDecimal(fenXiaoHuoDongYongShuItemViewHolder.myTv.getText().toString()));
                        mayangRealSum = mayangRealSum.add(new BigDecimal(fenXiaoHuoDongYongShuItemViewHolder.syTv.getText().toString()));
                    }

                }
            }


        }
        // The quantity total is a double, so "" + 4.0 gives "4.0", which setMoneyTextView trims to
        // "4".
        if (fenXiaoHuoDongYongShuButtomViewHolder != null) {
            setMoneyTextView("" + bookCounts, fenXiaoHuoDongYongShuButtomViewHolder.dgslhjTv);
            setMoneyTextView(mayangSum.stripTrailingZeros().toPlainString(), fenXiaoHuoDongYongShuButtomViewHolder.myhjTv);
            setMoneyTextView(mayangRealSum.stripTrailingZeros().toPlainString(), fenXiaoHuoDongYongShuButtomViewHolder.syhjTv);
            // The overall discount is discounted sum over list sum, times 10; when the list sum is
            // zero no division is made and the shown discount keeps its previous text.
            if (mayangSum.signum() != 0) {
                setMoneyTextView("" + formatDouble2(mayangRealSum.doubleValue() / mayangSum.doubleValue() * 10), fenXiaoHuoDongYongShuButtomViewHolder.ztzkTv);
            }

        }
    }

    /**
     * Parses the string with BigDecimal and drops the fraction only when it is exactly "0": "50.0"
     * shows 50, while "12.50" and "12.05" stay as they are. Null, empty or unparsable input leaves
     * the TextView unchanged.
     */
    public void setMoneyTextView(String str, TextView textView) {
        if (str != null && str.length() > 0) {
            try {
                String value = new BigDecimal(str).toPlainString();
                if (value.contains(".")) {
                    String[] strs = value.split("\\.");
                    if (strs != null && strs.length > 1) {
                        String lenp = strs[1];
                        if ("0".equals(lenp)) {
                            value = strs[0];
                        }
                    }
                }
                textView.setText(value);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same trimming as setMoneyTextView, written into an EditText; used to fill a saved unit
     * price.
     */
    public void setMoneyEditText(String str, EditText editText) {
        if (str != null && str.length() > 0) {
            try {
                String value = new BigDecimal(str).toPlainString();
                if (value.contains(".")) {
                    String[] strs = value.split("\\.");
                    if (strs != null && strs.length > 1) {
                        String lenp = strs[1];
                        if ("0".equals(lenp)) {
                            value = strs[0];
                        }
                    }
                }
                editText.setText(value);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 将输入的double 格式化保留2位
     */
    public double formatDouble2(double d) {
        // Rounds half up at two decimals, so 40.00000000000001 from a discount product becomes
        // 40.0.
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof ApproveHeadViewHolder) {
            ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
            // The header row shows the current logged-in user from BeanManager, not the applicant
            // of a saved record.
            approveHeadViewHolder.statusTv.setVisibility(View.GONE);
            final User user = BeanManager.getInstance().getUserInfo();
            GlideUtils.setNetImage(context, user.userAvatar, approveHeadViewHolder.circleImageView);
            approveHeadViewHolder.userNameTv.setText(user.userName);
            approveHeadViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    // The profile screen receives a follow item that carries only the user id.
                    FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                    followDataItem.userId = user.userId;
                    intent.putExtra("personInfo", followDataItem);
                    context.startActivity(intent);
                }
            });
            if (2 == orderStatus || 1 == orderStatus) {
                approveHeadViewHolder.statusUpIv.setVisibility(View.GONE);
            } else {
                approveHeadViewHolder.statusUpIv.setVisibility(View.VISIBLE);
                approveHeadViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
            }


        } else if (holder instanceof NewOaNumTypeViewHolder) {//单号
            // Kept in a field, though the methods shown only read it here.
            newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
            newOaNumTypeViewHolder.flowTypeContentTv.setText("分校活动用书申请");
            // The application code is shown only for statuses other than 1 and 2; a null response
            // or application throws inside the try, which leaves the number empty.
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
        } else if (holder instanceof FenXiaoHuoDongYongShuHeadViewHolder) {
            fenXiaoHuoDongYongShuHeadViewHolder = (FenXiaoHuoDongYongShuHeadViewHolder) holder;
            // The listener copies the text that TextWatcherUtils builds from the task field into
            // reasonAmountTv; the length filter below caps input at 200 characters.
            TextWatcherUtils.setListener(fenXiaoHuoDongYongShuHeadViewHolder.computerAppyTaskEt, 200, new TextWatcherUtils.ITextWatcherListener() {
                @Override
                public void listenerEdit(SpannableStringBuilder str, String resultStr) {
                    fenXiaoHuoDongYongShuHeadViewHolder.reasonAmountTv.setText(str);
                }
            });
            fenXiaoHuoDongYongShuHeadViewHolder.computerAppyTaskEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
            // Opens the choice screen with choices 1 to 4, the current typeSign marked as
            // selected, and the title extra; it is started with startActivity, not for a result.
            fenXiaoHuoDongYongShuHeadViewHolder.xgsybTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    NewOaSealCase newOaSealCase = new NewOaSealCase();
                    newOaSealCase.list = new ArrayList<>();
                    for (int i = 1; i <= 4; i++) {
                        NewOaSealCase.NewOaSealCaseEntity entity = getNewOaSealCaseEntity(i);
                        if (typeSign == i) {
                            entity.isSelect = true;
                        }
                        newOaSealCase.list.add(entity);
                    }

                    bundle.putSerializable("newOaSealCase", newOaSealCase);
                    intent.putExtras(bundle);
                    intent.putExtra("needValue", true);
                    intent.putExtra("whitchBeSelected", 0);
                    intent.putExtra("title", "相关事业部");
                    context.startActivity(intent);
                }
            });
            OnClickSubscribeUtils.clickSubscribe1s(fenXiaoHuoDongYongShuHeadViewHolder.hdyssykssjTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    //选择起始时间
                    TimeDialog kssjDialog1 = new TimeDialog(context, new TimeDialog.Callback() {

                        @Override
                        public void timeChosen(Calendar time1, String dateStr) {
                            // Seconds and milliseconds are cleared, and the date is then reduced
                            // to yyyy-MM-dd text before it is turned into a stamp.
                            time1.set(Calendar.SECOND, 0);
                            time1.set(Calendar.MILLISECOND, 0);
                            final Date date = time1.getTime();
                            String time = format.format(date);
                            // If the conversion throws, the stamp stays 0, which is not after
                            // today, so the pick is rejected with the toast.
                            long dateStamp = 0;
                            try {
                                dateStamp = TimeUtils.dateToStamp(time);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Today's stamp is built the same day-only way, so today itself is
                            // rejected and only a later day is accepted as the start date.
                            if (dateStamp <= getCurrentTimeLong()) {
                                ToastAlert.showShortForNewOa("活动用书使用开始日期必须>当前日期");
                                return;
                            }
                            String textTime = format.format(date);
                            fenXiaoHuoDongYongShuHeadViewHolder.hdyssykssjTv.setText(textTime);
                        }
                    }, 0, null, null);

                    kssjDialog1.show();
                }
            });
            OnClickSubscribeUtils.clickSubscribe1s(fenXiaoHuoDongYongShuHeadViewHolder.hdyssyjssjTv, new OnClickSubscribeUtils.OnClickSubscribeListener() {
                @Override
                public void onClick(View v) {
                    TimeDialog dialog = new TimeDialog(context, new TimeDialog.Callback() {
                        @Override
                        public void timeChosen(Calendar time, String dateStr) {
                            time.set(Calendar.SECOND, 0);
                            time.set(Calendar.MILLISECOND, 0);
                            final Date date = time.getTime();
                            String sydsj = format.format(date);
                            long dateStamp = 0;
                            try {
                                dateStamp = TimeUtils.dateToStamp(sydsj);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The end date must also be after today; the toast text here is the
                            // same one used for the start date.
                            if (dateStamp <= getCurrentTimeLong()) {
                                ToastAlert.showShortForNewOa("活动用书使用开始日期必须>当前日期");
                                return;
                            }
                            // When a start date is shown, the end date must not be earlier, and
                            // the same day is allowed; with no start date any day after today is
                            // accepted.
                            if (TextViewUtil.isHaveValueForTextView(fenXiaoHuoDongYongShuHeadViewHolder.hdyssykssjTv)) {
                                try {
                                    long sydsjLong = TimeUtils.dateToStamp(fenXiaoHuoDongYongShuHeadViewHolder.hdyssykssjTv.getText().toString());
                                    if (dateStamp >= sydsjLong) {
                                        String textTime = format.format(date);
                                        fenXiaoHuoDongYongShuHeadViewHolder.hdyssyjssjTv.setText(textTime);
                                    } else {
                                        ToastAlert.showShortForNewOa("活动用书使用结束日期必须≥开始日期");
                                        return;
                                    }
                                } catch (Exception e) {
                                    ToastAlert.showShortForNewOa("选择活动用书使用开始日期出错");
                                    return;
                                }

                            } else {
                                String textTime = format.format(date);
                                fenXiaoHuoDongYongShuHeadViewHolder.hdyssyjssjTv.setText(textTime);
                            }


                        }
                    }, 0, null, null);
                    dialog.show();
                }
            });
            // Saved values are applied once and then nulled, so a later rebind of this row does
            // not overwrite what the user has changed since.
            if (common01Response != null && common01Response.data != null) {

                if (common01Response.data.businessValuekey != null) {
                    // The stored business code is matched to its choice index, which is passed to
                    // setTypeSign; an unknown code leaves no choice selected.
                    for (int i = 1; i <= 4; i++) {
                        if (common01Response.data.businessValuekey.equals(getNewOaSealCaseEntity(i).valuekey)) {
                            setTypeSign(i);
                        }
                    }
                    // Cleared whether or not a choice matched, so the lookup is not repeated on a
                    // rebind.
                    common01Response.data.businessValuekey = null;
                }
                if (common01Response.data.useEffect != null) {
                    fenXiaoHuoDongYongShuHeadViewHolder.computerAppyTaskEt.setText(common01Response.data.useEffect);
                    common01Response.data.useEffect = null;
                }
                if (common01Response.data.useDateStart != null) {
                    // The saved start and end are stamp strings, the same form getCommitData
                    // writes with dateToStamp, shown again as dates.
                    fenXiaoHuoDongYongShuHeadViewHolder.hdyssykssjTv.setText(TimeUtils.timeStampToYMD(Long.parseLong(common01Response.data.useDateStart)));
                    common01Response.data.useDateStart = null;
                }
                if (common01Response.data.useDateEnd != null) {
                    fenXiaoHuoDongYongShuHeadViewHolder.hdyssyjssjTv.setText(TimeUtils.timeStampToYMD(Long.parseLong(common01Response.data.useDateEnd)));
                    common01Response.data.useDateEnd = null;
                }
            }

        } else if (holder instanceof NewOaInsertViewGroupViewHolder) {//使用明细
            NewOaInsertViewGroupViewHolder item = (NewOaInsertViewGroupViewHolder) holder;
            // Only the first bind of this row creates the first empty item and stores the group; a
            // rebind keeps the items already inserted.
            if (isFristUserDetails) {
                isFristUserDetails = false;
                item.isNeedSetTitle = true;
                newOaInsertViewGroupViewHolderForUseDetail = item;
                fristFenXiaoHuoDongYongShuItemViewHolder = initViewForUseDetails(item, true, null);
            }
            // The first saved entry fills the item made on first bind, and each further entry gets
            // a new item inserted into the stored group; the list is then nulled so it is applied
            // once.
            if (common01Response != null && common01Response.data != null && common01Response.data.detailList != null) {
                boolean isFrist = true;
                for (NewOaCommon01ApplyRequest.DetailList detailList : common01Response.data.detailList) {
                    if (isFrist) {
                        isFrist = false;
                        setItemData(fristFenXiaoHuoDongYongShuItemViewHolder, detailList);
                    } else {
                        FenXiaoHuoDongYongShuItemViewHolder viewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                        setItemData(viewHolder, detailList);
                    }
                }
                common01Response.data.detailList = null;
            }

        } else if (holder instanceof NewOaStampAddButtonViewHolder) {//添加明细
            NewOaStampAddButtonViewHolder item = (NewOaStampAddButtonViewHolder) holder;
            // Each tap appends a new empty detail item to the stored group, which must have been
            // bound already.
            item.commentTv.setText("添加图书订购明细");
            item.addUseDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
            });


        } else if (holder instanceof FenXiaoHuoDongYongShuButtomViewHolder) {
            // Totals are first computed from the item views, and then any saved totals replace
            // them once; the saved discount is shown as given, without setMoneyTextView trimming.
            fenXiaoHuoDongYongShuButtomViewHolder = (FenXiaoHuoDongYongShuButtomViewHolder) holder;
            refreshData();
            if (common01Response != null && common01Response.data != null) {
                if (common01Response.data.bookNum != null) {
                    fenXiaoHuoDongYongShuButtomViewHolder.dgslhjTv.setText(common01Response.data.bookNum);
                    common01Response.data.bookNum = null;
                }
                if (common01Response.data.mayangSum != null) {
                    setMoneyTextView(common01Response.data.mayangSum, fenXiaoHuoDongYongShuButtomViewHolder.myhjTv);
                    common01Response.data.mayangSum = null;
                }
                if (common01Response.data.mayangRealsum != null) {
                    setMoneyTextView(common01Response.data.mayangRealsum, fenXiaoHuoDongYongShuButtomViewHolder.syhjTv);
                    common01Response.data.mayangRealsum = null;
                }
                if (common01Response.data.discountSum != null) {
                    fenXiaoHuoDongYongShuButtomViewHolder.ztzkTv.setText(common01Response.data.discountSum + "");
                    common01Response.data.discountSum = null;
                }
            }
        } else if (holder instanceof ApproveNodeViewHolder) {
            // 审批节点
            if (approveNodes == null) {
                // Nothing is shown for node rows while there is no node list.
                return;
            }
            // Unboxing needs the position to be in nodesMap, which createTypeList fills for each
            // node row it adds.
            int nodeNo = nodesMap.get(position);
            ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
            // The holder may be recycled from another node, so the remark and time are cleared
            // before this node's values are applied.
            approveNodeViewHolder.approvalSuggestTv.setText("");
            approveNodeViewHolder.nodeTimeTv.setText("");
            ApproveNodes entity = approveNodes.get(nodeNo);
            ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
            approveNodeEntity.statusEnum = new ConstantEntity();
            approveNodeEntity.statusEnum.desc = entity.taskStatusStr;
            if (entity.endTime != null) {
                approveNodeEntity.createTime = entity.endTime;
            }
            approveNodeEntity.staffs = entity.staffList;
            approveNodeEntity.remark = entity.comment;
            // The node's status text, end time, staff and comment are moved into the entity form
            // the inherited helper takes, with this node's index and the node count.
            operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, nodeNo, approveNodes.size());
        }
    }


    /**
     * Fills one detail item from a saved entry. The receiver is rebuilt as a User and passed to
     * setNameAndPic, which stores it as the tag that getCommitData reads back.
     */
    private void setItemData(FenXiaoHuoDongYongShuItemViewHolder item, NewOaCommon01ApplyRequest.DetailList data) {
        item.tsmcEt.setText(data.bookName);
        item.txmEt.setText(data.shapeCode);
        setMoneyEditText(data.onePrice, item.djEt);
        item.dgslEt.setText(data.num);
        setMoneyTextView(data.mayang, item.myTv);
        item.zkEt.setText(data.oneDiscount);
        setMoneyTextView(data.mayangReal, item.syTv);
        User user = new User();
        user.userAvatar = data.collectUseravatar;
        user.staffNo = data.collectUsercode;
        user.userName = data.collectUsername;
        user.userMobile = data.collectUserphone;
        user.userId = data.collectUserid;
        setNameAndPic(item, user);
        item.shrdzEt.setText(data.collectAddr);

    }

    /**
     * Today's date at day precision as a stamp from TimeUtils; if the conversion throws, 0 is
     * returned.
     */
    private long getCurrentTimeLong() {
        final Date date = new Date();
        String currentDate = format.format(date);
        long currentDateLong = 0;
        try {
            currentDateLong = TimeUtils.dateToStamp(currentDate);
        } catch (Exception e) {
        }
        return currentDateLong;
    }


    /**
     * Maps choice index 1 to 4 to its stored code and display label; any other index returns an
     * entity with both fields null.
     */
    private NewOaSealCase.NewOaSealCaseEntity getNewOaSealCaseEntity(int whichSelect) {
        NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
        switch (whichSelect) {
            case 1:
                newOaSealCaseEntity.valuekey = "201";
                newOaSealCaseEntity.valueshow = "总部职能";
                break;
            case 2:
                newOaSealCaseEntity.valuekey = "200";
                newOaSealCaseEntity.valueshow = "在线-考研项目";
                break;
            case 3:
                newOaSealCaseEntity.valuekey = "199";
                newOaSealCaseEntity.valueshow = "在线-教师项目";
                break;
            case 4:
                newOaSealCaseEntity.valuekey = "198";
                newOaSealCaseEntity.valueshow = "教师事业部";
                break;
        }
        return newOaSealCaseEntity;
    }

    /**
     * Inflated with no parent, so match-parent width and wrap-content height are set here on the
     * view.
     */
    private FenXiaoHuoDongYongShuItemViewHolder getShuangShiItemViewHolder() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.fenxiao_huodong_yongshu_item_detail, null);
        view.setLayoutParams(layoutParams);
        FenXiaoHuoDongYongShuItemViewHolder item = new FenXiaoHuoDongYongShuItemViewHolder(view);
        return item;
    }


    /**
     * Applies a staff member picked on the staff screen as receiver of the item last tapped; that
     * tap must come first, or currentFenXiaoHuoDongYongShuItemViewHolder is null.
     */
    public void setJsrInfo(FollowDataResponse.FollowDataItem info) {
        User user = new User();
        user.userAvatar = info.avatar;
        user.userName = info.name;
        user.userId = info.userId;
        user.staffNo = info.staffNo;
        user.userMobile = info.mobile;
        setNameAndPic(currentFenXiaoHuoDongYongShuItemViewHolder, user);

    }

    /**
     * Shows the receiver's picture, name and phone, and stores the User as the tag of shrdhTv,
     * which copying and getCommitData use as the item's receiver. The self tick is set only when
     * the receiver's userId equals the current user's.
     */
    public void setNameAndPic(FenXiaoHuoDongYongShuItemViewHolder fenXiaoHuoDongYongShuItemViewHolder, User jsrInfo) {
        fenXiaoHuoDongYongShuItemViewHolder.jsr_select_tv.setHint("");
        fenXiaoHuoDongYongShuItemViewHolder.person_ll.setVisibility(View.VISIBLE);
        GlideUtils.setNetImage(context, jsrInfo.userAvatar, fenXiaoHuoDongYongShuItemViewHolder.circleImageView);
        fenXiaoHuoDongYongShuItemViewHolder.select_sqr_tv.setText(jsrInfo.userName);
        fenXiaoHuoDongYongShuItemViewHolder.shrdhTv.setText(jsrInfo.userMobile);
        if (BeanManager.getInstance().getUserInfo().userId != jsrInfo.userId) {
            fenXiaoHuoDongYongShuItemViewHolder.sqr_select_iv.setTag(R.id.tag_boolean, false);
            fenXiaoHuoDongYongShuItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
        } else {
            fenXiaoHuoDongYongShuItemViewHolder.sqr_select_iv.setTag(R.id.tag_boolean, true);
            fenXiaoHuoDongYongShuItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_selected);
        }
        fenXiaoHuoDongYongShuItemViewHolder.shrdhTv.setTag(jsrInfo);

    }

    /**
     * Clears the receiver: hides the person block, blanks the phone, drops the stored User and
     * unticks the self toggle, so getCommitData will ask for a receiver.
     */
    public void cancelNameAndPic(FenXiaoHuoDongYongShuItemViewHolder fenXiaoHuoDongYongShuItemViewHolder) {
        fenXiaoHuoDongYongShuItemViewHolder.jsr_select_tv.setHint("请选择");
        fenXiaoHuoDongYongShuItemViewHolder.person_ll.setVisibility(View.GONE);
        fenXiaoHuoDongYongShuItemViewHolder.shrdhTv.setText("");
        fenXiaoHuoDongYongShuItemViewHolder.sqr_select_iv.setBackgroundResource(R.drawable.newoa_no_selected);
        fenXiaoHuoDongYongShuItemViewHolder.sqr_select_iv.setTag(R.id.tag_boolean, false);
        fenXiaoHuoDongYongShuItemViewHolder.shrdhTv.setTag(null);
    }


    /**
     * Inflates one detail item and wires its copy, delete, receiver and amount handlers. With
     * isInsertView true the view goes to the group through insertView; with false it goes through
     * copyView next to oldImageView, the copy icon that was tapped.
     */
    private FenXiaoHuoDongYongShuItemViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isInsertView, ImageView oldImageView) {
        FenXiaoHuoDongYongShuItemViewHolder item = getShuangShiItemViewHolder();
        item.itemTitle.setVisibility(View.VISIBLE);
        // The delete icon starts invisible on each item made here, though its click handler is
        // still set below.
        item.deleteIv.setVisibility(View.INVISIBLE);
        item.copyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy is created first, next to the tapped icon, then each field of the
                // source item that has a value is copied into it; the source holder is the copy
                // icon's tag_object, set further down.
                ImageView imageView = (ImageView) v;
                FenXiaoHuoDongYongShuItemViewHolder newOaFenXiaoHuoDongYongShuItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, imageView);
                FenXiaoHuoDongYongShuItemViewHolder oldOaFenXiaoHuoDongYongShuItemViewHolder = (FenXiaoHuoDongYongShuItemViewHolder) v.getTag(R.id.tag_object);
                if (EditTextUtils.isHaveValueForEditText(oldOaFenXiaoHuoDongYongShuItemViewHolder.tsmcEt)) {
                    newOaFenXiaoHuoDongYongShuItemViewHolder.tsmcEt.setText(EditTextUtils.getHaveValueForEditText(oldOaFenXiaoHuoDongYongShuItemViewHolder.tsmcEt).value);
                }
                if (EditTextUtils.isHaveValueForEditText(oldOaFenXiaoHuoDongYongShuItemViewHolder.txmEt)) {
                    newOaFenXiaoHuoDongYongShuItemViewHolder.txmEt.setText(EditTextUtils.getHaveValueForEditText(oldOaFenXiaoHuoDongYongShuItemViewHolder.txmEt).value);
                }
                if (EditTextUtils.isHaveValueForEditText(oldOaFenXiaoHuoDongYongShuItemViewHolder.djEt)) {
                    newOaFenXiaoHuoDongYongShuItemViewHolder.djEt.setText(EditTextUtils.getHaveValueForEditText(oldOaFenXiaoHuoDongYongShuItemViewHolder.djEt).value);
                }

                if (EditTextUtils.isHaveValueForEditText(oldOaFenXiaoHuoDongYongShuItemViewHolder.dgslEt)) {
                    newOaFenXiaoHuoDongYongShuItemViewHolder.dgslEt.setText(EditTextUtils.getHaveValueForEditText(oldOaFenXiaoHuoDongYongShuItemViewHolder.dgslEt).value);
                }

                if (TextViewUtil.isHaveValueForTextView(oldOaFenXiaoHuoDongYongShuItemViewHolder.myTv)) {
                    newOaFenXiaoHuoDongYongShuItemViewHolder.myTv.setText(oldOaFenXiaoHuoDongYongShuItemViewHolder.myTv.getText().toString());
                }
                if (EditTextUtils.isHaveValueForEditText(oldOaFenXiaoHuoDongYongShuItemViewHolder.zkEt)) {
                    newOaFenXiaoHuoDongYongShuItemViewHolder.zkEt.setText(EditTextUtils.getHaveValueForEditText(oldOaFenXiaoHuoDongYongShuItemViewHolder.zkEt).value);
                }

                if (TextViewUtil.isHaveValueForTextView(oldOaFenXiaoHuoDongYongShuItemViewHolder.syTv)) {
                    newOaFenXiaoHuoDongYongShuItemViewHolder.syTv.setText(oldOaFenXiaoHuoDongYongShuItemViewHolder.syTv.getText().toString());
                }

                /*收货人*/
                User tag = (User) oldOaFenXiaoHuoDongYongShuItemViewHolder.shrdhTv.getTag();
                if (tag != null) {
                    setNameAndPic(newOaFenXiaoHuoDongYongShuItemViewHolder, tag);
                } else {
                    cancelNameAndPic(newOaFenXiaoHuoDongYongShuItemViewHolder);
                }
                if (EditTextUtils.isHaveValueForEditText(oldOaFenXiaoHuoDongYongShuItemViewHolder.shrdzEt)) {
                    newOaFenXiaoHuoDongYongShuItemViewHolder.shrdzEt.setText(EditTextUtils.getHaveValueForEditText(oldOaFenXiaoHuoDongYongShuItemViewHolder.shrdzEt).value);
                }


            }
        });


        item.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View deleteClickView) {
                // The context is cast to Activity here. The tag of the delete icon is this item's
                // root view, set below, and that view is removed from the group when the popup is
                // confirmed.
                sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View key = (View) deleteClickView.getTag();
                        newOaInsertViewGroupViewHolder.removeView(key);
                        sureBackPopw.myDismiss();
                    }
                });
            }
        });

        // The holder is stored on the view so the click handler can find which item was tapped.
        item.select_sqr_rl.setTag(R.id.tag_object, item);
        //收货人的选择
        item.select_sqr_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembers the item and opens the single-choice staff screen for result with
                // request code 1; the context must be a BaseActivity for the cast.
                currentFenXiaoHuoDongYongShuItemViewHolder = (FenXiaoHuoDongYongShuItemViewHolder) v.getTag(R.id.tag_object);
                Intent intent = new Intent(context, NewSelectStaffActivity.class);
                intent.putExtra("head_title", "选择收货人");
                intent.putExtra("hideName", true);
                intent.putExtra("is_multiple_choice", false);
                ((BaseActivity) context).startActivityForResult(intent, 1);
            }
        });


        item.sqr_select_iv.setTag(R.id.tag_object, item);
        item.sqr_select_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the current user as receiver and no receiver; a missing tag
                // counts as false, meaning none is set.
                Boolean boolean_tag = (Boolean) v.getTag(R.id.tag_boolean);
                FenXiaoHuoDongYongShuItemViewHolder viewHolder = (FenXiaoHuoDongYongShuItemViewHolder) v.getTag(R.id.tag_object);
                if (boolean_tag == null) {
                    boolean_tag = false;
                }
                if (boolean_tag) {
                    cancelNameAndPic(viewHolder);
                } else {
                    setNameAndPic(viewHolder, BeanManager.getInstance().getUserInfo());
                }
                // setNameAndPic and cancelNameAndPic already set this tag, so the flip here leaves
                // the same value that they set.
                v.setTag(R.id.tag_boolean, !boolean_tag);
            }
        });
        // Price and discount get the decimal input rules; quantity below only posts the event, so
        // it has no length or decimal limits.
        afterDotTwo(item.djEt);
        afterDotTwo(item.zkEt);
        item.dgslEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posted after every quantity change so a listener can recompute amounts.
                EventBus.getDefault().post(new EventBusEntity("SHUZHI_JISUAN", null));
            }
        });
        // Both tags are set before the view is placed in the group, because the delete and copy
        // handlers read them when tapped.
        View view = item.getViewForNewOa();
        item.deleteIv.setTag(view);
        item.copyIv.setTag(R.id.tag_object, item);
        if (isInsertView) {
            newOaInsertViewGroupViewHolder.insertView(view);
        } else {
            newOaInsertViewGroupViewHolder.copyView(oldImageView, view);
        }
        return item;
    }


    /**
     * Limits a decimal field while typing: more than 8 characters before a dot cuts the text to
     * its first 9, a dot-free value is cut to 10 characters, and the fraction is cut to 2 digits,
     * so 12.345 becomes 12.34. Each setText runs this watcher again, and that pass finds the text
     * within limits.
     */
    public void afterDotTwo(final EditText scpcEt) {
        scpcEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 9);
                        scpcEt.setText(s);
                        scpcEt.setSelection(s.length());
                    }

                } else {
                    if (s.toString().length() > 10) {
                        s = s.toString().subSequence(0, 10);
                        scpcEt.setText(s);
                        scpcEt.setSelection(10);
                    }
                }

                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        scpcEt.setText(s);
                        scpcEt.setSelection(s.length());
                    }
                }
                // A leading zero followed by anything but a dot is cut to "0", so 05 becomes 0.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        scpcEt.setText(s.subSequence(0, 1));
                        scpcEt.setSelection(1);
                        return;
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

                // A value that starts with a dot gets a zero in front, so .5 becomes 0.5, and the
                // cursor is placed after that zero and the dot.
                Editable editable = scpcEt.getText();
                if (editable != null) {
                    String value = editable.toString().trim();

                    if (value != null && !value.equals("") && value.substring(0, 1).equals(".")) {
                        value = "0" + value;
                        scpcEt.setText(value);
                        scpcEt.setSelection(2);
                    }
                }

                // Posted after each change so a listener can recompute amounts.
                EventBus.getDefault().post(new EventBusEntity("SHUZHI_JISUAN", null));
            }
        });
    }


    /**
     * Checks fields in a fixed order (choice, task text, start date, end date, then each detail),
     * and on the first failure shows a toast and returns null. The head and totals rows must have
     * been bound, as their holders are dereferenced.
     */
    public NewOaCommon01ApplyRequest getCommitData() {
        NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
        NewOaCommon01ApplyRequest.DataBean dataBean = new NewOaCommon01ApplyRequest.DataBean();
        if (typeSign == -1) {
            ToastAlert.showShortForNewOa("请选择相关事业部");
            return null;
        } else {
            NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = getNewOaSealCaseEntity(typeSign);
            dataBean.businessValuekey = newOaSealCaseEntity.valuekey;
            dataBean.businessValueshow = newOaSealCaseEntity.valueshow;
        }

        if (EditTextUtils.isHaveValueForEditText(fenXiaoHuoDongYongShuHeadViewHolder.computerAppyTaskEt)) {
            dataBean.useEffect = EditTextUtils.getHaveValueForEditText(fenXiaoHuoDongYongShuHeadViewHolder.computerAppyTaskEt).value;
        } else {
            ToastAlert.showShortForNewOa("请输入活动用书用途及达到的效果");
            return null;
        }
        long sydsjLong = 0;
        // A start date that is not after today is rejected here too, since the day may have
        // changed since it was picked.
        if (TextViewUtil.isHaveValueForTextView(fenXiaoHuoDongYongShuHeadViewHolder.hdyssykssjTv)) {
            try {
                sydsjLong = TimeUtils.dateToStamp(fenXiaoHuoDongYongShuHeadViewHolder.hdyssykssjTv.getText().toString());
                if (sydsjLong <= getCurrentTimeLong()) {
                    ToastAlert.showShortForNewOa("活动用书使用开始日期必须>当前日期");
                    return null;
                } else {
                    dataBean.useDateStart = "" + sydsjLong;
                }
            } catch (Exception e) {
                ToastAlert.showShortForNewOa("请选择活动用书使用开始日期");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请选择活动用书使用开始日期");
            return null;
        }
        long syjdjLong = 0;
        // The end must be after today and not before the start, so the same day as the start is
        // allowed.
        if (TextViewUtil.isHaveValueForTextView(fenXiaoHuoDongYongShuHeadViewHolder.hdyssyjssjTv)) {
            try {
                String yhdsyjs = fenXiaoHuoDongYongShuHeadViewHolder.hdyssyjssjTv.getText().toString();
                syjdjLong = TimeUtils.dateToStamp(yhdsyjs);
                if (syjdjLong <= getCurrentTimeLong()) {
                    ToastAlert.showShortForNewOa("活动用书使用结束日期必须>当前日期");
                    return null;
                } else if (syjdjLong < sydsjLong) {
                    ToastAlert.showShortForNewOa("活动用书使用结束日期必须≥开始日期");
                    return null;
                } else {
                    dataBean.useDateEnd = "" + syjdjLong;
                }
            } catch (Exception e) {
                ToastAlert.showShortForNewOa("请选择活动用书使用结束日期");
                return null;
            }
        } else {
            ToastAlert.showShortForNewOa("请选择活动用书使用结束日期");
            return null;
        }
        // With no bound detail group the request is refused; with a group that has no items,
        // detailList stays null while the totals are still sent.
        if (newOaInsertViewGroupViewHolderForUseDetail != null) {
            LinearLayout linearLayout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
            int linearLayoutCount = linearLayout.getChildCount();
            if (linearLayoutCount > 0) {
                List<NewOaCommon01ApplyRequest.DetailList> detailLists = new ArrayList<>();
                for (int i = 0; i < linearLayoutCount; i++) {
                    NewOaCommon01ApplyRequest.DetailList detailList = new NewOaCommon01ApplyRequest.DetailList();
                    View view = linearLayout.getChildAt(i);
                    Object obj = view.getTag();
                    // One-based item number, so the first item is named 序号1 in the toasts.
                    int position = i + 1;
                    if (obj != null) {
                        FenXiaoHuoDongYongShuItemViewHolder newOaFenXiaoHuoDongYongShuItemViewHolder = (FenXiaoHuoDongYongShuItemViewHolder) obj;
                        if (EditTextUtils.isHaveValueForEditText(newOaFenXiaoHuoDongYongShuItemViewHolder.tsmcEt)) {
                            detailList.bookName = EditTextUtils.getHaveValueForEditText(newOaFenXiaoHuoDongYongShuItemViewHolder.tsmcEt).value;
                        } else {
                            ToastAlert.showShortForNewOa("图书订购明细-序号" + position + "：请输入图书名称");
                            return null;
                        }
                        if (EditTextUtils.isHaveValueForEditText(newOaFenXiaoHuoDongYongShuItemViewHolder.txmEt)) {
                            detailList.shapeCode = EditTextUtils.getHaveValueForEditText(newOaFenXiaoHuoDongYongShuItemViewHolder.txmEt).value;
                        } else {
                            ToastAlert.showShortForNewOa("图书订购明细-序号" + position + "：请输入条形码");
                            return null;
                        }

                        if (EditTextUtils.isHaveValueForEditText(newOaFenXiaoHuoDongYongShuItemViewHolder.djEt)) {
                            detailList.onePrice = EditTextUtils.getHaveValueForEditText(newOaFenXiaoHuoDongYongShuItemViewHolder.djEt).value;
                        } else {
                            ToastAlert.showShortForNewOa("图书订购明细-序号" + position + "：请输入定价");
                            return null;
                        }

                        if (EditTextUtils.isHaveValueForEditText(newOaFenXiaoHuoDongYongShuItemViewHolder.dgslEt)) {
                            detailList.num = EditTextUtils.getHaveValueForEditText(newOaFenXiaoHuoDongYongShuItemViewHolder.dgslEt).value;
                        } else {
                            ToastAlert.showShortForNewOa("图书订购明细-序号" + position + "：请输入订购数量");
                            return null;
                        }

                        if (TextViewUtil.isHaveValueForTextView(newOaFenXiaoHuoDongYongShuItemViewHolder.myTv)) {
                            // The computed amounts are optional: they are taken from the views as
                            // refreshData last wrote them and left null when empty.
                            detailList.mayang = newOaFenXiaoHuoDongYongShuItemViewHolder.myTv.getText().toString();
                        }
                        if (EditTextUtils.isHaveValueForEditText(newOaFenXiaoHuoDongYongShuItemViewHolder.zkEt)) {
                            // A discount above 10 is refused, so 10 is the largest allowed value.
                            if (Double.parseDouble(newOaFenXiaoHuoDongYongShuItemViewHolder.zkEt.getEditableText().toString()) > 10) {
                                ToastAlert.showShortForNewOa("图书订购明细-序号" + position + "：折扣必须≤10(折)");
                                return null;
                            } else {
                                detailList.oneDiscount = EditTextUtils.getHaveValueForEditText(newOaFenXiaoHuoDongYongShuItemViewHolder.zkEt).value;
                            }
                        } else {
                            ToastAlert.showShortForNewOa("图书订购明细-序号" + position + "：请输入折扣");
                            return null;
                        }
                        if (TextViewUtil.isHaveValueForTextView(newOaFenXiaoHuoDongYongShuItemViewHolder.syTv)) {
                            detailList.mayangReal = newOaFenXiaoHuoDongYongShuItemViewHolder.syTv.getText().toString();
                        }

                        // The receiver is the User stored by setNameAndPic; without it the item is
                        // refused.
                        User user = (User) newOaFenXiaoHuoDongYongShuItemViewHolder.shrdhTv.getTag();
                        if (user != null) {
                            detailList.collectUsername = user.userName;
                            detailList.collectUsercode = user.staffNo;
                            detailList.collectUserid = user.userId;
                            detailList.collectUseravatar = user.userAvatar;
                            detailList.collectUserphone = user.userMobile;
                        } else {

                            ToastAlert.showShortForNewOa("图书订购明细-序号" + position + "：请选择收货人");
                            return null;
                        }
                        if (EditTextUtils.isHaveValueForEditText(newOaFenXiaoHuoDongYongShuItemViewHolder.shrdzEt)) {
                            detailList.collectAddr = EditTextUtils.getHaveValueForEditText(newOaFenXiaoHuoDongYongShuItemViewHolder.shrdzEt).value;
                        } else {
                            ToastAlert.showShortForNewOa("图书订购明细-序号" + position + "：请输入收货地址");
                            return null;
                        }
                        detailLists.add(detailList);
                    } else {
                        ToastAlert.showShortForNewOa("提交失败");
                        return null;
                    }
                }
                dataBean.detailList = detailLists;
            }

            // Totals are sent as the text the totals row currently shows, so they reflect the last
            // refreshData or saved values.
            dataBean.bookNum = fenXiaoHuoDongYongShuButtomViewHolder.dgslhjTv.getText().toString();
            dataBean.mayangSum = fenXiaoHuoDongYongShuButtomViewHolder.myhjTv.getText().toString();
            dataBean.mayangRealsum = fenXiaoHuoDongYongShuButtomViewHolder.syhjTv.getText().toString();
            dataBean.discountSum = fenXiaoHuoDongYongShuButtomViewHolder.ztzkTv.getText().toString();
        } else {
            ToastAlert.showShortForNewOa("请输入明细");
            return null;
        }

        newOaCommon01ApplyRequest.data = dataBean;
        return newOaCommon01ApplyRequest;
    }

    /**
     * 创建条目
     */
    private void createTypeList() {
        // Row order here fixes the position of every row: the six fixed rows take positions 0 to
        // 5, and node rows follow from 6.
        typeList = new ArrayList<>();
        // 头部
        typeList.add(0);
        // 单号
        typeList.add(23);
        typeList.add(75);
        typeList.add(38);
        typeList.add(33);
        typeList.add(40);
        // 审批节点
        if (applyDetailRespDto != null) {
            approveNodes = applyDetailRespDto.approveNodes;
            for (int i = 0, j = approveNodes.size(); i < j; i++) {
                if (approveNodes.get(i).name != null) {
                    typeList.add(3);
                    nodesMap.put(typeList.size() - 1, i);// 位置，value
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored type code, which onCreateViewHolder maps to a layout and holder
        // class.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }


}
