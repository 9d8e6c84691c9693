package com.melnono.oa.ui.home.work.approvemsg.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ApplyListCellEntity;
import com.melnono.oa.manage.service.impl.approve.ApplyTypeEnum;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.approvemsg.IApplyDetailDialogListener;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemBussinessTripViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemBussinessTripViewHolderNewEhr;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemCheckMonthSalaryViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemCheckYearBonusViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemContractReNewViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemDeferredAttendanceViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemEnterNewViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemEnterViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemGooutViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemGooutViewHolderNewEhr;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemJoinViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemLeaveNewViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemLeaveViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemMianZhiViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemModifyPositionViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemModifyPositionViewHolderNewEhr;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemModifySalaryViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemPayExecutiveViewHolderNewEhr;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemVacationNewViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemVacationViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemWorkOverTimeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemWorkOverTimeViewHolderNewEhr;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemZhuanZhengViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemworktargetViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.BaseApprovalItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.UnknownItemViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.NewApprovalConditionEnum;
import com.melnono.oa.ui.view.dialog.TDialog;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ApprovalMsgFragmentRecycleViewAdapter extends RecyclerView.Adapter<BaseApprovalItemViewHolder> {
    public interface AdapterCallBack {
        void doRefresh();
    }

    private AdapterCallBack adapterCallBack;

    private Context context;
    private List<ApplyListCellEntity> applyListCellEntityList;
    private int type;
    private String pageKey = "";

    /**
     * Always prints two decimals, for example 1234.5 becomes "1234.50" and 7 becomes "7.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * SimpleDateFormat is not thread-safe. These instances belong to this adapter and should only
     * be used from the main thread.
     */
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
    private NewApprovalConditionEnum newApprovalConditionEnum;
    private boolean mIsProxy = false;
    private boolean isFromForward = false;
    private boolean isFromRedAndWhite = false;

    public void setFromRedAndWhite(boolean fromRedAndWhite) {
        isFromRedAndWhite = fromRedAndWhite;
    }

    public void setFromForward(boolean fromForward) {
        isFromForward = fromForward;
    }

    public void setAdapterCallBack(AdapterCallBack adapterCallBack) {
        this.adapterCallBack = adapterCallBack;
    }

    /**
     * Lets one adapter instance switch to another page without being rebuilt. The new pageKey is
     * used by events posted after this call.
     */
    public void setConfig(String pageKey, int type) {
        this.pageKey = pageKey;
        this.type = type;
    }

    /**
     * newApprovalConditionEnum stays null with this constructor. Use the other constructor when a
     * condition is needed.
     */
    public ApprovalMsgFragmentRecycleViewAdapter(Context context, List<ApplyListCellEntity> applyListCellEntityList, String pageKey, int type, String fragmentFrom) {
        this.context = context;
        this.applyListCellEntityList = applyListCellEntityList;
        this.pageKey = pageKey;
        this.type = type;
        // mIsProxy is true only for the exact string "proxyFragment". A null or different
        // fragmentFrom gives false.
        mIsProxy = "proxyFragment".equals(fragmentFrom);
    }

    public ApprovalMsgFragmentRecycleViewAdapter(Context context, List<ApplyListCellEntity> applyListCellEntityList, String pageKey, int type, String fragmentFrom, NewApprovalConditionEnum newApprovalConditionEnum) {
        this.newApprovalConditionEnum = newApprovalConditionEnum;
        this.context = context;
        this.applyListCellEntityList = applyListCellEntityList;
        this.pageKey = pageKey;
        this.type = type;
        mIsProxy = "proxyFragment".equals(fragmentFrom);
    }

    /**
     * Never returns null. A missing list is replaced by an empty ArrayList, which is stored, so
     * later calls and the adapter share the same instance.
     */
    public List<ApplyListCellEntity> getApplyListCellEntityList() {
        if (applyListCellEntityList == null) {
            applyListCellEntityList = new ArrayList<>();
        }
        return applyListCellEntityList;
    }

    /**
     * Replaces the list reference without copying it and starts hashMap empty, so holders mapped
     * to the old data are dropped. The list passed in may be null; getApplyListCellEntityList then
     * substitutes an empty list.
     */
    public void setData(List<ApplyListCellEntity> applyListCellEntityList) {
        this.applyListCellEntityList = applyListCellEntityList;
        hashMap = new HashMap<>();
        this.notifyDataSetChanged();
    }

    private Map<Long, BaseApprovalItemViewHolder> hashMap = new HashMap<>();
    private Map<Long, BaseApprovalItemViewHolder> baseApprovalItemViewHolderMap = new HashMap<>();

    /**
     * Hides the unread dot for the row holding approvalId. It does nothing when no holder is
     * mapped to that id or the holder has no readCircleIv.
     */
    public void redPointSetting(long approvalId) {
        BaseApprovalItemViewHolder baseApprovalItemViewHolder = baseApprovalItemViewHolderMap.get(approvalId);
        if (baseApprovalItemViewHolder != null && baseApprovalItemViewHolder.readCircleIv != null) {
            baseApprovalItemViewHolder.readCircleIv.setVisibility(View.GONE);

        }
    }

    //同意：弹出意见框，确认后通过BUS通知列表处理
    private void passAction(long approvalId) {
        // context must be an AppCompatActivity. Any other Context fails this cast with a
        // ClassCastException when the dialog is opened.
        new ApplyDetailHelper().showApplyAgreeDialog((AppCompatActivity) context, new IApplyDetailDialogListener() {
            @Override
            public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                // The dialog is dismissed before the event is posted, so it is closed even if a
                // subscriber runs synchronously and refreshes the list.
                if (tDialog != null) {
                    tDialog.dismiss();
                }
                ApprovalOperateEventbus eventbus = new ApprovalOperateEventbus();
                eventbus.id = approvalId;
                eventbus.msg = suggestMsg;
                // pageKey goes out as fragmentType so that listeners can tell which list page the
                // operation came from. setConfig can change it after construction.
                eventbus.fragmentType = ApprovalMsgFragmentRecycleViewAdapter.this.pageKey;
                eventbus.status = 0;
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_LIST_OPERATE_LOGIC", eventbus));
            }
        });
    }

    //驳回：意见必填，确认后通过BUS通知列表处理
    private void rejectAction(long approvalId) {
        new ApplyDetailHelper().showApplyRejectDialog((AppCompatActivity) context, new IApplyDetailDialogListener() {
            @Override
            public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                // A rejection needs a non-empty opinion. On empty input the dialog stays open and
                // no event is posted, unlike passAction, which accepts an empty opinion.
                if (TextUtils.isEmpty(suggestMsg)) {
                    ToastAlert.showShort("\u8bf7\u8f93\u5165\u9a73\u56de\u610f\u89c1");
                    return;
                }
                if (tDialog != null) {
                    tDialog.dismiss();
                }
                ApprovalOperateEventbus eventbus = new ApprovalOperateEventbus();
                eventbus.id = approvalId;
                eventbus.msg = suggestMsg;
                eventbus.fragmentType = ApprovalMsgFragmentRecycleViewAdapter.this.pageKey;
                // status 1 marks a rejection and passAction sends 0 for approval. Receivers of
                // APPROVAL_LIST_OPERATE_LOGIC tell the two apart only by this value.
                eventbus.status = 1;
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_LIST_OPERATE_LOGIC", eventbus));
            }
        });
    }

    @Override
    public BaseApprovalItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ApplyTypeEnum applyTypeEnum = ApplyTypeEnum.getEnumById(viewType);
        BaseApprovalItemViewHolder holder;
        View itemView;
        //按审批类型的枚举序号选择布局和ViewHolder
        switch (applyTypeEnum.ordinal()) {
            //入职
            case 1:
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself; parent is passed only so its layout params apply.
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_enter, parent, false);
                holder = new ApprovalItemEnterViewHolder(itemView);
                break;
            case 2:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_checkmonthsalary, parent, false);
                holder = new ApprovalItemCheckMonthSalaryViewHolder(itemView);
                break;
            case 3:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_join, parent, false);
                holder = new ApprovalItemJoinViewHolder(itemView);
                break;
            //转岗
            case 4:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_modifyposition, parent, false);
                holder = new ApprovalItemModifyPositionViewHolder(itemView);
                break;
            //离职
            case 5:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_leave, parent, false);
                holder = new ApprovalItemLeaveViewHolder(itemView);
                break;
            //合同续签
            case 6:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_contractrenew, parent, false);
                holder = new ApprovalItemContractReNewViewHolder(itemView);
                break;
            case 7:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_setworktarget, parent, false);
                holder = new ApprovalItemworktargetViewHolder(itemView);
                break;
            case 8:
                // Ordinal 8 reuses the modifyposition layout but binds it with the salary holder.
                // Both holders must agree on that layout's view ids.
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_modifyposition, parent, false);
                holder = new ApprovalItemModifySalaryViewHolder(itemView);
                // Several holder classes serve more than one ordinal, and the R.id.tag_object
                // value on the root view tells them apart. Here ordinal 8 is variant 0 of
                // ApprovalItemModifySalaryViewHolder and ordinal 29 is variant 1. Keep each number
                // unique within a holder class.
                holder.getRootView().setTag(R.id.tag_object,0);
                break;
            //出差
            case 9:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_bussinesstrip, parent, false);
                holder = new ApprovalItemBussinessTripViewHolder(itemView);
                break;
            case 10:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_vacation, parent, false);
                holder = new ApprovalItemVacationViewHolder(itemView);
                break;
            case 11:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_goout, parent, false);
                holder = new ApprovalItemGooutViewHolder(itemView);
                break;
            //加班
            case 12:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_workovertime, parent, false);
                holder = new ApprovalItemWorkOverTimeViewHolder(itemView);
                break;
            case 13:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_deferredattendance, parent, false);
                holder = new ApprovalItemDeferredAttendanceViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,0);
                break;
            //年度奖金审批
            case 14:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_checkyearbonus, parent, false);
                holder = new ApprovalItemCheckYearBonusViewHolder(itemView);
                break;
            //离职，新ehr
            case 15:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_leave_new, parent, false);
                holder = new ApprovalItemLeaveNewViewHolder(itemView);
                break;
            //入职,新ehr
            case 17:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_enter, parent, false);
                holder = new ApprovalItemEnterNewViewHolder(itemView);
                break;
            case 19:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_vacation, parent, false);
                holder = new ApprovalItemVacationNewViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,0);
                break;
            case 18:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_red_white, parent, false);
                // Ordinals 19, 18 and 20 all use ApprovalItemVacationNewViewHolder with tags 0, 1
                // and 2. Ordinals 18 and 20 also inflate different layouts, so the holder must
                // cope with the views of all three.
                holder = new ApprovalItemVacationNewViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,1);
                break;
            case 20:
                itemView = LayoutInflater.from(context).inflate(R.layout.regular_item, parent, false);
                holder = new ApprovalItemVacationNewViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,2);
                break;
            //转岗new
            case 21:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_modifyposition, parent, false);
                holder = new ApprovalItemModifyPositionViewHolderNewEhr(itemView);
                break;
            case 22:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_goout, parent, false);
                holder = new ApprovalItemGooutViewHolderNewEhr(itemView);
                break;
            case 23:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_workovertime, parent, false);
                holder = new ApprovalItemWorkOverTimeViewHolderNewEhr(itemView);
                break;
            case 25:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_bussinesstrip, parent, false);
                holder = new ApprovalItemBussinessTripViewHolderNewEhr(itemView);
                break;
            case 26:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_pay_executive, parent, false);
                holder = new ApprovalItemPayExecutiveViewHolderNewEhr(itemView);
                break;
            case 27:
                // This is the same holder class as ordinal 13. Tag 1 here versus 0 there is the
                // only difference between the two.
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_deferredattendance, parent, false);
                holder = new ApprovalItemDeferredAttendanceViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,1);
                break;
            case 28:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_checkmonthsalary, parent, false);
                holder = new ApprovalItemCheckMonthSalaryViewHolder(itemView);
                break;
            case 29:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_modifyposition, parent, false);
                holder = new ApprovalItemModifySalaryViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,1);
                break;
            case 30:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_mianzhi, parent, false);
                holder = new ApprovalItemMianZhiViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,0);
                break;
            case 31:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_mianzhi, parent, false);
                holder = new ApprovalItemMianZhiViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,1);
                break;
            // This is out of numeric order but belongs with ordinals 30 and 31. The three share
            // ApprovalItemMianZhiViewHolder and the same layout, and differ only by tags 0, 1 and
            // 2.
            case 24:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_mianzhi, parent, false);
                holder = new ApprovalItemMianZhiViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,2);
                break;
            //转正
            case 32:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_zhuanzheng, parent, false);
                holder = new ApprovalItemZhuanZhengViewHolder(itemView);
                break;

            default:
                itemView = LayoutInflater.from(context).inflate(R.layout.unknown_list_item, parent, false);
                holder = new UnknownItemViewHolder(itemView);
                break;
        }
        return holder;
    }

}
