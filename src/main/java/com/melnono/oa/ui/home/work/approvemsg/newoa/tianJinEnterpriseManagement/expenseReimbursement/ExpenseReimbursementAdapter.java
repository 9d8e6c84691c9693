/*
 * Builds and reads back an expense reimbursement application form shown in a RecyclerView.
 * createTypeList fixes nine form rows, followed by one approval-node row per named node, and
 * onBindViewHolder keeps each bound form holder in a field so later calls can reach its views.
 * When a saved application is passed to setCommon01Response, each bind copies its values into the
 * rows and then sets the consumed fields to null, so a row is filled once and later rebinds leave
 * the user's edits alone. Expense detail rows are not adapter items but inflated views added to
 * the detail row's LinearLayout, and their holders are read back from the children's tags by
 * detailSum and getCommitData. getCommitData checks the bound rows in form order and returns a
 * request, or null after a toast at the first failing check. setRelatedOrderData, setSmgTypeSign
 * and getCommitData use the head holder directly, so the head row must be bound before they run.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.tianJinEnterpriseManagement.expenseReimbursement;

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

import androidx.appcompat.app.AppCompatActivity;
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
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.approvalflow.ApproveNodes;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.KeyValueResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.manage.entity.response.RelatedOrderDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ApproveNodeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ExpenseReimbursementHeadViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.ExpenseReimbursementItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.FenXiaoHuoDongYongShuButtomViewHolder;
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
 * 天津企管 费用报销申请
 */
public class ExpenseReimbursementAdapter extends BaseApprovalAdapter {


  /**
   * Head row holder captured on bind; setRelatedOrderData, setSmgTypeSign and getCommitData read
   * and write its views, so it must be bound before any of them run.
   */
  private ExpenseReimbursementHeadViewHolder expenseReimbursementHeadViewHolder;
  /**
   * Detail container captured on its first bind only; detail rows are added to it, and detailSum
   * and getCommitData read them back from its insertViewGroup children.
   */
  private NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolderForUseDetail;

  /**
   * View type for each adapter position, rebuilt by createTypeList; getItemViewType and
   * getItemCount read it directly.
   */
  private List<Integer> typeList = new ArrayList<>();
  /**
   * Maps an adapter position that holds an approval-node row to that node's index in approveNodes;
   * createTypeList fills it.
   */
  private Map<Integer, Integer> nodesMap = new HashMap<>();
  private NewOaNumTypeViewHolder newOaNumTypeViewHolder;
  /**
   * Approval nodes taken from applyDetailRespDto; each one with a non-null name gets its own row.
   */
  public List<ApproveNodes> approveNodes;
  private NCommontPopw sureBackPopw;
  private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
  private Context mContext;
  /**
   * Stays true until the detail container is first bound, so the default empty detail row is
   * inserted only once.
   */
  private boolean isFristUserDetails = true;
  /**
   * The default detail row created on the first bind; the first detail of a loaded application is
   * written into it instead of into a new row.
   */
  private ExpenseReimbursementItemViewHolder fristExpenseReimbursementItemViewHolder;
  private String status = "";
  private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;
  private NewOaAddPicAdapter newOaComputerAddPicAdapter;
  private FenXiaoHuoDongYongShuButtomViewHolder fenXiaoHuoDongYongShuButtomViewHolder;
  private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder1;
  private NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder2;

  /**
   * Saved application used to prefill the form. Bind code sets its fields to null once they are
   * copied, and getCommitData falls back to some of them when their rows were never bound.
   */
  private Common01Response common01Response;
  private int typeSign = -1;
  private int orderStatus;
  /**
   * Guards seeding the picture adapter with the loaded file list, so this happens on the first
   * bind only.
   */
  private boolean isHaveUseOldPic = true;
  /**
   * Formats dates chosen in the detail pickers as year-month-day text, the form that getCommitData
   * passes to TimeUtils.dateToStamp.
   */
  private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

  /**
   * Process details from the loaded response; createTypeList reads its approveNodes to add the
   * node rows.
   */
  public NewOaOfficialBusinessStampResponse.ProcessDto applyDetailRespDto;
  /**
   * Department choices. setSmgTypeSign indexes into this list by position, and the department
   * click passes the entries to the picker in the same order.
   */
  private List<KeyValueResponse.KeyValueData> keyValueData = new ArrayList<>();
  /**
   * Total row holder; refreshData writes the detail sum into its text view, and getCommitData
   * sends that text as totalMoney.
   */
  private MuiltInputItemViewHolder totalFeeMuiltInputItemViewHolder;
  /**
   * Selected related order, set by setRelatedOrderData or rebuilt from loaded data; its fields go
   * into the chooser intent and into the request.
   */
  private RelatedOrderDataResponse.RelatedOrderData relatedOrderData;

  /**
   * Builds the type list while there is no response yet, so the adapter starts with the nine form
   * rows and no approval-node rows.
   */
  public ExpenseReimbursementAdapter(Context context) {
    super(context);
    mContext = context;
    initData();
  }

  /**
   * Replaces the department list. The picker click and the department prefill both read it, so it
   * needs to be set before either runs.
   */
  public void setKeyValueData(List<KeyValueResponse.KeyValueData> keyValueData) {
    this.keyValueData = keyValueData;
  }

  /**
   * The response is dereferenced at once, so it must be non-null. Rebuilding the type list adds
   * the approval-node rows, and the full rebind lets the prefill code in onBindViewHolder run.
   */
  public void setCommon01Response(Common01Response common01Response) {
    this.common01Response = common01Response;
    this.applyDetailRespDto = common01Response.applyDetailRespDto;
    initData();
    notifyDataSetChanged();
  }

  /**
   * Writes straight into the head views, so the head row must be bound. The order is shown as
   * userName-appliCode; for example, user A with code 007 shows as A-007. getCommitData joins the
   * same way, and onBindViewHolder splits on the dash to rebuild it.
   */
  public void setRelatedOrderData(RelatedOrderDataResponse.RelatedOrderData relatedOrderData) {
    this.relatedOrderData = relatedOrderData;
    expenseReimbursementHeadViewHolder.relatedLl.setVisibility(View.VISIBLE);
    expenseReimbursementHeadViewHolder.relatedProcessTv.setHint("");
    expenseReimbursementHeadViewHolder.orderNameTv
            .setText(relatedOrderData.userName + "-" + relatedOrderData.appliCode);
    expenseReimbursementHeadViewHolder.orderTypeTv.setText(relatedOrderData.appliTypeName);
  }

  /**
   * Selects the department at position smgType in keyValueData and stores the entry as the view's
   * tag, which getCommitData reads for moneyDeptId and moneyDept. An index outside the list
   * throws.
   */
  public void setSmgTypeSign(int smgType) {
    KeyValueResponse.KeyValueData keyValueData1 = keyValueData.get(smgType);
    expenseReimbursementHeadViewHolder.expenseDepartmentTv.setTag(keyValueData1);
    expenseReimbursementHeadViewHolder.expenseDepartmentTv.setText(keyValueData1.valueshow);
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

  /**
   * Status 1 or 2 hides the status arrows and leaves the application number unset in
   * onBindViewHolder.
   */
  public void setOrderStatus(int orderStatus) {
    this.orderStatus = orderStatus;
  }

  /**
   * Maps each view type in typeList to a layout and holder: 0 header, 23 flow type and number, 80
   * expense head, 38 detail container, 33 add-detail button, 81 total, 82 and 83 reason boxes, 84
   * attachments, 3 approval node. Any other type returns null.
   */
  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseViewHolder baseViewHolder = null;
    View view;
    switch (viewType) {
      case 0:
        //标准页的头部view和Viewholder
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

      case 80:
        view = LayoutInflater.from(context)
                .inflate(R.layout.expense_reimbursement_head, parent, false);
        baseViewHolder = new ExpenseReimbursementHeadViewHolder(view);
        break;

      case 38:
        view = LayoutInflater.from(context)
                .inflate(R.layout.newoa_insert_viewgroup, parent, false);
        baseViewHolder = new NewOaInsertViewGroupViewHolder(view);
        break;

      case 33:
        view = LayoutInflater.from(context)
                .inflate(R.layout.newoa_add_seal_use_detail, parent, false);
        baseViewHolder = new NewOaStampAddButtonViewHolder(view);
        break;

      case 81:
        view = LayoutInflater.from(context).inflate(R.layout.muilt_input_item, parent, false);
        baseViewHolder = new MuiltInputItemViewHolder(view);
        break;

      case 82:
        view = LayoutInflater.from(context)
                .inflate(R.layout.newoa_computer_apply_reason, parent, false);
        baseViewHolder = new NewOaComputerApplyReasonViewHolder(view);
        // Types 82 and 83 share one layout; this Integer tag lets onBindViewHolder tell the delay
        // reason (1) from the remarks (2).
        view.setTag(1);
        break;

      case 83:
        view = LayoutInflater.from(context)
                .inflate(R.layout.newoa_computer_apply_reason, parent, false);
        baseViewHolder = new NewOaComputerApplyReasonViewHolder(view);
        view.setTag(2);
        break;

      case 84:
        view = LayoutInflater.from(context)
                .inflate(R.layout.newoa_computer_add_pic, parent, false);
        baseViewHolder = new NewOaUpDateFileViewHolder(view);
        break;

    }
    return baseViewHolder;
  }

  /**
   * Recomputes the total from the detail rows and shows it, but only if the total row has been
   * bound. stripTrailingZeros drops trailing zeros before display; for example, 12.50 plus 7.50
   * gives 20.00, shown as 20, and rows with no amounts at all show 0.
   */
  public void refreshData() {
    BigDecimal sum = detailSum();
    if (totalFeeMuiltInputItemViewHolder != null) {
      setMoneyTextView(sum.stripTrailingZeros().toPlainString(), totalFeeMuiltInputItemViewHolder.textview_tv);
    }
  }

  /**
   * The sum of the amounts of the detail items, as refreshData shows it.
   */
  private BigDecimal detailSum() {
    // Rows whose amount box is empty add nothing. A container child without a tag is skipped here,
    // whereas getCommitData rejects it.
    BigDecimal sum = BigDecimal.ZERO;
    if (newOaInsertViewGroupViewHolderForUseDetail != null) {
      LinearLayout linearLayout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
      int childCount = linearLayout.getChildCount();
      if (childCount > 0) {
        for (int i = 0; i < childCount; i++) {
          View childAt = linearLayout.getChildAt(i);
          Object tag = childAt.getTag();
          if (tag != null) {
            ExpenseReimbursementItemViewHolder expenseReimbursementItemViewHolder = (ExpenseReimbursementItemViewHolder) tag;
            if (EditTextUtils.isHaveValueForEditText(expenseReimbursementItemViewHolder.costAmountEt)) {
              String costAmount = EditTextUtils
                      .getHaveValueForEditText(expenseReimbursementItemViewHolder.costAmountEt).value;
              // afterDotTwo has already rewritten a leading "." as "0.", and text such as "12."
              // still parses. For example, amounts 12.5 and 7.5 sum to 20, and 0.1 and 0.2 to 0.3.
              sum = sum.add(new BigDecimal(costAmount));
            }
          }
        }
      }
    }
    return sum;
  }

  //添加一个设置文本的方法
  public void setMoneyTextView(String s, TextView textView) {
    // Normalises the text through BigDecimal before showing it: plain notation is used, and a
    // fraction of exactly "0" is dropped. So "12.0" becomes "12", "1E+2" becomes "100", and
    // "12.50" and "12.00" stay as they are. Null, empty or unparsable input leaves the view
    // unchanged, because the parse exception is caught.
    String result;
    if (s != null && s.length() > 0) {
      try {
        result = new BigDecimal(s).toPlainString();
        if (result.contains(".")) {
          String[] split = result.split("\\.");
          if (split != null) {
            if (split.length > 1) {
              if ("0".equals(split[1])) {
                result = split[0];
              }
            }
          }
        }

        textView.setText(result);
      } catch (Exception e) {

      }
    }
  }


  /**
   * Same normalisation as setMoneyTextView, but for an edit box; setting the text also runs any
   * watcher on it, such as the one added by afterDotTwo.
   */
  public void setMoneyEditText(String s, EditText editText) {
    String result;
    if (s != null && s.length() > 0) {
      try {
        result = new BigDecimal(s).toPlainString();

        if (result.contains(".")) {
          String[] split = result.split("\\.");
          if (split != null) {
            if (split.length > 1) {
              if ("0".equals(split[1])) {
                result = split[0];
              }
            }
          }
        }
        editText.setText(result);
      } catch (Exception e) {

      }
    }
  }

  //保留两位小数（四舍五入）
  public double formatDouble2(double d) {
    // Rounds half up to two decimal places; for example, 1.236 gives 1.24. The BigDecimal is built
    // from the exact binary value of the double, so rounding applies to that value rather than to
    // the decimal text.
    BigDecimal bg = new BigDecimal(d);
    double doubleValue = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    return doubleValue;
  }

  /**
   * Binds by holder class rather than by view type, and stores most holders in fields for later
   * reads. Prefill values from common01Response are copied and then their source fields are set to
   * null, so scrolling a row back into view does not overwrite what the user typed.
   */
  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    if (holder instanceof ApproveHeadViewHolder) {
      ApproveHeadViewHolder approveHeadViewHolder = (ApproveHeadViewHolder) holder;
      approveHeadViewHolder.statusTv.setVisibility(View.GONE);
      User userInfo = BeanManager.getInstance().getUserInfo();
      GlideUtils
              .setNetImage(context, userInfo.userAvatar, approveHeadViewHolder.circleImageView);
      approveHeadViewHolder.userNameTv.setText(userInfo.userName);
      approveHeadViewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(context, PersonInfoActivity.class);
          FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
          followDataItem.userId = userInfo.userId;
          intent.putExtra("personInfo", followDataItem);
          context.startActivity(intent);
        }
      });
      // Order status 1 or 2 hides the status arrow; any other status shows the pending arrow.
      if (2 == orderStatus || 1 == orderStatus) {
        approveHeadViewHolder.statusUpIv.setVisibility(View.GONE);
      } else {
        approveHeadViewHolder.statusUpIv.setVisibility(View.VISIBLE);
        approveHeadViewHolder.statusUpIv.setBackgroundResource(R.drawable.applypendingup);
      }
    } else if (holder instanceof NewOaNumTypeViewHolder) {
      //显示type的viewholder
      newOaNumTypeViewHolder = (NewOaNumTypeViewHolder) holder;
      //设置流程类型
      String s = "天津企管-费用报销申请";
      newOaNumTypeViewHolder.flowTypeContentTv.setText(s);
      // The application number comes from common01Response.application. If the response or its
      // application is absent, the NullPointerException is caught and the number stays blank.
      try {
        if (2 == orderStatus || 1 == orderStatus) {
          //判断显示下拉图标
          newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.GONE);
        } else {
          //判断显示下拉图标
          newOaNumTypeViewHolder.statusImageDownIv.setVisibility(View.VISIBLE);
          newOaNumTypeViewHolder.statusImageDownIv.setBackgroundResource(R.drawable.applypendingdown);
          String appliCode = common01Response.application.appliCode;
          newOaNumTypeViewHolder.flowNumberContentTv.setText(appliCode);
        }
      } catch (NullPointerException e) {

      }

    } else if (holder instanceof ExpenseReimbursementHeadViewHolder) {
      expenseReimbursementHeadViewHolder = (ExpenseReimbursementHeadViewHolder) holder;
      //选择相关处理单
      expenseReimbursementHeadViewHolder.relatedProcessTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Passes the current related order, if any, so the chooser can show it; with none
          // selected, the chooser opens with no extras.
          Intent intent = new Intent(mContext, RelatedProcessItemApplyActivity.class);
          if (relatedOrderData != null) {
            intent.putExtra("userName", relatedOrderData.userName + "-" + relatedOrderData.appliCode);
            intent.putExtra("orderTypeName", relatedOrderData.appliTypeName);
            intent.putExtra("appliCode", relatedOrderData.appliCode);
            intent.putExtra("orderType", relatedOrderData.appliType);
            intent.putExtra("id", relatedOrderData.id);
          }
          mContext.startActivity(intent);
        }
      });
      expenseReimbursementHeadViewHolder.expenseDepartmentTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The picker receives the departments as a NewOaSealCase built from keyValueData in list
          // order. The cast means the adapter's context must be an AppCompatActivity.
          Intent intent = new Intent(context, NewOaSingleAndMultipleSelectActivity.class);
          Bundle bundle = new Bundle();
          NewOaSealCase newOaSealCase = new NewOaSealCase();
          newOaSealCase.list = new ArrayList<>();
          for (KeyValueResponse.KeyValueData keyValueData1 : keyValueData) {
            NewOaSealCase.NewOaSealCaseEntity newOaSealCaseEntity = new NewOaSealCase.NewOaSealCaseEntity();
            newOaSealCaseEntity.valuekey = keyValueData1.valuekey;
            newOaSealCaseEntity.valueshow = keyValueData1.valueshow;
            newOaSealCase.list.add(newOaSealCaseEntity);
          }
          bundle.putSerializable("newOaSealCase", newOaSealCase);
          intent.putExtras(bundle);
          intent.putExtra("whitchBeSelected", 0);
          intent.putExtra("title", "费用所属部门");
          AppCompatActivity appCompatActivity = (AppCompatActivity) context;
          appCompatActivity.startActivity(intent);
        }
      });
      //老表单
      if (common01Response != null) {
        // Department prefill needs both the id and the name of a keyValueData entry to match. The
        // id is then set to null, so the search runs once whether it matched or not, and
        // keyValueData must already be set for a match to be found.
        if (common01Response.apply != null) {
          if (common01Response.apply.moneyDeptId != null) {
            for (KeyValueResponse.KeyValueData keyValueData1 : keyValueData) {
              if (common01Response.apply.moneyDeptId.equals(keyValueData1.valuekey)) {
                if (common01Response.apply.moneyDept.equals(keyValueData1.valueshow)) {
                  expenseReimbursementHeadViewHolder.expenseDepartmentTv.setTag(keyValueData1);
                  expenseReimbursementHeadViewHolder.expenseDepartmentTv
                          .setText(keyValueData1.valueshow);
                  break;
                }
              }
            }
            common01Response.apply.moneyDeptId = null;
          }

          if (common01Response.apply.moneyType != null) {
            expenseReimbursementHeadViewHolder.costTypeEt.setText(common01Response.apply.moneyType);
            common01Response.apply.moneyType = null;
          }

          if (common01Response.apply.relatedKeyName != null) {
            RelatedOrderDataResponse.RelatedOrderData relatedOrderData = new RelatedOrderDataResponse.RelatedOrderData();
            relatedOrderData.appliTypeName = common01Response.apply.relatedKeyName;
            relatedOrderData.appliType = common01Response.apply.relatedType;
            relatedOrderData.id = common01Response.apply.relatedId;
            // relatedName is stored as userName-appliCode; the name and code are filled only when
            // the split yields at least two parts, and otherwise they stay unset.
            String[] split = common01Response.apply.relatedName.split("-");
            if (split != null) {
              if (split.length > 1) {
                relatedOrderData.userName = split[0];
                relatedOrderData.appliCode = split[1];
              }
            }
            // Writes the rebuilt order into the head views and into the relatedOrderData field
            // that getCommitData uses.
            setRelatedOrderData(relatedOrderData);
            common01Response.apply.relatedKeyName = null;
          }
        }
      }

    } else if (holder instanceof NewOaInsertViewGroupViewHolder) {
      NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder = (NewOaInsertViewGroupViewHolder) holder;
      // Only the first container bind captures the holder and inserts the default row; later binds
      // of this position add no default row.
      if (isFristUserDetails) {
        isFristUserDetails = false;
        newOaInsertViewGroupViewHolder.isNeedSetTitle = true;
        newOaInsertViewGroupViewHolderForUseDetail = newOaInsertViewGroupViewHolder;
        //默认展示一条费用明细
        fristExpenseReimbursementItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolder, true, null);
      }
      // Loaded details fill the default row first and then append one new row per further detail.
      // Setting details to null afterwards keeps a rebind from appending them again, so three
      // details give three rows, not four.
      if (common01Response != null) {
        if (common01Response.details != null) {
          boolean isFrist = true;
          //循环增加费用明细
          for (NewOaCommon01ApplyRequest.Detail detailList : common01Response.details) {
            if (isFrist) {
              isFrist = false;
              setItemData(fristExpenseReimbursementItemViewHolder, detailList);
            } else {
              ExpenseReimbursementItemViewHolder expenseReimbursementItemViewHolder = initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
              setItemData(expenseReimbursementItemViewHolder, detailList);
            }
          }
          common01Response.details = null;
        }
      }


    } else if (holder instanceof NewOaStampAddButtonViewHolder) {
      //增加费用明细按钮
      NewOaStampAddButtonViewHolder newOaStampAddButtonForComputerViewHolder = (NewOaStampAddButtonViewHolder) holder;
      newOaStampAddButtonForComputerViewHolder.commentTv.setText("添加图书订购明细");
      newOaStampAddButtonForComputerViewHolder.addUseDetails
              .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Adds to the captured container, which the first bind of type 38 sets up.
                  initViewForUseDetails(newOaInsertViewGroupViewHolderForUseDetail, true, null);
                }
              });
    } else if (holder instanceof MuiltInputItemViewHolder) {
      totalFeeMuiltInputItemViewHolder = (MuiltInputItemViewHolder) holder;
      totalFeeMuiltInputItemViewHolder.textview_ll.setVisibility(View.VISIBLE);
      totalFeeMuiltInputItemViewHolder.textview_title_tv.setText("费用金额合计(元）");
      totalFeeMuiltInputItemViewHolder.textview_redstar.setVisibility(View.GONE);
      // Shows the saved total once; after that, totals come from refreshData.
      if (common01Response != null) {
        if (common01Response.apply != null) {
          if (common01Response.apply.totalMoney != null) {
            setMoneyTextView(common01Response.apply.totalMoney, totalFeeMuiltInputItemViewHolder.textview_tv);
            common01Response.apply.totalMoney = null;
          }
        }
      }
    } else if (holder instanceof NewOaComputerApplyReasonViewHolder) {
      //延迟原因和备注
      NewOaComputerApplyReasonViewHolder newOaComputerApplyReasonViewHolder = (NewOaComputerApplyReasonViewHolder) holder;
      // Reads the 1 or 2 tag set in onCreateViewHolder to tell the two reason boxes apart.
      int type = (int) newOaComputerApplyReasonViewHolder.totalView.getTag();
      switch (type) {
        case 1:
          this.newOaComputerApplyReasonViewHolder1 = newOaComputerApplyReasonViewHolder;
          newOaComputerApplyReasonViewHolder.topHighView.setVisibility(View.GONE);
          newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("延迟原因");
          newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
          newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
          newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.GONE);
          //隐藏*
          newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.GONE);
          // Limits input to 200 characters, matching the 0/200 counter that the watcher keeps
          // updated.
          InputFilter[] filters1 = new InputFilter[1];
          filters1[0] = new InputFilter.LengthFilter(200);
          newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(filters1);
          TextWatcherUtilsForObject textWatcherUtilsForObject1 = new TextWatcherUtilsForObject();
          textWatcherUtilsForObject1.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String s) {
              // Updates through the field, which points at the holder most recently bound for this
              // box.
              newOaComputerApplyReasonViewHolder1.reasonAmountTv.setText(spannableStringBuilder);
            }
          });

          //这里将数据放进去
          if (common01Response != null) {
            if (common01Response.apply != null) {
              // Filled once from the loaded application. Because the field is then set to null,
              // the fallback in getCommitData only applies if this box is never bound.
              if (common01Response.apply.delayReason != null) {
                newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.setText(common01Response.apply.delayReason);
                common01Response.apply.delayReason = null;
              }
            }
          }
          break;
        case 2:
          this.newOaComputerApplyReasonViewHolder2 = newOaComputerApplyReasonViewHolder;
          newOaComputerApplyReasonViewHolder.topHighView.setVisibility(View.VISIBLE);
          newOaComputerApplyReasonViewHolder.reasonTitleTv.setText("备注");
          newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setHint("请输入");
          newOaComputerApplyReasonViewHolder.reasonAmountTv.setText("0/200");
          newOaComputerApplyReasonViewHolder.lineView.setVisibility(View.GONE);
          //隐藏*
          newOaComputerApplyReasonViewHolder.redstarTv.setVisibility(View.GONE);
          InputFilter[] filters2 = new InputFilter[1];
          filters2[0] = new InputFilter.LengthFilter(200);
          newOaComputerApplyReasonViewHolder.computerAppyTaskEt.setFilters(filters2);
          TextWatcherUtilsForObject textWatcherUtilsForObject2 = new TextWatcherUtilsForObject();
          textWatcherUtilsForObject2.setListener(newOaComputerApplyReasonViewHolder.computerAppyTaskEt, 200, new TextWatcherUtilsForObject.ITextWatcherListener() {
            @Override
            public void listenerEdit(SpannableStringBuilder spannableStringBuilder, String s) {
              newOaComputerApplyReasonViewHolder2.reasonAmountTv.setText(spannableStringBuilder);
            }
          });

          if (common01Response != null) {
            if (common01Response.apply != null) {
              // Same one-time prefill as the delay reason, for the remarks box.
              if (common01Response.apply.bz != null) {
                newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.setText(common01Response.apply.bz);
                common01Response.apply.bz = null;
              }
            }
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
      // The picture adapter, its four-column grid and its spacing decoration are set up once, so
      // rebinding does not stack decorations.
      if (newOaComputerAddPicAdapter == null) {
        newOaComputerAddPicAdapter = new NewOaAddPicAdapter(context, null);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new LeavePicSpaceItemDecoration(context));
        newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(layoutManager);
        newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);

      }

      if (common01Response != null) {
        if (common01Response.apply != null) {
          if (common01Response.apply.fileList != null) {
            // Loaded attachments are handed to the picture adapter once, as UploadFile entries
            // that carry only the URL; getCommitData restores their saved names from fileList.
            if (isHaveUseOldPic) {
              isHaveUseOldPic = false;

              List<UploadFile> list = new ArrayList<>();
              for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.apply.fileList) {
                UploadFile uploadFile = new UploadFile();
                uploadFile.url = picInfo.url;
                list.add(uploadFile);
              }
              newOaComputerAddPicAdapter.setPicPathList(list);
            }
          }
        }
      }

    } else if (holder instanceof ApproveNodeViewHolder) {
      if (approveNodes != null) {
        // nodesMap gives this position's index in approveNodes; for example, position 9 maps to
        // the first named node.
        int nodePosition = nodesMap.get(position);
        ApproveNodeViewHolder approveNodeViewHolder = (ApproveNodeViewHolder) holder;
        approveNodeViewHolder.approvalSuggestTv.setText("");
        approveNodeViewHolder.nodeTimeTv.setText("");
        ApproveNodes approveNode = approveNodes.get(nodePosition);
        ApplyDetailCellEntity.ApproveNodeEntity approveNodeEntity = new ApplyDetailCellEntity.ApproveNodeEntity();
        approveNodeEntity.statusEnum = new ConstantEntity();
        approveNodeEntity.statusEnum.desc = approveNode.taskStatusStr;
        if (approveNode.endTime != null) {
          approveNodeEntity.createTime = approveNode.endTime;
        }
        approveNodeEntity.staffs = approveNode.staffList;
        approveNodeEntity.remark = approveNode.comment;
        // Passes the node index and the total node count to the base-class node drawing.
        operateOrganizationNodeForNewOa(approveNodeViewHolder, approveNodeEntity, nodePosition, approveNodes.size());
      }
    }
  }

  /**
   * Fills one detail row from a saved detail. Timestamps become year-month-day text, the same form
   * the date pickers write and getCommitData parses back.
   */
  private void setItemData(ExpenseReimbursementItemViewHolder expenseReimbursementItemViewHolder, NewOaCommon01ApplyRequest.Detail detailList) {
    expenseReimbursementItemViewHolder.costNameEt.setText(detailList.name);
    expenseReimbursementItemViewHolder.estimatedReimbursementTimeTv.setText(TimeUtils.timeStampToYMD(detailList.expTime));
    expenseReimbursementItemViewHolder.actualOccurrenceTimeTv.setText(TimeUtils.timeStampToYMD(detailList.buyTime));
    setMoneyEditText(detailList.money, expenseReimbursementItemViewHolder.costAmountEt);
  }

  /**
   * Inflating with a null parent ignores the layout's own root params, so full-width, wrap-content
   * params are set by hand before the view is inserted.
   */
  private ExpenseReimbursementItemViewHolder getExpenseReimbursementItemViewHolder() {
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    View view = LayoutInflater.from(context).inflate(R.layout.expense_reimbursement_item, null);
    view.setLayoutParams(layoutParams);
    ExpenseReimbursementItemViewHolder expenseReimbursementItemViewHolder = new ExpenseReimbursementItemViewHolder(view);
    return expenseReimbursementItemViewHolder;
  }

  //费用明细的view
  private ExpenseReimbursementItemViewHolder initViewForUseDetails(final NewOaInsertViewGroupViewHolder newOaInsertViewGroupViewHolder, boolean isInsertView, ImageView oldImageView) {

    // Creates one detail row, wires its date pickers, copy and delete buttons and amount limits,
    // and adds it to the container. When isInsertView is true the row is inserted; otherwise it is
    // placed through copyView relative to oldImageView, the copy icon of the source row.
    ExpenseReimbursementItemViewHolder expenseReimbursementItemViewHolder = getExpenseReimbursementItemViewHolder();
    //显示title
    expenseReimbursementItemViewHolder.itemTitle.setVisibility(View.VISIBLE);
    //隐藏删除按钮
    expenseReimbursementItemViewHolder.deleteIv.setVisibility(View.INVISIBLE);
    // Each picker callback writes format1 text into the field of its own row, which the closure
    // captures.
    TimeDialog.Callback callbackStartTime = new TimeDialog.Callback() {
      @Override
      public void timeChosen(Calendar currentSelectCalendar, String currentSelectString) {
        String timeForMAndH = format1.format(currentSelectCalendar.getTime());
        expenseReimbursementItemViewHolder.actualOccurrenceTimeTv.setText(timeForMAndH);
      }
    };
    //实际发生时间
    expenseReimbursementItemViewHolder.actualOccurrenceTimeTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TimeDialog timeDialog = new TimeDialog(context, callbackStartTime, 0, null, null);
        timeDialog.show();
      }
    });

    TimeDialog.Callback callbackEndTime = new TimeDialog.Callback() {
      @Override
      public void timeChosen(Calendar currentSelectCalendar, String currentSelectString) {
        String string = format1.format(currentSelectCalendar.getTime());
        expenseReimbursementItemViewHolder.estimatedReimbursementTimeTv.setText(string);
      }
    };
    //预计报销时间
    expenseReimbursementItemViewHolder.estimatedReimbursementTimeTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TimeDialog timeDialog = new TimeDialog(context, callbackEndTime, 0, null, null);
        timeDialog.show();
      }
    });

    expenseReimbursementItemViewHolder.copyIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A copy is a new row made through the non-insert path. The source's name, dates and
        // amount are copied in only when non-empty, so empty source fields leave the copy's fields
        // empty.
        ExpenseReimbursementItemViewHolder useEquipmentDetailsViewHolderForCopy = initViewForUseDetails(newOaInsertViewGroupViewHolder, false, (ImageView) v);
        // The source row's holder comes from the tag_object tag set on the copy icon below.
        ExpenseReimbursementItemViewHolder useEquipmentDetailsViewHolderForAdd = (ExpenseReimbursementItemViewHolder) v.getTag(R.id.tag_object);
        if (EditTextUtils.isHaveValueForEditText(useEquipmentDetailsViewHolderForAdd.costNameEt)) {
          useEquipmentDetailsViewHolderForCopy.costNameEt.setText(EditTextUtils.getHaveValueForEditText(useEquipmentDetailsViewHolderForAdd.costNameEt).value);
        }
        if (TextViewUtil.isHaveValueForTextView(useEquipmentDetailsViewHolderForAdd.actualOccurrenceTimeTv)) {
          useEquipmentDetailsViewHolderForCopy.actualOccurrenceTimeTv
                  .setText(useEquipmentDetailsViewHolderForAdd.actualOccurrenceTimeTv.getText().toString());
        }
        if (TextViewUtil.isHaveValueForTextView(useEquipmentDetailsViewHolderForAdd.estimatedReimbursementTimeTv)) {
          useEquipmentDetailsViewHolderForCopy.estimatedReimbursementTimeTv
                  .setText(useEquipmentDetailsViewHolderForAdd.estimatedReimbursementTimeTv.getText().toString());
        }
        if (EditTextUtils.isHaveValueForEditText(useEquipmentDetailsViewHolderForAdd.costAmountEt)) {
          setMoneyEditText(EditTextUtils.getHaveValueForEditText(useEquipmentDetailsViewHolderForAdd.costAmountEt).value, useEquipmentDetailsViewHolderForCopy.costAmountEt);
        }
      }
    });

    //删除
    expenseReimbursementItemViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v1) {
        // Asks for confirmation first; only the confirm click removes the row, which it finds
        // through the delete icon's tag set below.
        sureBackPopw = new NCommontPopw((Activity) mContext, "确定删除该明细吗?", new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            View useEquipmentItemView = (View) v1.getTag();
            newOaInsertViewGroupViewHolder.removeView(useEquipmentItemView);
            sureBackPopw.myDismiss();
          }
        });
      }
    });
    //修改为小数点只能保留两位数字
    afterDotTwo(expenseReimbursementItemViewHolder.costAmountEt);
    //把自己item和父节点关联起来
    View view = expenseReimbursementItemViewHolder.getViewForNewOa();
    // These tags link the buttons to this row: the delete icon carries the row view to remove, and
    // the copy icon carries the holder to copy from.
    expenseReimbursementItemViewHolder.deleteIv.setTag(view);
    expenseReimbursementItemViewHolder.copyIv.setTag(R.id.tag_object, expenseReimbursementItemViewHolder);
    if (isInsertView) {
      newOaInsertViewGroupViewHolder.insertView(view);
    } else {
      newOaInsertViewGroupViewHolder.copyView(oldImageView, view);
    }
    return expenseReimbursementItemViewHolder;
  }

  /**
   * Caps an amount box at 10 characters without a dot, 9 digits before a dot and 2 after it. It
   * allows no leading zero unless a dot follows, and posts SHUZHI_JISUAN after every change. Each
   * setText here runs the same watcher again on the shortened text.
   */
  public void afterDotTwo(final EditText editText) {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
          // A dot after the ninth character cuts the text to its first nine characters and drops
          // the dot; for example, 1234567890. becomes 123456789.
          if (s.toString().indexOf(".") > 8) {
            s = s.toString().subSequence(0, 9);
            editText.setText(s);
            editText.setSelection(s.length());
          }
        } else {
          // Without a dot, input stops at 10 characters; for example, an eleventh digit typed
          // after 1234567890 is cut off.
          if (s.toString().length() > 10) {
            s = s.toString().subSequence(0, 10);
            editText.setText(s);
            editText.setSelection(10);
          }
        }

        if (s.toString().contains(".")) {
          // More than two digits after the dot are cut; for example, 12.345 has three, so it
          // becomes 12.34.
          if (s.length() - 1 - s.toString().indexOf(".") > 2) {
            s = s.toString().subSequence(0,
                    s.toString().indexOf(".") + 2 + 1);
            editText.setText(s);
            editText.setSelection(s.length());
          }
        }
        // A leading 0 followed by anything but a dot is cut back to 0; for example, 05 becomes 0,
        // while 0.5 stays.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
          if (!s.toString().substring(1, 2).equals(".")) {
            editText.setText(s.subSequence(0, 1));
            editText.setSelection(1);
            return;
          }
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        Editable editable = editText.getText();
        if (editable != null) {
          String string = editable.toString().trim();
          if (string != null) {
            if (!string.equals("")) {
              // A leading dot gets a 0 in front, and the cursor is placed after the dot; for
              // example, .5 becomes 0.5.
              if (string.substring(0, 1).equals(".")) {
                string = "0" + string;
                editText.setText(string);
                editText.setSelection(2);
              }
            }
          }
        }

        // Posted after every text change, including the ones made by setText here and by the
        // prefill in setItemData.
        EventBus.getDefault().post(new EventBusEntity("SHUZHI_JISUAN", null));
      }
    });
  }

  //获取提交的数据
  public NewOaCommon01ApplyRequest getCommitData() {
    //部分数据监测
    NewOaCommon01ApplyRequest newOaCommon01ApplyRequest = new NewOaCommon01ApplyRequest();
    // Checks run in form order: department, cost type, then each detail row's name, actual date,
    // expected date, date order and amount, then attachment sizes. The first failure shows a toast
    // and returns null, so a null result means the form is not ready to submit.
    newOaCommon01ApplyRequest.apply = new NewOaCommon01ApplyRequest.Apply();
    // The tag is the KeyValueData set by setSmgTypeSign or by the prefill; the head row must be
    // bound for this read to work.
    if (expenseReimbursementHeadViewHolder.expenseDepartmentTv.getTag() != null) {
      KeyValueResponse.KeyValueData keyValueData = (KeyValueResponse.KeyValueData) expenseReimbursementHeadViewHolder.expenseDepartmentTv.getTag();
      newOaCommon01ApplyRequest.apply.moneyDeptId = keyValueData.valuekey;
      newOaCommon01ApplyRequest.apply.moneyDept = keyValueData.valueshow;
    } else {
      ToastAlert.showShortForNewOa("请选择费用所属部门");
      return null;
    }

    if (EditTextUtils.isHaveValueForEditText(expenseReimbursementHeadViewHolder.costTypeEt)) {
      newOaCommon01ApplyRequest.apply.moneyType = EditTextUtils.getHaveValueForEditText(expenseReimbursementHeadViewHolder.costTypeEt).value;
    } else {
      ToastAlert.showShortForNewOa("请输入费用类型");
      return null;
    }
    ////关联数据赋值
    if (relatedOrderData != null) {
      // The related name is joined as userName-appliCode, the form that onBindViewHolder splits
      // again on reload.
      newOaCommon01ApplyRequest.apply.relatedName = relatedOrderData.userName + "-" + relatedOrderData.appliCode;
      newOaCommon01ApplyRequest.apply.relatedKeyName = relatedOrderData.appliTypeName;
      newOaCommon01ApplyRequest.apply.relatedType = relatedOrderData.appliType;
      newOaCommon01ApplyRequest.apply.relatedId = relatedOrderData.id;
    }
    List<NewOaCommon01ApplyRequest.Detail> details;
    if (newOaInsertViewGroupViewHolderForUseDetail != null) {
      LinearLayout linearLayout = newOaInsertViewGroupViewHolderForUseDetail.insertViewGroup;
      int childCount = linearLayout.getChildCount();
      // A bound container with no children leaves details null without a toast; only a container
      // that was never bound is refused below.
      if (childCount > 0) {
        details = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
          NewOaCommon01ApplyRequest.Detail detail = new NewOaCommon01ApplyRequest.Detail();
          View childAt = linearLayout.getChildAt(i);
          Object tag = childAt.getTag();
          if (tag != null) {
            ExpenseReimbursementItemViewHolder expenseReimbursementItemViewHolder = (ExpenseReimbursementItemViewHolder) tag;
            //添加数据
            if (EditTextUtils.isHaveValueForEditText(expenseReimbursementItemViewHolder.costNameEt)) {
              detail.name = EditTextUtils.getHaveValueForEditText(expenseReimbursementItemViewHolder.costNameEt).value;
            } else {
              // Row numbers in the messages count from 1, so the second row reports as 费用明细2.
              int j = i + 1;
              ToastAlert.showShortForNewOa("费用明细" + j + "：请输入费用名称");
              return null;
            }

            if (TextViewUtil.isHaveValueForTextView(expenseReimbursementItemViewHolder.actualOccurrenceTimeTv)) {
              try {
                // The date text must parse through TimeUtils.dateToStamp; a parse failure gives
                // the same message as an empty field.
                long date = TimeUtils.dateToStamp(expenseReimbursementItemViewHolder.actualOccurrenceTimeTv.getText().toString());
                detail.buyTime = date;
              } catch (Exception e) {
                int j = i + 1;
                ToastAlert.showShortForNewOa("费用明细" + j + "：请选择实际发生时间");
                return null;
              }
            } else {
              int j = i + 1;
              ToastAlert.showShortForNewOa("费用明细" + j + "：请选择实际发生时间");
              return null;
            }

            if (TextViewUtil.isHaveValueForTextView(expenseReimbursementItemViewHolder.estimatedReimbursementTimeTv)) {
              try {
                long date = TimeUtils.dateToStamp(expenseReimbursementItemViewHolder.estimatedReimbursementTimeTv.getText().toString());
                detail.expTime = date;
              } catch (Exception e) {
                int j = i + 1;
                ToastAlert.showShortForNewOa("费用明细" + j + "：请选择预计报销时间");
                return null;
              }
            } else {
              int j = i + 1;
              ToastAlert.showShortForNewOa("费用明细" + j + "：请选择预计报销时间");
              return null;
            }

            // The same day on both dates is allowed; only an expected date earlier than the actual
            // date is refused.
            if (detail.expTime < detail.buyTime) {
              int j = i + 1;
              ToastAlert.showShortForNewOa("费用明细" + j + "：预计报销时间必须大于等于实际发生时间");
              return null;
            }

            if (EditTextUtils.isHaveValueForEditText(expenseReimbursementItemViewHolder.costAmountEt)) {
              detail.money = EditTextUtils.getHaveValueForEditText(expenseReimbursementItemViewHolder.costAmountEt).value;
              // Amounts of zero, such as 0 or 0.00, are refused. afterDotTwo has already capped
              // the length and the number of decimals.
              double v = Double.parseDouble(detail.money);
              if (v <= 0.0) {
                int j = i + 1;
                ToastAlert.showShortForNewOa("费用明细" + j + "：费用金额必须大于0");
                return null;
              }
            } else {
              int j = i + 1;
              ToastAlert.showShortForNewOa("费用明细" + j + "：请输入费用金额");
              return null;
            }

          } else {
            // A container child without a holder tag stops the submit.
            ToastAlert.showShortForNewOa("提交失败");
            return null;
          }
          details.add(detail);
        }
        newOaCommon01ApplyRequest.details = details;
      }
    } else {
      ToastAlert.showShortForNewOa("请输入明细");
      return null;
    }

    //自计算
    if (totalFeeMuiltInputItemViewHolder != null) {
      // Sends the total as shown, so it reflects the detail amounts as of the last refreshData
      // call.
      newOaCommon01ApplyRequest.apply.totalMoney = totalFeeMuiltInputItemViewHolder.textview_tv.getText().toString();
    } else if (newOaCommon01ApplyRequest.details != null) {
      // The total row was never bound, so the sum refreshData would show is sent.
      newOaCommon01ApplyRequest.apply.totalMoney = detailSum().stripTrailingZeros().toPlainString();
    }

    //延迟原因
    if (newOaComputerApplyReasonViewHolder1 != null) {
      //延迟原因非必输
      if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder1.computerAppyTaskEt)) {
        newOaCommon01ApplyRequest.apply.delayReason = newOaComputerApplyReasonViewHolder1.computerAppyTaskEt.getEditableText().toString();
      }
    } else {
      // When the delay box was never bound, the saved value is still in common01Response, since
      // only binding sets it to null.
      if (common01Response != null) {
        if (common01Response.apply != null) {
          newOaCommon01ApplyRequest.apply.delayReason = common01Response.apply.delayReason;
        }
      }
    }


    //备注
    if (newOaComputerApplyReasonViewHolder2 != null) {
      //备注非必输
      if (EditTextUtils.isHaveValueForEditText(newOaComputerApplyReasonViewHolder2.computerAppyTaskEt)) {
        newOaCommon01ApplyRequest.apply.bz = newOaComputerApplyReasonViewHolder2.computerAppyTaskEt.getEditableText().toString();
      }
    } else {
      // Same fallback as the delay reason, for the remarks.
      if (common01Response != null) {
        if (common01Response.apply != null) {
          newOaCommon01ApplyRequest.apply.bz = common01Response.apply.bz;
        }
      }
    }


    //添加图片数据
    if (newOaUpDateFileViewHolder == null) {
      // When the attachment row was never bound, the saved file list is sent as it is.
      if (common01Response != null) {
        if (common01Response.apply != null) {
          newOaCommon01ApplyRequest.apply.fileList = common01Response.apply.fileList;
        }
      }
    } else {
      // Each URL becomes a PicInfo. It takes its saved name if it was one of the loaded files, and
      // otherwise the text after its last slash; for example, /sdcard/a/b.jpg is named b.jpg.
      List<String> picInfoList = newOaComputerAddPicAdapter.getPicInfoList();
      List<NewOaEngravingStampReApply.PicInfo> listPicInfo = new ArrayList<>();
      int picSize = picInfoList.size();
      Map<String, String> picNames = new HashMap<>();
      //已有附件沿用原文件名
      if (common01Response != null) {
        if (common01Response.apply != null) {
          if (common01Response.apply.fileList != null) {
            for (NewOaEngravingStampReApply.PicInfo picInfo : common01Response.apply.fileList) {
              picNames.put(picInfo.url, picInfo.name);
            }
          }
        }
      }
      for (String url : picInfoList) {
        NewOaEngravingStampReApply.PicInfo picInfo = new NewOaEngravingStampReApply.PicInfo();
        String[] splitUrl = url.split("/");
        if (splitUrl.length > 0) {
          if (picNames.get(url) != null) {
            picInfo.name = picNames.get(url);
          } else {
            picInfo.name = splitUrl[splitUrl.length - 1];
          }
        }
        picInfo.url = url;
        listPicInfo.add(picInfo);
      }
      //将超过大小的图片编号取出来
      List<Integer> lengthOverLimitIndexList = new ArrayList<>();
      // 10 × 1024 × 1024 = 10,485,760 bytes. Only paths without "http", treated as new local
      // pictures, are measured against it.
      long mb = 10 * 1024 * 1024;
      for (int i = 0; i < picSize; i++) {
        String path = picInfoList.get(i);
        //只检验本地新图片
        if (!path.contains("http") && FileUtil.isMoreThanManyBits(path, mb)) {
          lengthOverLimitIndexList.add(i);
        }
      }
      int lengthOverSize = lengthOverLimitIndexList.size();
      if (lengthOverSize > 0) {
        String numStr = "";
        // The listed numbers are indices counted from 0 and joined by 、; for example, too-large
        // third and fifth pictures give 图片2、4超过了10MB.
        for (int i = 0; i < lengthOverSize; i++) {
          if (i == 0) {
            numStr += lengthOverLimitIndexList.get(i) + "";
          } else {
            numStr += "、" + lengthOverLimitIndexList.get(i);
          }
        }
        ToastAlert.showLong(context, "图片" + numStr + "超过了10MB");
        return null;
      }
      // An empty picture list leaves fileList unset.
      if (listPicInfo.size() > 0) {
        newOaCommon01ApplyRequest.apply.fileList = listPicInfo;
      }
    }

    return newOaCommon01ApplyRequest;
  }


  /**
   * Nine fixed rows fill positions 0 to 8. Each approval node with a non-null name adds a type-3
   * row and records its position in nodesMap; for example, nodes A, unnamed B and C add positions
   * 9 and 10, mapped to node indices 0 and 2. approveNodes must be non-null whenever
   * applyDetailRespDto is set.
   */
  private void createTypeList() {
    typeList = new ArrayList<>();
    typeList.add(0);
    //流程类型显示
    typeList.add(23);
    //费用报销头部信息
    typeList.add(80);
    //费用明细
    typeList.add(38);
    //添加费用明细按钮
    typeList.add(33);
    //费用金额合计
    typeList.add(81);
    //延迟原因
    typeList.add(82);
    //备注
    typeList.add(83);
    //附件
    typeList.add(84);
    //下半部分审批流类型
    if (applyDetailRespDto != null) {
      approveNodes = applyDetailRespDto.approveNodes;
      int approveNodesSize = approveNodes.size();
      for (int i = 0; i < approveNodesSize; i++) {
        if (approveNodes.get(i).name != null) {
          typeList.add(3);
          int nNumType = typeList.size() - 1;
          int nNumPosition = i;
          nodesMap.put(nNumType, nNumPosition);
        }
      }
    }
  }


  @Override
  public int getItemViewType(int position) {
    // Each position indexes typeList directly, so the adapter has exactly one row per entry.
    return typeList.get(position);
  }

  @Override
  public int getItemCount() {
    return typeList.size();
  }


}
