/*
 * Feeds a RecyclerView with approval rows of many request kinds, each drawn by its own view holder
 * class. getItemViewType hands each cell's approveType.id to onCreateViewHolder, which maps it
 * through ApplyTypeEnum and switches on the enum ordinal to pick a layout and a holder; holders
 * shared by several kinds also get a variant number in the root view's tag_object tag.
 * onBindViewHolder then branches on the holder class and that variant to parse the cell's JSON
 * content, fill the texts and attach click handling. Agree, reject and forward-reply actions go
 * through dialogs and Retrofit calls, and most end by posting EventBus events that the hosting
 * list screen handles. Two maps from approval id to holder let callers hide an unread dot or
 * change a row's status later without a full rebind.
 */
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
import android.content.Intent;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.AnnualBonusCheckEntity;
import com.melnono.oa.manage.entity.entity.BussinessTripEntity;
import com.melnono.oa.manage.entity.entity.ContractRenewEntity;
import com.melnono.oa.manage.entity.entity.DeferredAttendanceEntity;
import com.melnono.oa.manage.entity.entity.EnterEntity;
import com.melnono.oa.manage.entity.entity.GoOutEntity;
import com.melnono.oa.manage.entity.entity.LeaveEntity;
import com.melnono.oa.manage.entity.entity.MonthSalayCheckEntity;
import com.melnono.oa.manage.entity.entity.PersonAdjustEntity;
import com.melnono.oa.manage.entity.entity.PositionSalaryModEntity;
import com.melnono.oa.manage.entity.entity.ProbationTargetEntity;
import com.melnono.oa.manage.entity.entity.StaffJoinRespEntity;
import com.melnono.oa.manage.entity.entity.VacationEntity;
import com.melnono.oa.manage.entity.entity.WorkOverTimeEntity;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.approvemsg.bonus.BonusApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.businesstripapply.BusinessTripApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.conditionenum.HandleStatusEnum;
import com.melnono.oa.ui.home.work.approvemsg.contractrenewapply.ContractRenewApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.deferredattendanceapply.DeferredAttendanceApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.entryapply.EntryApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.joinapply.JoinApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.leaveapply.LeaveApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;
import com.melnono.oa.ui.home.work.approvemsg.overtimeapply.OvertimeApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.probationtargetmodapply.ProbationTargetModApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.quitapply.QuitApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.salarymodapply.SalaryModApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.staffmodapply.StaffModApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.vacationapply.VacationApplyActivity;
import com.melnono.oa.ui.home.work.vacation.VacationEnum;
import com.melnono.oa.ui.utils.StringUtils;
import java.lang.reflect.Type;
import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.graphics.Color;
import com.melnono.oa.manage.entity.response.ApprovalForwardDetailResponse;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalDetailEntity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalListEntity;
import com.melnono.oa.ui.home.work.approvemsg.JumpEventBusEntity;
import java.util.Iterator;
import java.util.Set;

/**
 * Each bind stores the cell in holder.applyListCellEntity and its adapter index in
 * holder.position, and changeItemStatus and changeItemHandleStatus read those two fields back
 * later. The context given to the constructors is cast to AppCompatActivity for every dialog and
 * for finish(), so it must be an activity of that type and not an application context.
 */
public class ApprovalMsgFragmentRecycleViewAdapter extends RecyclerView.Adapter<BaseApprovalItemViewHolder> {
    /**
     * Implemented by the host screen. doRefresh is called in only one place: after a
     * forwarded-item opinion is saved and the server answers with code 0 in addDeviceAction.
     */
    public interface AdapterCallBack {
        void doRefresh();
    }

    /**
     * May stay null. The single caller checks for null before invoking it, so a screen that never
     * registers a callback only loses the refresh after an opinion is added.
     */
    private AdapterCallBack adapterCallBack;

    /**
     * Used to inflate every row layout, to start the forwarding and web activities, and, after a
     * cast, as the owner activity of all dialogs.
     */
    private Context context;
    /**
     * Kept by reference exactly as passed in. Later changes by the caller appear at the next
     * notify call, and changeItemHandleStatus removes entries from this same list object.
     */
    private List<ApplyListCellEntity> applyListCellEntityList;
    /**
     * Tab or mode number from the host. It is passed on as whichTab in every detail-page jump, so
     * the detail screen can tell which tab the row came from.
     */
    private int type;
    /**
     * Name of the host page. It is compared with "startByMeFragment", "approveByMeFragment",
     * "approval_search_result" and "notifyToMeFragment" to choose the header text, the kind of
     * status label, whether action buttons appear and whether salaries are masked. It is also
     * copied into every operate event as fragmentType.
     */
    private String pageKey = "";

    /**
     * Money formatter with exactly two decimals. Stored amounts are divided by 100 before
     * formatting, so 1234567 becomes 12345.67 and 5 becomes 0.05.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Date-only pattern used for creation, effect, leave, trip and overtime dates.
     * SimpleDateFormat.format accepts either a Date or a Number of epoch milliseconds, so both
     * kinds of value are passed to it below.
     */
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Date-and-minute pattern used where the time of day matters: go-out start and end, and
     * attendance sign times.
     */
    private SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Set only by the six-argument constructor. When its EHR handle status is STARTFROMME, rows
     * use the requester's own "my request" header, exactly as on the startByMeFragment page; when
     * it is null, only the page key decides.
     */
    private NewApprovalConditionEnum newApprovalConditionEnum;
    /**
     * True when the constructor's fragmentFrom was "proxyFragment". It hides the approve bar,
     * shows the proxy bar with the principal's name, and makes the status label show the workflow
     * status instead of the personal handle status.
     */
    private boolean mIsProxy = false;
    /**
     * Forward mode. It stores the forward id in the row tags, switches on the colored forward
     * markers and the add-opinion button, changes headers to name the forwarder, and adds forward
     * data to detail-page jumps.
     */
    private boolean isFromForward = false;
    /**
     * When true, tapping an older-style row returns its approval id through an event and closes
     * the activity, instead of opening the detail page.
     */
    private boolean isFromRedAndWhite = false;

    /**
     * Only read when a row is clicked, so it can be changed at any time without rebinding.
     */
    public void setFromRedAndWhite(boolean fromRedAndWhite) {
        isFromRedAndWhite = fromRedAndWhite;
    }

    /**
     * Forward mode is read during binding, so set it before the rows are bound, or call a notify
     * method afterwards.
     */
    public void setFromForward(boolean fromForward) {
        isFromForward = fromForward;
    }

    /**
     * Replaces any earlier callback. Pass null to stop refreshes after an opinion is added.
     */
    public void setAdapterCallBack(AdapterCallBack adapterCallBack) {
        this.adapterCallBack = adapterCallBack;
    }

    /**
     * Changes the page key and tab without touching the data. Rows already drawn keep their old
     * headers, labels and listener values until they are bound again, so a notify call is needed
     * for the change to show.
     */
    public void setConfig(String pageKey, int type) {
        this.pageKey = pageKey;
        this.type = type;
    }

    /**
     * fragmentFrom is only compared with "proxyFragment". A null value leaves proxy mode off,
     * because equals is called on the literal string. The condition enum stays null with this
     * constructor.
     */
    public ApprovalMsgFragmentRecycleViewAdapter(Context context, List<ApplyListCellEntity> applyListCellEntityList, String pageKey, int type, String fragmentFrom) {
        this.context = context;
        this.applyListCellEntityList = applyListCellEntityList;
        this.pageKey = pageKey;
        this.type = type;
        // Proxy mode is fixed here and has no setter, so an adapter cannot switch in or out of
        // proxy mode after it is built.
        mIsProxy = "proxyFragment".equals(fragmentFrom);
    }

    /**
     * Same as the five-argument constructor, plus the condition enum that can turn on the
     * requester's own headers on pages other than startByMeFragment.
     */
    public ApprovalMsgFragmentRecycleViewAdapter(Context context, List<ApplyListCellEntity> applyListCellEntityList, String pageKey, int type, String fragmentFrom, NewApprovalConditionEnum newApprovalConditionEnum) {
        this.newApprovalConditionEnum = newApprovalConditionEnum;
        this.context = context;
        this.applyListCellEntityList = applyListCellEntityList;
        this.pageKey = pageKey;
        this.type = type;
        mIsProxy = "proxyFragment".equals(fragmentFrom);
    }

    /**
     * Lazily replaces a null list with an empty ArrayList and keeps it in the field, so a caller
     * can add cells to the returned list and then call notify.
     */
    public List<ApplyListCellEntity> getApplyListCellEntityList() {
        if (applyListCellEntityList == null) {
            applyListCellEntityList = new ArrayList<>();
        }
        return applyListCellEntityList;
    }

    /**
     * Swaps in a new list, clears the id-to-holder map used by the two status-change methods, and
     * redraws every row. The map used by redPointSetting is not cleared here; each bind overwrites
     * its entry for that row's id.
     */
    public void setData(List<ApplyListCellEntity> applyListCellEntityList) {
        this.applyListCellEntityList = applyListCellEntityList;
        hashMap = new HashMap<>();
        // A full refresh, with no item animations. Each visible row binds again and registers its
        // holder once more in both maps.
        this.notifyDataSetChanged();
    }

    /**
     * Maps an approval id to the holder that last bound it. It is filled in onBindViewHolder and
     * searched by changeItemStatus and changeItemHandleStatus. Because RecyclerView reuses
     * holders, an entry can point to a holder that now shows another row, so both readers check
     * the holder's stored cell id before acting.
     */
    private Map<Long, BaseApprovalItemViewHolder> hashMap = new HashMap<>();
    /**
     * Second id-to-holder map, read only by redPointSetting. It is filled at a later point of each
     * bind than hashMap and is never cleared in this class.
     */
    private Map<Long, BaseApprovalItemViewHolder> baseApprovalItemViewHolderMap = new HashMap<>();

    /**
     * Hides the unread dot of the holder last bound for approvalId. If that id was never bound,
     * for example a row not yet scrolled into view, or the holder has no dot view, the call does
     * nothing.
     */
    public void redPointSetting(long approvalId) {
        BaseApprovalItemViewHolder baseApprovalItemViewHolder = baseApprovalItemViewHolderMap.get(approvalId);
        if (baseApprovalItemViewHolder != null && baseApprovalItemViewHolder.readCircleIv != null) {
            baseApprovalItemViewHolder.readCircleIv.setVisibility(View.GONE);

        }
    }

    //同意：弹出意见框，确认后通过BUS通知列表处理
    private void passAction(long approvalId) {
        // Opens the agree dialog. Unlike rejectAction it accepts an empty opinion. On confirm the
        // dialog closes first, then an operate event with status 0 is posted; the list screen that
        // receives it sends the actual request.
        new ApplyDetailHelper().showApplyAgreeDialog((AppCompatActivity) context, new IApplyDetailDialogListener() {
            @Override
            public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                // The dialog can hand back a null TDialog, so it is checked before dismissing.
                if (tDialog != null) {
                    tDialog.dismiss();
                }
                // Operate payload: the approval id, the typed opinion, the page key so the
                // receiving screen can tell which list sent it, and status 0 for agree.
                ApprovalOperateEventbus eventbus = new ApprovalOperateEventbus();
                eventbus.id = approvalId;
                eventbus.msg = suggestMsg;
                eventbus.fragmentType = ApprovalMsgFragmentRecycleViewAdapter.this.pageKey;
                eventbus.status = 0;
                // Every agree, direct-agree and reject path ends with this same event name; only
                // status and msg differ between them.
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_LIST_OPERATE_LOGIC", eventbus));
            }
        });
    }

    //驳回：意见必填，确认后通过BUS通知列表处理
    private void rejectAction(long approvalId) {
        // Opens the reject dialog. Confirming needs a non-empty opinion, and the result is posted
        // as an operate event with status 1.
        new ApplyDetailHelper().showApplyRejectDialog((AppCompatActivity) context, new IApplyDetailDialogListener() {
            @Override
            public void clcikApplyComfirmBtn(String suggestMsg, TDialog tDialog) {
                // An empty or null opinion shows a short toast and returns before the dismiss
                // call, so the dialog stays open for the user to type a reason.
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
                // Status 1 marks reject in the operate event; passAction and the direct button
                // send 0.
                eventbus.status = 1;
                EventBus.getDefault().post(new EventBusEntity("APPROVAL_LIST_OPERATE_LOGIC", eventbus));
            }
        });
    }

    @Override
    public BaseApprovalItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the approveType.id that getItemViewType returned. The enum lookup turns it
        // into an ApplyTypeEnum constant, and the switch below uses that constant's declaration
        // position (its ordinal), not the id, to pick the case.
        ApplyTypeEnum applyTypeEnum = ApplyTypeEnum.getEnumById(viewType);
        BaseApprovalItemViewHolder holder;
        View itemView;
        //按审批类型的枚举序号选择布局和ViewHolder
        switch (applyTypeEnum.ordinal()) {
            //入职
            case 1:
                // Each case inflates with attachToRoot false, because RecyclerView attaches item
                // views to the parent itself.
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_enter, parent, false);
                // The enter holder is also the one the forward button casts to for approve type id
                // 1, so this case and that id must stay in step.
                holder = new ApprovalItemEnterViewHolder(itemView);
                break;
            case 2:
                // Ordinal 28 builds this same layout and holder class without a variant tag, so
                // its rows are bound by the same month-salary branch.
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_checkmonthsalary, parent, false);
                holder = new ApprovalItemCheckMonthSalaryViewHolder(itemView);
                break;
            case 3:
                // Join rows get their own layout; the bind branch fills the organization,
                // effective date and reason fields.
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_join, parent, false);
                holder = new ApprovalItemJoinViewHolder(itemView);
                break;
            //转岗
            case 4:
                // Ordinal 21 reuses this layout with the new-EHR position holder, so the two kinds
                // differ only in how they are bound and clicked.
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_modifyposition, parent, false);
                holder = new ApprovalItemModifyPositionViewHolder(itemView);
                break;
            //离职
            case 5:
                // Old-style leave rows. Ordinal 15 uses a separate layout with an extra entry-date
                // field.
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_leave, parent, false);
                holder = new ApprovalItemLeaveViewHolder(itemView);
                break;
            //合同续签
            case 6:
                // Contract-renewal rows. The bind branch reads the contract type from an enum
                // inside the parsed content.
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_contractrenew, parent, false);
                holder = new ApprovalItemContractReNewViewHolder(itemView);
                break;
            case 7:
                // Probation-target rows. The bind branch shows the target text next to the
                // organization.
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_setworktarget, parent, false);
                holder = new ApprovalItemworktargetViewHolder(itemView);
                break;
            case 8:
                // Ordinals 8 and 29 share this layout and ApprovalItemModifySalaryViewHolder. The
                // tag_object value, 0 here and 1 for 29, is what the bind switch reads to choose
                // the older detail-page jump or the newer web-page handling.
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_modifyposition, parent, false);
                holder = new ApprovalItemModifySalaryViewHolder(itemView);
                // The tag must be set for every case that builds this holder, because the bind
                // code unboxes it with an int cast.
                holder.getRootView().setTag(R.id.tag_object,0);
                break;
            //出差
            case 9:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_bussinesstrip, parent, false);
                // Old-style trip rows. Ordinal 25 builds the same layout with the new-EHR trip
                // holder, which opens a web page instead of a detail activity.
                holder = new ApprovalItemBussinessTripViewHolder(itemView);
                break;
            case 10:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_vacation, parent, false);
                // Old-style vacation rows. Ordinals 18 to 20 build a different vacation holder
                // that is split by a tag.
                holder = new ApprovalItemVacationViewHolder(itemView);
                break;
            case 11:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_goout, parent, false);
                // Old-style go-out rows. Ordinal 22 reuses this layout with the new-EHR holder.
                holder = new ApprovalItemGooutViewHolder(itemView);
                break;
            //加班
            case 12:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_workovertime, parent, false);
                // Old-style overtime rows. Ordinal 23 reuses this layout with the new-EHR holder.
                holder = new ApprovalItemWorkOverTimeViewHolder(itemView);
                break;
            case 13:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_deferredattendance, parent, false);
                // Ordinals 13 and 27 share this holder; tag 0 here selects the older binding with
                // a detail-page jump.
                holder = new ApprovalItemDeferredAttendanceViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,0);
                break;
            //年度奖金审批
            case 14:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_checkyearbonus, parent, false);
                // Year-bonus rows. Their pass and reject buttons skip the forward-reply check,
                // just like the two salary holders.
                holder = new ApprovalItemCheckYearBonusViewHolder(itemView);
                break;
            //离职，新ehr
            case 15:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_leave_new, parent, false);
                // New-EHR leave layout, bound by a branch that always uses the forwarded header
                // and opens a web page.
                holder = new ApprovalItemLeaveNewViewHolder(itemView);
                break;
            //入职,新ehr
            case 17:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_enter, parent, false);
                // New-EHR entry rows reuse the entry layout with their own holder class.
                holder = new ApprovalItemEnterNewViewHolder(itemView);
                break;
            case 19:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_vacation, parent, false);
                // Ordinals 19, 18 and 20 all build ApprovalItemVacationNewViewHolder over
                // different layouts. Tags 0, 1 and 2 tell onBindViewHolder to fill it as a leave
                // request, a gift-money request or a regularization request, each with its own
                // parsing and web page.
                holder = new ApprovalItemVacationNewViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,0);
                break;
            case 18:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_red_white, parent, false);
                // Variant 1 uses the gift-money layout. The bind code reads raw JSON for it
                // instead of a typed entity.
                holder = new ApprovalItemVacationNewViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,1);
                break;
            case 20:
                // Variant 2 uses the regularization layout, whose fields are relabelled or hidden
                // by staff type during binding.
                itemView = LayoutInflater.from(context).inflate(R.layout.regular_item, parent, false);
                holder = new ApprovalItemVacationNewViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,2);
                break;
            //转岗new
            case 21:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_modifyposition, parent, false);
                // New-EHR personnel-adjustment rows. They parse the same entity as ordinal 4 but
                // open a web page.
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
                // New-EHR trip rows, bound like ordinal 9 except for the click handling.
                holder = new ApprovalItemBussinessTripViewHolderNewEhr(itemView);
                break;
            case 26:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_pay_executive, parent, false);
                // Executive pay rows show only two numbers read from raw JSON.
                holder = new ApprovalItemPayExecutiveViewHolderNewEhr(itemView);
                break;
            case 27:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_deferredattendance, parent, false);
                // Tag 1 selects the new-EHR attendance binding, which opens a web page.
                holder = new ApprovalItemDeferredAttendanceViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,1);
                break;
            case 28:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_checkmonthsalary, parent, false);
                // Same holder and layout as ordinal 2, and no variant tag is needed because the
                // month-salary branch has no switch.
                holder = new ApprovalItemCheckMonthSalaryViewHolder(itemView);
                break;
            case 29:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_modifyposition, parent, false);
                // Tag 1 selects the newer salary-change binding, with a header that is not
                // shortened and a web-page click.
                holder = new ApprovalItemModifySalaryViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,1);
                break;
            case 30:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_mianzhi, parent, false);
                // Ordinals 30, 31 and 24 share the mianzhi layout and holder; tags 0, 1 and 2
                // select three different JSON readings and title sets in the bind code.
                holder = new ApprovalItemMianZhiViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,0);
                break;
            case 31:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_mianzhi, parent, false);
                holder = new ApprovalItemMianZhiViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,1);
                break;
            case 24:
                // The order of cases inside a switch does not matter, so case 24 placed after 31
                // still works alike; it gets variant 2.
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_mianzhi, parent, false);
                holder = new ApprovalItemMianZhiViewHolder(itemView);
                holder.getRootView().setTag(R.id.tag_object,2);
                break;
            //转正
            case 32:
                itemView = LayoutInflater.from(context).inflate(R.layout.approval_list_item_zhuanzheng, parent, false);
                // Regularization rows of the labour kind, bound from raw JSON with a web-page
                // click.
                holder = new ApprovalItemZhuanZhengViewHolder(itemView);
                break;

            default:
                // Any ordinal without a case, including 0 and 16, gets the unknown-item layout.
                // onBindViewHolder returns at once for that holder, so such rows stay exactly as
                // inflated.
                itemView = LayoutInflater.from(context).inflate(R.layout.unknown_list_item, parent, false);
                holder = new UnknownItemViewHolder(itemView);
                break;
        }
        return holder;
    }//用来判断跳转到哪个页面

    @Override
    public void onBindViewHolder(final BaseApprovalItemViewHolder holder, final int position) {
        // Unknown rows skip all of the work below, including the holder maps, so redPointSetting
        // and the status-change methods can never find them.
        if (holder instanceof  UnknownItemViewHolder){
            return ;
        }
        // Saved on the holder so changeItemHandleStatus can later notify a removal at this index
        // without searching the list.
        holder.position = position;

        // The list must be non-null and hold this position; RecyclerView only asks for positions
        // below getItemCount.
        final ApplyListCellEntity applyListCellEntity = applyListCellEntityList.get(position);

        // The cell is stored even when null, so a reused holder does not keep the previous row's
        // cell in its field.
        holder.applyListCellEntity = applyListCellEntity;

        // A null cell stops the bind after the cell field is cleared; the row keeps whatever texts
        // it showed before.
        if (applyListCellEntity == null) {
            return;
        }

        // Root of the row. Header clicks, performClick for forward type "3", and the forward id
        // tags all go through this view.
        final View layoutView = holder.getRootView();
        // Captured by the listeners below, so each click acts on the id bound at that moment, not
        // on whatever the holder shows later.
        final long approvalId = applyListCellEntity.id;

        /**转发功能添加*/
        if (isFromForward) {
            // In forward mode the forward id is stored twice: as the view's default tag, which
            // jumpDetailPage parses with Long.parseLong, and under ehr_xin_id, which the new-EHR
            // click listeners read. Outside forward mode this method writes neither tag, so those
            // listeners' null checks stop them unless the tag was set earlier.
            layoutView.setTag(applyListCellEntity.forwardId);
            layoutView.setTag(R.id.ehr_xin_id, applyListCellEntity.forwardId);
        }



        // Maps the approval id to this holder for the two status-change methods. A later bind of
        // the same id on another holder replaces the entry.
        hashMap.put(approvalId, holder);

        String timeStr = format1.format(applyListCellEntity.createTime);
        // Every row kind shows the creation date in the same slot; the branch code below never
        // overwrites it.
        holder.commitTimeTv.setText(timeStr);

        //未读标记
        if (applyListCellEntity.readed != null && applyListCellEntity.readed == 0) {
            // A readed value of 0 marks the row as unread. Null or any other value hides the dot,
            // so rows without a read flag look as if they were read.
            holder.readCircleIv.setVisibility(View.VISIBLE);
        } else {
            holder.readCircleIv.setVisibility(View.GONE);
        }

        //当前用户在审批人列表中时显示操作按钮
        if (!pageKey.equals("startByMeFragment") && isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)
                && holder.approvalLl != null) {
            // The approve bar appears only when the page is not the requester's own list, the
            // signed-in user's id is among approveStaffIds, and the layout has such a bar. Each
            // bind sets new listeners, which replace those of the row this holder showed before.
            holder.approvalLl.setVisibility(View.VISIBLE);

            // Agree flow. It goes straight to the dialog for the salary-type holders; every other
            // kind first checks whether forwarded people have replied.
            holder.passBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These three holder kinds never go through the forward-reply check: month
                    // salary, year bonus, and both salary-change variants. The check is decided by
                    // holder class, not by approve type id.
                    if (holder instanceof ApprovalItemModifySalaryViewHolder
                            || holder instanceof ApprovalItemCheckMonthSalaryViewHolder
                            || holder instanceof ApprovalItemCheckYearBonusViewHolder
                    ) {
                        passAction(approvalId);
                    } else {
                        // The check request carries only the approval id.
                        ApprovalForwardRequest request = new ApprovalForwardRequest();
                        request.applyId = approvalId;
                        // The server call runs asynchronously. The dialogs open from its callback,
                        // so a slow reply delays the dialog and not the tap.
                        ServiceFactory.getInstance().getIehrService().replyCheck(request)
                                .enqueue(new Callback<DispatchResponse>() {
                                    @Override
                                    public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                        final DispatchResponse dispatchResponse = response.body();
                                        // A missing body or missing data ends the flow quietly;
                                        // the user sees nothing happen.
                                        if (dispatchResponse != null && dispatchResponse.data != null) {
                                            try {
                                                // data has no fixed type, so it is turned into text
                                                // and parsed as a double. For example 1 or 1.0 both
                                                // mean every forwarded person replied and go
                                                // straight to the agree dialog, while 0 shows a
                                                // confirm dialog first. Non-numeric data throws and
                                                // is swallowed, so nothing happens.
                                                if (Double.parseDouble(dispatchResponse.data.toString()) == 1) {
                                                    passAction(approvalId);
                                                } else {
                                                    // Confirming continues to the same agree dialog;
                                                    // cancelling does nothing and leaves the row
                                                    // unchanged.
                                                    ApplyDetailHelper.showAlertDialog((AppCompatActivity) context, "还有被转发人未回复,是否继续审批", new ApplyDetailHelper.IAlertDialogListener() {
                                                        @Override
                                                        public void clickComfirm(TDialog tDialog) {
                                                            passAction(approvalId);
                                                        }

                                                        @Override
                                                        public void clickCancel(TDialog tDialog) {

                                                        }
                                                    });
                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<DispatchResponse> call, Throwable t) {
                                        // Network failure: the stack trace is printed and a short
                                        // toast is shown; no dialog opens.
                                        t.printStackTrace();
                                        ToastAlert.showShort("请求失败了~");
                                    }
                                });
                    }

                }
            });

            // Opens the forwarding screen. It passes the approval id, the kind number as "type",
            // and texts copied from the row's views as they were drawn, so the extras match the
            // last bind. Each branch compares approveType.id with one number from 1 to 14 and
            // casts the holder to a fixed class, so each of those ids must map to the ordinal that
            // builds that class.
            holder.transmit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ApprovalTransmitActivity receives only what the branch below adds. For ids
                    // outside 1 to 14 it starts with no extras at all.
                    Intent intent = new Intent(context, ApprovalTransmitActivity.class);
                    if (applyListCellEntityList != null) {
                        // The keys ksrq, jsrq, jbzsc, jbzcb, jbrw and clzt are generic slots read
                        // by the forwarding screen, and their content changes with the kind. For
                        // example ksrq carries the organization text for id 1 but the salary group
                        // for id 2.
                        if ((int) applyListCellEntityList.get(position).approveType.id == 1) {
                            ApprovalItemEnterViewHolder enterViewHolder = (ApprovalItemEnterViewHolder) holder;
                            intent.putExtra("type", 1);
                            intent.putExtra("id", applyListCellEntityList.get(position).id);
                            // getText returns the CharSequence on screen, so headers shortened by
                            // getTitleName are forwarded in their shortened form.
                            intent.putExtra("approval_type", enterViewHolder.approvalTypeTv.getText());
                            intent.putExtra("time", holder.commitTimeTv.getText());
                            intent.putExtra("ksrq", enterViewHolder.organizationStructureTv.getText());
                            intent.putExtra("jsrq", enterViewHolder.salaryContentTv.getText());
                            intent.putExtra("jbzsc", enterViewHolder.statusTv.getText());

                        } else if ((int) applyListCellEntityList.get(position).approveType.id == 2) {
                            // Month-salary rows fill four slots: salary group, month, amount and
                            // status.
                            ApprovalItemCheckMonthSalaryViewHolder monthSalaryEnterViewHolder = (ApprovalItemCheckMonthSalaryViewHolder) holder;
                            intent.putExtra("type", 2);
                            intent.putExtra("id", applyListCellEntityList.get(position).id);
                            intent.putExtra("approval_type", monthSalaryEnterViewHolder.approvalTypeTv.getText());
                            intent.putExtra("time", holder.commitTimeTv.getText());
                            intent.putExtra("ksrq", monthSalaryEnterViewHolder.salaryGroupTv.getText());
                            intent.putExtra("jsrq", monthSalaryEnterViewHolder.monthTv.getText());
                            intent.putExtra("jbzsc", monthSalaryEnterViewHolder.salaryContentTv.getText());
                            intent.putExtra("jbzcb", monthSalaryEnterViewHolder.statusTv.getText());

                        } else if ((int) applyListCellEntityList.get(position).approveType.id == 3) {
                            // Join rows send organization, effective date, reason and status.
                            ApprovalItemJoinViewHolder joinholder = (ApprovalItemJoinViewHolder) holder;
                            intent.putExtra("type", 3);
                            intent.putExtra("id", applyListCellEntityList.get(position).id);
                            intent.putExtra("approval_type", joinholder.approvalTypeTv.getText());
                            intent.putExtra("time", holder.commitTimeTv.getText());
                            intent.putExtra("ksrq", joinholder.organizationStructureTv.getText());
                            intent.putExtra("jsrq", joinholder.effectTimeTv.getText());
                            intent.putExtra("jbzsc", joinholder.applyReasonTv.getText());
                            intent.putExtra("jbzcb", joinholder.statusTv.getText());

                        } else if ((int) applyListCellEntityList.get(position).approveType.id == 4) {
                            // Position-change rows send organization, reason, effective date and
                            // status, in that slot order.
                            ApprovalItemModifyPositionViewHolder modifyPositionViewHolder = (ApprovalItemModifyPositionViewHolder) holder;
                            intent.putExtra("type", 4);
                            intent.putExtra("id", applyListCellEntityList.get(position).id);
                            intent.putExtra("approval_type", modifyPositionViewHolder.approvalTypeTv.getText());
                            intent.putExtra("time", holder.commitTimeTv.getText());
                            intent.putExtra("ksrq", modifyPositionViewHolder.organizationStructureTv.getText());
                            intent.putExtra("jsrq", modifyPositionViewHolder.changeReasonTv.getText());
                            intent.putExtra("jbzsc", modifyPositionViewHolder.effectTimeTv.getText());
                            intent.putExtra("jbzcb", modifyPositionViewHolder.statusTv.getText());

                        } else if ((int) applyListCellEntityList.get(position).approveType.id == 5) {
                            // Old leave rows send organization, last work date, reason and status.
                            ApprovalItemLeaveViewHolder quitholder = (ApprovalItemLeaveViewHolder) holder;
                            intent.putExtra("type", 5);
                            intent.putExtra("id", applyListCellEntityList.get(position).id);
                            intent.putExtra("approval_type", quitholder.approvalTypeTv.getText());
                            intent.putExtra("time", holder.commitTimeTv.getText());
                            intent.putExtra("ksrq", quitholder.organizationStructureTv.getText());
                            intent.putExtra("jsrq", quitholder.leaveTimeTv.getText());
                            intent.putExtra("jbzsc", quitholder.reasonTv.getText());
                            intent.putExtra("jbzcb", quitholder.statusTv.getText());

                        } else if ((int) applyListCellEntityList.get(position).approveType.id == 6) {
                            // Contract rows send organization, contract type, reason and status.
                            ApprovalItemContractReNewViewHolder contractReNewViewHolder = (ApprovalItemContractReNewViewHolder) holder;
                            intent.putExtra("type", 6);
                            intent.putExtra("id", applyListCellEntityList.get(position).id);
                            intent.putExtra("approval_type", contractReNewViewHolder.approvalTypeTv.getText());
                            intent.putExtra("time", holder.commitTimeTv.getText());
                            intent.putExtra("ksrq", contractReNewViewHolder.organizationStructureTv.getText());
                            intent.putExtra("jsrq", contractReNewViewHolder.contractTypeTv.getText());
                            intent.putExtra("jbzsc", contractReNewViewHolder.reasonTv.getText());
                            intent.putExtra("jbzcb", contractReNewViewHolder.statusTv.getText());

                        } else if ((int) applyListCellEntityList.get(position).approveType.id == 7) {
                            // Probation-target rows use three slots: organization, target and
                            // status.
                            ApprovalItemworktargetViewHolder worktargetViewHolder = (ApprovalItemworktargetViewHolder) holder;
                            intent.putExtra("type", 7);
                            intent.putExtra("id", applyListCellEntityList.get(position).id);
                            intent.putExtra("approval_type", worktargetViewHolder.approvalTypeTv.getText());
                            intent.putExtra("time", holder.commitTimeTv.getText());
                            intent.putExtra("ksrq", worktargetViewHolder.organizationStructureTv.getText());
                            intent.putExtra("jsrq", worktargetViewHolder.worktargetTv.getText());
                            intent.putExtra("jbzsc", worktargetViewHolder.statusTv.getText());

                        } else if ((int) applyListCellEntityList.get(position).approveType.id == 8) {
                            // Salary-change rows fill the slots in the same order as
                            // position-change rows, because both holder classes have the same
                            // field names.
                            ApprovalItemModifySalaryViewHolder adjustApprovalViewHolder = (ApprovalItemModifySalaryViewHolder) holder;
                            intent.putExtra("type", 8);
                            intent.putExtra("id", applyListCellEntityList.get(position).id);
                            intent.putExtra("approval_type", adjustApprovalViewHolder.approvalTypeTv.getText());
                            intent.putExtra("time", holder.commitTimeTv.getText());
                            intent.putExtra("ksrq", adjustApprovalViewHolder.organizationStructureTv.getText());
                            intent.putExtra("jsrq", adjustApprovalViewHolder.changeReasonTv.getText());
                            intent.putExtra("jbzsc", adjustApprovalViewHolder.effectTimeTv.getText());
                            intent.putExtra("jbzcb", adjustApprovalViewHolder.statusTv.getText());

                        } else if ((int) applyListCellEntityList.get(position).approveType.id == 9) {
                            // Trip rows fill five slots: destinations in ksrq, start and end time,
                            // reason in jbzcb and status in jbrw.
                            ApprovalItemBussinessTripViewHolder bussinessTripViewHolder = (ApprovalItemBussinessTripViewHolder) holder;
                            intent.putExtra("type", 9);
                            intent.putExtra("id", applyListCellEntityList.get(position).id);
                            intent.putExtra("approval_type", bussinessTripViewHolder.approvalTypeTv.getText());
                            intent.putExtra("time", holder.commitTimeTv.getText());
                            intent.putExtra("ksrq", bussinessTripViewHolder.bussinessTripDestinationTv.getText());
                            intent.putExtra("jsrq", bussinessTripViewHolder.startTimeTv.getText());
                            intent.putExtra("jbzsc", bussinessTripViewHolder.endTimeTv.getText());
                            intent.putExtra("jbzcb", bussinessTripViewHolder.bussinesstripReason.getText());
                            intent.putExtra("jbrw", bussinessTripViewHolder.statusTv.getText());

                        } else if ((int) applyListCellEntityList.get(position).approveType.id == 10) {
                            // Vacation rows fill five slots: type, start, end, reason, and status
                            // in jbrw.
                            ApprovalItemVacationViewHolder vacationViewHolder = (ApprovalItemVacationViewHolder) holder;
                            intent.putExtra("type", 10);
                            intent.putExtra("id", applyListCellEntityList.get(position).id);
                            intent.putExtra("approval_type", vacationViewHolder.approvalTypeTv.getText());
                            intent.putExtra("time", holder.commitTimeTv.getText());
                            intent.putExtra("ksrq", vacationViewHolder.vacationTypeTv.getText());
                            intent.putExtra("jsrq", vacationViewHolder.startTimeTv.getText());
                            intent.putExtra("jbzsc", vacationViewHolder.endTimeTv.getText());
                            intent.putExtra("jbzcb", vacationViewHolder.vacationReasonTv.getText());
                            intent.putExtra("jbrw", vacationViewHolder.vacationStatusTv.getText());

                        } else if ((int) applyListCellEntityList.get(position).approveType.id == 11) {
                            // Go-out rows send start, end, reason and status, with no organization
                            // slot.
                            ApprovalItemGooutViewHolder gooutViewHolder = (ApprovalItemGooutViewHolder) holder;
                            intent.putExtra("type", 11);
                            intent.putExtra("id", applyListCellEntityList.get(position).id);
                            intent.putExtra("approval_type", gooutViewHolder.approvalTypeTv.getText());
                            intent.putExtra("time", holder.commitTimeTv.getText());
                            intent.putExtra("ksrq", gooutViewHolder.startTimeTv.getText());
                            intent.putExtra("jsrq", gooutViewHolder.endTimeTv.getText());
                            intent.putExtra("jbzsc", gooutViewHolder.gooutReasonTv.getText());
                            intent.putExtra("jbzcb", gooutViewHolder.gooutStatusTv.getText());

                        } else if ((int) applyListCellEntityList.get(position).approveType.id == 12) {
                            // Overtime rows are the only kind that fill six slots; status moves to
                            // clzt because jbrw holds the work task.
                            ApprovalItemWorkOverTimeViewHolder workOverTimeViewHolder = (ApprovalItemWorkOverTimeViewHolder) holder;
                            intent.putExtra("type", 12);
                            intent.putExtra("id", applyListCellEntityList.get(position).id);
                            intent.putExtra("approval_type", workOverTimeViewHolder.approvalTypeTv.getText());
                            intent.putExtra("time", holder.commitTimeTv.getText());
                            intent.putExtra("ksrq", workOverTimeViewHolder.workoverTimeStartTimeTv.getText());
                            intent.putExtra("jsrq", workOverTimeViewHolder.workoverTimeendTimeTv.getText());
                            intent.putExtra("jbzsc", workOverTimeViewHolder.workoverTimeTotalTimeTv.getText());
                            intent.putExtra("jbzcb", workOverTimeViewHolder.workOverMealAmountTv.getText());
                            intent.putExtra("jbrw", workOverTimeViewHolder.workoverTimeTask.getText());
                            intent.putExtra("clzt", workOverTimeViewHolder.statusTv.getText());

                        } else if ((int) applyListCellEntityList.get(position).approveType.id == 13) {
                            // Attendance rows send sign time, reason and status.
                            ApprovalItemDeferredAttendanceViewHolder deferredAttendanceViewHolder = (ApprovalItemDeferredAttendanceViewHolder) holder;
                            intent.putExtra("type", 13);
                            intent.putExtra("id", applyListCellEntityList.get(position).id);
                            intent.putExtra("approval_type", deferredAttendanceViewHolder.approvalTypeTv.getText());
                            intent.putExtra("time", holder.commitTimeTv.getText());
                            intent.putExtra("ksrq", deferredAttendanceViewHolder.timeTv.getText());
                            intent.putExtra("jsrq", deferredAttendanceViewHolder.reasonTv.getText());
                            intent.putExtra("jbzsc", deferredAttendanceViewHolder.statusTv.getText());

                        } else if ((int) applyListCellEntityList.get(position).approveType.id == 14) {
                            // Year-bonus rows send salary group, year, amount and status in the
                            // same slots as month-salary rows.
                            ApprovalItemCheckYearBonusViewHolder adjustSalaryViewHolder = (ApprovalItemCheckYearBonusViewHolder) holder;
                            intent.putExtra("type", 14);
                            intent.putExtra("id", applyListCellEntityList.get(position).id);
                            intent.putExtra("approval_type", adjustSalaryViewHolder.approvalTypeTv.getText());
                            intent.putExtra("time", holder.commitTimeTv.getText());
                            intent.putExtra("ksrq", adjustSalaryViewHolder.salaryGroupTv.getText());
                            intent.putExtra("jsrq", adjustSalaryViewHolder.monthTv.getText());
                            intent.putExtra("jbzsc", adjustSalaryViewHolder.salaryContentTv.getText());
                            intent.putExtra("jbzcb", adjustSalaryViewHolder.statusTv.getText());
                        }
                    }

                    // The activity starts even when no branch matched.
                    context.startActivity(intent);


                }
            });

            // The direct button posts an agree event straight away, with an empty opinion, no
            // dialog and no forward check. In forward mode the forward block further down replaces
            // this listener.
            holder.mDirectPassBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApprovalOperateEventbus approvalOperateEventbus = new ApprovalOperateEventbus();
                    approvalOperateEventbus.id = approvalId;
                    // An empty string, not null, so the receiver can use msg without a null check.
                    approvalOperateEventbus.msg = "";
                    approvalOperateEventbus.fragmentType = pageKey;
                    approvalOperateEventbus.status = 0;
                    EventBus.getDefault().post(new EventBusEntity("APPROVAL_LIST_OPERATE_LOGIC", approvalOperateEventbus));
                }
            });

            // Reject flow. It mirrors the agree flow, with the same holder-class shortcut and the
            // same reply check, but ends in rejectAction.
            holder.rejectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder instanceof ApprovalItemModifySalaryViewHolder
                            || holder instanceof ApprovalItemCheckMonthSalaryViewHolder
                            || holder instanceof ApprovalItemCheckYearBonusViewHolder
                    ) {
                        rejectAction(approvalId);
                    } else {
                        ApprovalForwardRequest request = new ApprovalForwardRequest();
                        request.applyId = approvalId;
                        ServiceFactory.getInstance().getIehrService().replyCheck(request)
                                .enqueue(new Callback<DispatchResponse>() {
                                    @Override
                                    public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                        final DispatchResponse dispatchResponse = response.body();
                                        if (dispatchResponse != null && dispatchResponse.data != null) {
                                            try {
                                                // Same numeric reading as the agree path: 1 goes
                                                // straight to the reject dialog, any other number
                                                // asks first.
                                                if (Double.parseDouble(dispatchResponse.data.toString()) == 1) {
                                                    rejectAction(approvalId);
                                                } else {
                                                    // Confirming leads to the reject dialog, which still
                                                    // requires an opinion before it sends anything.
                                                    ApplyDetailHelper.showAlertDialog((AppCompatActivity) context, "还有被转发人未回复,是否继续审批", new ApplyDetailHelper.IAlertDialogListener() {
                                                        @Override
                                                        public void clickComfirm(TDialog tDialog) {
                                                            rejectAction(approvalId);
                                                        }

                                                        @Override
                                                        public void clickCancel(TDialog tDialog) {

                                                        }
                                                    });
                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<DispatchResponse> call, Throwable t) {
                                        t.printStackTrace();
                                        // A failed check gives the same toast as on the agree
                                        // side, and no dialog opens.
                                        ToastAlert.showShort("请求失败了~");
                                    }
                                });

                    }
                }
            });
        } else if (holder.approvalLl != null) {
            // Hiding the bar here also clears the visibility left over from a reused holder that
            // showed an actionable row.
            holder.approvalLl.setVisibility(View.GONE);
        }

        // Runs after the approve block, so proxy mode overrides it: the approve bar is hidden even
        // for an approver. The proxy bar shows the principal as name followed by staff number in
        // brackets, for example "A (1001)". Without a principal, the proxy text keeps whatever it
        // held before.
        if (holder.approvalLl != null && holder.mBottomProxyLl != null) {
            if (mIsProxy) {
                holder.approvalLl.setVisibility(View.GONE);
                holder.mBottomProxyLl.setVisibility(View.VISIBLE);
                if (applyListCellEntity.principle != null) {
                    holder.mApprovalBottomProxyTv.setText(applyListCellEntity.principle.name + " (" + applyListCellEntity.principle.staffNo + ')');
                }
            } else {
                // Outside proxy mode the proxy bar is always hidden, which matters for holders
                // reused from a proxy list adapter.
                holder.mBottomProxyLl.setVisibility(View.GONE);
            }
        }


        // Runs after the proxy block, so in forward mode the approve bar's visibility is decided
        // again by dealed below. This part uses approvalLl and the marker views without null
        // checks, so forward lists need layouts that contain them.
        if (isFromForward) {

            // A missing forwardType becomes "" on the cell itself, so the string switches below
            // cannot throw; a Java switch on a null String throws NullPointerException. After
            // this, the tips bar is shown for every forwarded row.
            if (applyListCellEntity.forwardType == null) {
                applyListCellEntity.forwardType = "";
            }

            if (applyListCellEntity.forwardType != null) {
                holder.tipsLl.setVisibility(View.VISIBLE);

                // One of the three colored markers is shown: "" and "1" use the green one, "2" the
                // yellow one and "3" the red one. Any other value leaves the three markers as the
                // reused holder had them.
                switch (applyListCellEntity.forwardType) {
                    case "":
                        holder.greenTv.setVisibility(View.VISIBLE);
                        holder.yellowTv.setVisibility(View.GONE);
                        holder.redTv.setVisibility(View.GONE);
                        break;
                    case "1":
                        holder.greenTv.setVisibility(View.VISIBLE);
                        holder.yellowTv.setVisibility(View.GONE);
                        holder.redTv.setVisibility(View.GONE);
                        break;
                    case "2":
                        holder.greenTv.setVisibility(View.GONE);
                        holder.yellowTv.setVisibility(View.VISIBLE);
                        holder.redTv.setVisibility(View.GONE);
                        break;
                    case "3":
                        holder.greenTv.setVisibility(View.GONE);
                        holder.yellowTv.setVisibility(View.GONE);
                        holder.redTv.setVisibility(View.VISIBLE);
                        break;
                }

                // The content text is forced visible for every forwarded row, whatever its type.
                holder.contentTv.setVisibility(View.VISIBLE);
            } else {
                holder.tipsLl.setVisibility(View.GONE);
            }


            // dealed 0 means the forwarded item is still open for this user. Only the direct
            // button stays: it reads "add opinion" for "", "1" and "2" and "approve" for "3". The
            // pass, reject and forward buttons are hidden.
            if (applyListCellEntity.dealed == 0) {
                /**处理情况未处理*/
                holder.approvalLl.setVisibility(View.VISIBLE);
                // The button is forced visible because a reused holder may have hidden it in
                // another mode.
                holder.mDirectPassBtn.setVisibility(View.VISIBLE);//显示
                switch (applyListCellEntity.forwardType) {
                    case "":
                        holder.mDirectPassBtn.setText("添加意见");
                        break;
                    case "1":
                        holder.mDirectPassBtn.setText("添加意见");
                        break;
                    case "2":
                        holder.mDirectPassBtn.setText("添加意见");
                        break;
                    case "3":
                        holder.mDirectPassBtn.setText("审批");
                        break;
                }

                // These three are hidden only in this open state; when dealed is non-zero the
                // whole bar is hidden instead.
                holder.passBtn.setVisibility(View.GONE);
                holder.rejectBtn.setVisibility(View.GONE);
                holder.transmit_btn.setVisibility(View.GONE);

                // The cell is stored on the button under tag_object_1 because addDeviceAction
                // reads it back from the clicked view rather than taking it as a parameter.
                holder.mDirectPassBtn.setTag(R.id.tag_object_1, applyListCellEntity);

                // Replaces the direct-agree listener set earlier in this bind. For "3" it clicks
                // the row itself, which runs the row listener that the branch below installs; that
                // listener is set later in this same bind, before any tap can arrive.
                holder.mDirectPassBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //添加意见
                        switch (applyListCellEntity.forwardType) {
                            case "":
                                // Types "", "1" and "2" all go to the reply-opinion flow, which
                                // looks up the forward details first.
                                addDeviceAction(v);
                                break;
                            case "1":
                                addDeviceAction(v);
                                break;
                            case "2":
                                addDeviceAction(v);
                                break;
                            case "3":
                                // Type "3" reuses the row click, which opens the detail page or
                                // the web page according to the row kind.
                                layoutView.performClick();//默认继续走
                                break;
                        }
                    }
                });


            } else {
                // Items already handled in forward mode show no action bar at all.
                holder.approvalLl.setVisibility(View.GONE);
            }

        }


        // Registers the holder for redPointSetting. Unlike hashMap, this map is never cleared in
        // this class, so entries for ids no longer listed remain until the same id is bound again.
        baseApprovalItemViewHolderMap.put(approvalId, holder);
        // Old-style entry requests. As in most branches below, the steps are: header text, then
        // parsing the content JSON into a typed entity, then field texts, then the status label,
        // then the click target.
        if (holder instanceof ApprovalItemEnterViewHolder) {//入职申请

            final ApprovalItemEnterViewHolder approvalItemEnterViewHolder = (ApprovalItemEnterViewHolder) holder;

            /** 处理申请人添加***/
            if (applyListCellEntity.operatePersonalEntity != null) {

                // The "my request" header is used on the requester's own page, or when the
                // condition enum says started-from-me. Forwarded rows then name the forwarder and
                // hide the status title and value, which were used for the workflow status.
                if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                        && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                    String str;
                    if (isFromForward) {
                        str = applyListCellEntity.forwarder.name + "转发给我的-入职申请";
                        // INVISIBLE keeps the space of the two views, so the row height stays the
                        // same as for non-forwarded rows.
                        approvalItemEnterViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                        approvalItemEnterViewHolder.statusTv.setVisibility(View.INVISIBLE);
                    } else {
                        str = "我的-入职申请";
                    }
                    // getTitleName keeps the first 15 characters and adds "...", so long forwarder
                    // names push the request kind out of view.
                    approvalItemEnterViewHolder.approvalTypeTv.setText(getTitleName((str)));
                } else {
                    // A null requester name gives an empty header, because the ternary tests the
                    // name before the suffix is appended. Otherwise the header is the name plus
                    // the suffix and is not shortened.
                    approvalItemEnterViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : (applyListCellEntity.operatePersonalEntity.name) + "-入职申请");
                }
            } else {
                // Without a requester object the header is cleared, so no text is carried over
                // from a reused holder.
                approvalItemEnterViewHolder.approvalTypeTv.setText("");
            }

            EnterEntity enterEntity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                // The first parse expects dates as text in the "yyyy-MM-dd HH:mm:ss" pattern. If
                // any date field breaks that pattern, for example one sent as a number, Gson
                // throws and the fallback below runs.
                enterEntity = (EnterEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.Enter.getClassType());
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    // The fallback reads every Date as epoch milliseconds; for example the JSON
                    // number 86400000 becomes a Date one day after the epoch. If this pass fails
                    // too, the entity stays null and the fields are cleared below.
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    enterEntity = builder.create().fromJson(applyListCellEntity.content,
                            EnterEntity.class);
                } catch (Exception e1) {

                }
            }


            // A failed or empty parse clears both text fields, so no text is carried over from a
            // recycled row.
            if (enterEntity == null) {
                approvalItemEnterViewHolder.organizationStructureTv.setText("");
                approvalItemEnterViewHolder.salaryContentTv.setText("");
            } else {
                // The organization text is "node/position" when a position name exists, the node
                // name alone otherwise, and an empty string when the node is missing; both parts
                // are null-safe.
                String orgName =enterEntity.node != null && enterEntity.node.name != null ? enterEntity.node.name : "";
                String  positionName =enterEntity.position != null && enterEntity.position.name != null ? enterEntity.position.name : "";
                if (!TextUtils.isEmpty(positionName)) {
                    approvalItemEnterViewHolder.organizationStructureTv.setText(orgName + "/" + positionName);
                } else {
                    approvalItemEnterViewHolder.organizationStructureTv.setText(orgName);
                }

                /**
                 * 通知我的列表中隐藏薪酬金额
                 * **/
                if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
                    // The notify-to-me page hides the pay figures behind a fixed mask while still
                    // showing the organization.
                    approvalItemEnterViewHolder.salaryContentTv.setText("****");
                } else {
                    // Base pay and merit pay are each divided by 100 and shown as "¥base/¥merit";
                    // for example 800000 and 150000 give "¥8000.00/¥1500.00".
                    approvalItemEnterViewHolder.salaryContentTv.setText("¥" + df.format(enterEntity.baseSalary / 100d) + "/¥" + df.format(enterEntity.meritPay / 100d));
                }


            }

            // On the approver's own list or on search results, outside proxy mode, the label tells
            // whether the current user still has to act: 0 when the user id is in approveStaffIds,
            // otherwise 1. On other pages it shows the workflow status taken from
            // statusEnum.value.
            if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                approvalItemEnterViewHolder.statusTitleTv.setText("处理状态");
                if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                    // Being listed as an approver is treated as "still to do", so the label
                    // changes only when the server removes the user from approveStaffIds.
                    showHandleStatusByValue(0, approvalItemEnterViewHolder.statusTv);
                } else {
                    showHandleStatusByValue(1, approvalItemEnterViewHolder.statusTv);
                }
            } else {
                approvalItemEnterViewHolder.statusTitleTv.setText("流程状态");
                // The workflow path needs statusEnum on the cell; this line reads its value
                // without a null check.
                showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemEnterViewHolder.statusTv);
            }

            //增加绑定点击事件
            jumpDetailPage(layoutView, EntryApplyActivity.class, approvalId, pageKey, type, holder);

        }
        else if (holder instanceof ApprovalItemCheckMonthSalaryViewHolder) {//月工资审核
            // Month-salary check rows. They open the web page for this item rather than a native
            // detail activity.
            final ApprovalItemCheckMonthSalaryViewHolder approvalItemEnterViewHolder = (ApprovalItemCheckMonthSalaryViewHolder) holder;
            // Hidden with INVISIBLE, so the layout keeps the space of transmitTv.
            approvalItemEnterViewHolder.transmitTv.setVisibility(View.INVISIBLE);

            /** 处理申请人添加,转发权限;***/
            if (applyListCellEntity.operatePersonalEntity != null && applyListCellEntity.forwarder != null) {
                // The long header is used only when both the requester and the forwarder are
                // present, and a null forwarder name gives an empty header. Without a forwarder,
                // the approve type's own name is shown, not shortened.
                String name = applyListCellEntity.forwarder.name == null ? "" : getTitleName(applyListCellEntity.forwarder.name + "转发给我的"
                        + (applyListCellEntity.operatePersonalEntity.name == null ? "" : applyListCellEntity.operatePersonalEntity.name) + "-月工资审核(新)");
                approvalItemEnterViewHolder.approvalTypeTv.setText(name);
            } else {
                approvalItemEnterViewHolder.approvalTypeTv.setText(applyListCellEntity.approveType.name);
            }

            MonthSalayCheckEntity enterEntity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                // Typed through ApplyTypeEnum.MonthSalayCheck, whose class must be
                // MonthSalayCheckEntity or a subclass of it for this cast to hold.
                enterEntity = (MonthSalayCheckEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.MonthSalayCheck.getClassType());
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    enterEntity = builder.create().fromJson(applyListCellEntity.content,
                            MonthSalayCheckEntity.class);
                } catch (Exception e1) {
                }
            }


            if (enterEntity == null) {
                approvalItemEnterViewHolder.salaryGroupTv.setText("");
                approvalItemEnterViewHolder.monthTv.setText("");
                approvalItemEnterViewHolder.salaryContentTv.setText("");
            } else {
                // salaryGroupName is set as it is, so a null name shows an empty field.
                approvalItemEnterViewHolder.salaryGroupTv.setText(enterEntity.salaryGroupName);
                // month is appended to "" only to turn it into text; whatever number the content
                // holds is shown unformatted.
                approvalItemEnterViewHolder.monthTv.setText(enterEntity.month + "");
                // trueSalaryTotal is divided by 100 like the other amounts, so 456789 shows as
                // "¥4567.89".
                approvalItemEnterViewHolder.salaryContentTv.setText("¥" + df.format(enterEntity.trueSalaryTotal / 100d));
            }

            //月工资审核(新)隐藏流程状态标题
            approvalItemEnterViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);

            //回调新ehr
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the new EHR web page for this item only when the ehr_xin_id tag holds
                    // a forward id, which this bind sets in forward mode. forwardType and
                    // dealedValue come from the ehr_xin_type and ehr_xin_handle tags, which this
                    // class never writes; a missing tag is appended as the text null.
                    if (v.getTag(R.id.ehr_xin_id) != null) {
                        long applyId = (long) v.getTag(R.id.ehr_xin_id);
                        String forwardType = (String) v.getTag(R.id.ehr_xin_type);
                        Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);
                        // The URL is the configured new EHR base, a fixed hash route, and a query
                        // of id, applyTypeId, forwardType and dealedValue. It is handed to the web
                        // activity as useOtherUrlStr, with the useOtherUrl flag set.
                        String ur = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + applyId + "&applyTypeId=23&forwardType=" + forwardType + "&dealedValue=" + dealedValue;

                        Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                        intent.putExtra("useOtherUrl", true);
                        intent.putExtra("useOtherUrlStr", ur);
                        context.startActivity(intent);
                    }
                }
            });

        }
        else if (holder instanceof ApprovalItemCheckYearBonusViewHolder) {//年终奖审核
            // Year-bonus rows. They keep native detail navigation to BonusApplyActivity.
            final ApprovalItemCheckYearBonusViewHolder approvalItemEnterViewHolder = (ApprovalItemCheckYearBonusViewHolder) holder;
            approvalItemEnterViewHolder.transmitTv.setVisibility(View.INVISIBLE);
            AnnualBonusCheckEntity entity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                entity = (AnnualBonusCheckEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.ANNUAL_BONUS.getClassType());
                // The header is written only inside the first parse's try block, so this branch
                // does not set it when that parse throws and the fallback runs.
                approvalItemEnterViewHolder.approvalTypeTv.setText("年终奖审核");
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    entity = builder.create().fromJson(applyListCellEntity.content,
                            AnnualBonusCheckEntity.class);
                } catch (Exception e1) {
                }
            }


            if(entity == null){
                approvalItemEnterViewHolder.salaryGroupTv.setText("");
                approvalItemEnterViewHolder.monthTv.setText("");
                approvalItemEnterViewHolder.salaryContentTv.setText("");
            }else{
                // Without a salary group object, the field keeps whatever text it had before.
                if (entity.salaryGroup != null) {
                    approvalItemEnterViewHolder.salaryGroupTv.setText(entity.salaryGroup.name);
                }
                // The year is shown as plain text after appending it to an empty string.
                approvalItemEnterViewHolder.monthTv.setText(entity.year + "");
                // realPayTotal is a Number object. It must be present, because doubleValue is
                // called on it directly; it is then divided by 100 like the other amounts.
                approvalItemEnterViewHolder.salaryContentTv.setText("¥" + df.format(entity.realPayTotal.doubleValue() / 100d));
            }
            if (pageKey != null && !mIsProxy &&  (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                approvalItemEnterViewHolder.statusTitleTv.setText("处理状态");
                if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                    showHandleStatusByValue(0, approvalItemEnterViewHolder.statusTv);
                } else {
                    showHandleStatusByValue(1, approvalItemEnterViewHolder.statusTv);
                }
            } else {
                approvalItemEnterViewHolder.statusTitleTv.setText("流程状态");
                // Same handle-or-workflow rule as the entry branch; the salary-type holders change
                // nothing here.
                showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemEnterViewHolder.statusTv);
            }
            //加载跳转
            jumpDetailPage(layoutView, BonusApplyActivity.class, approvalId, type, holder);



        }
        else if (holder instanceof ApprovalItemJoinViewHolder) {//正式员工转正
            // Staff regularization rows, bound from StaffJoinRespEntity with a jump to
            // JoinApplyActivity.
            final ApprovalItemJoinViewHolder approvalItemJoinViewHolder = (ApprovalItemJoinViewHolder) holder;

            if (applyListCellEntity.operatePersonalEntity != null) {
                if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                        && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                    String str;
                    if (isFromForward) {
                        str = applyListCellEntity.forwarder.name + "转发给我的-转正申请";
                        approvalItemJoinViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                        approvalItemJoinViewHolder.statusTv.setVisibility(View.INVISIBLE);
                    }  else {
                        str = "我的-转正申请";
                    }
                    approvalItemJoinViewHolder.approvalTypeTv.setText(getTitleName((str)));
                } else {
                    // The header suffix is appended only when the name is non-null, giving
                    // "name-suffix" with no truncation.
                    approvalItemJoinViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : applyListCellEntity.operatePersonalEntity.name + "-转正申请");
                }

            } else {
                approvalItemJoinViewHolder.approvalTypeTv.setText("");
            }

            StaffJoinRespEntity staffJoinRespEntity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                staffJoinRespEntity = (StaffJoinRespEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.JOIN.getClassType());
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    staffJoinRespEntity = builder.create().fromJson(applyListCellEntity.content,
                            StaffJoinRespEntity.class);
                } catch (Exception e1) {

                }
            }


            // A failed parse clears organization, effective date and reason together.
            if (staffJoinRespEntity == null) {
                approvalItemJoinViewHolder.organizationStructureTv.setText("");
                approvalItemJoinViewHolder.effectTimeTv.setText("");
                approvalItemJoinViewHolder.applyReasonTv.setText("");
            } else {
                // This branch needs basicInfo and basicInfo.node in the parsed content. The
                // position is optional: without a position name, the node name stands alone.
                if (staffJoinRespEntity.basicInfo.position == null || TextUtils.isEmpty(staffJoinRespEntity.basicInfo.position.name)) {
                    approvalItemJoinViewHolder.organizationStructureTv.setText(staffJoinRespEntity.basicInfo.node.name);
                } else {
                    approvalItemJoinViewHolder.organizationStructureTv.setText(staffJoinRespEntity.basicInfo.node.name + "/" + staffJoinRespEntity.basicInfo.position.name);
                }
                // joinDate is read from the content, not from the list cell, and shown as a date
                // only.
                final String effectTimeStr = format1.format(staffJoinRespEntity.joinDate);
                approvalItemJoinViewHolder.effectTimeTv.setText(effectTimeStr);
                // The reason text is shown as sent, so a null value clears the field.
                approvalItemJoinViewHolder.applyReasonTv.setText(staffJoinRespEntity.joinApply);
            }

            if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                approvalItemJoinViewHolder.statusTitleTv.setText("处理状态");
                if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                    showHandleStatusByValue(0, approvalItemJoinViewHolder.statusTv);
                } else {
                    showHandleStatusByValue(1, approvalItemJoinViewHolder.statusTv);
                }
            } else {
                approvalItemJoinViewHolder.statusTitleTv.setText("流程状态");
                showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemJoinViewHolder.statusTv);
            }

            jumpDetailPage(layoutView, JoinApplyActivity.class, approvalId, type, holder);
        }
        else if (holder instanceof ApprovalItemModifyPositionViewHolder) { //人事调整
            // Personnel-adjustment rows, parsed with the PersonAdjust type and opening
            // StaffModApplyActivity.
            final ApprovalItemModifyPositionViewHolder approvalItemModifyPositionViewHolder = (ApprovalItemModifyPositionViewHolder) holder;

            if (applyListCellEntity.operatePersonalEntity != null) {
                if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                        && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                    String str;
                    if (isFromForward) {
                        str = applyListCellEntity.forwarder.name + "转发给我的-人事调整申请";
                        approvalItemModifyPositionViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                        approvalItemModifyPositionViewHolder.statusTv.setVisibility(View.INVISIBLE);
                    }  else {
                        str = "我的-人事调整申请";
                    }
                    approvalItemModifyPositionViewHolder.approvalTypeTv.setText(getTitleName((str)));
                } else {
                    approvalItemModifyPositionViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : applyListCellEntity.operatePersonalEntity.name + "-人事调整申请");
                }
            } else {
                approvalItemModifyPositionViewHolder.approvalTypeTv.setText("");
            }

            PersonAdjustEntity personAdjustEntity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                // Parsed with the same entity type that the new-EHR position branch uses, so the
                // two branches read the content the same way.
                personAdjustEntity = (PersonAdjustEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.PersonAdjust.getClassType());
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    personAdjustEntity = builder.create().fromJson(applyListCellEntity.content,
                            PersonAdjustEntity.class);
                } catch (Exception e1) {

                }
            }


            if (personAdjustEntity == null) {
                approvalItemModifyPositionViewHolder.organizationStructureTv.setText("");
                approvalItemModifyPositionViewHolder.changeReasonTv.setText("");
                approvalItemModifyPositionViewHolder.effectTimeTv.setText("");
            } else {
                // As in the join branch, basicInfo and its node must be present; only the position
                // name may be missing.
                if (personAdjustEntity.basicInfo.position == null || TextUtils.isEmpty(personAdjustEntity.basicInfo.position.name)) {
                    approvalItemModifyPositionViewHolder.organizationStructureTv.setText(personAdjustEntity.basicInfo.node.name);
                } else {
                    approvalItemModifyPositionViewHolder.organizationStructureTv.setText(personAdjustEntity.basicInfo.node.name + "/" + personAdjustEntity.basicInfo.position.name);
                }

                approvalItemModifyPositionViewHolder.changeReasonTv.setText(personAdjustEntity.adjustReason);
                // The effective date comes from the list cell's effectTime, not from the parsed
                // content, so it shows even when the content has no date field.
                String effectTimeStr = format1.format(applyListCellEntity.effectTime);
                approvalItemModifyPositionViewHolder.effectTimeTv.setText(effectTimeStr);
            }

            if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                approvalItemModifyPositionViewHolder.statusTitleTv.setText("处理状态");
                if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                    showHandleStatusByValue(0, approvalItemModifyPositionViewHolder.statusTv);
                } else {
                    showHandleStatusByValue(1, approvalItemModifyPositionViewHolder.statusTv);
                }
            } else {
                approvalItemModifyPositionViewHolder.statusTitleTv.setText("流程状态");

                showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemModifyPositionViewHolder.statusTv);
            }
            //增加绑定点击事件
            jumpDetailPage(layoutView, StaffModApplyActivity.class, approvalId, type, holder);
        } else if (holder instanceof ApprovalItemLeaveViewHolder) {//离职申请
            // Old-style resignation rows, parsed as LeaveEntity and opening QuitApplyActivity.
            final ApprovalItemLeaveViewHolder approvalItemLeaveViewHolder = (ApprovalItemLeaveViewHolder) holder;

            if (applyListCellEntity.operatePersonalEntity != null) {
                if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                        && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                    String str;
                    if (isFromForward) {
                        str = applyListCellEntity.forwarder.name + "转发给我的-离职申请";
                        approvalItemLeaveViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                        approvalItemLeaveViewHolder.statusTv.setVisibility(View.INVISIBLE);
                    } else {
                        str = "我的-离职申请";
                    }
                    approvalItemLeaveViewHolder.approvalTypeTv.setText(getTitleName((str)));
                } else {
                    approvalItemLeaveViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : applyListCellEntity.operatePersonalEntity.name + "-离职申请");
                }
            } else {
                approvalItemLeaveViewHolder.approvalTypeTv.setText("");
            }

            LeaveEntity leaveEntity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                leaveEntity = (LeaveEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.LEAVE.getClassType());
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    leaveEntity = builder.create().fromJson(applyListCellEntity.content,
                            LeaveEntity.class);
                } catch (Exception e1) {
                }
            }


            if (leaveEntity == null) {
                approvalItemLeaveViewHolder.reasonTv.setText("");
                approvalItemLeaveViewHolder.leaveTimeTv.setText("");
                approvalItemLeaveViewHolder.organizationStructureTv.setText("");
            } else {
                approvalItemLeaveViewHolder.reasonTv.setText(leaveEntity.reason);
                // lastWorkDate must be present. Its epoch milliseconds are passed to the
                // formatter, which gives the same result as passing the Date.
                final String str = format1.format(leaveEntity.lastWorkDate.getTime());
                approvalItemLeaveViewHolder.leaveTimeTv.setText(str);

                // The same node and position rule as the other HR branches; the node is required.
                if (leaveEntity.basicInfo.position == null || TextUtils.isEmpty(leaveEntity.basicInfo.position.name)) {
                    approvalItemLeaveViewHolder.organizationStructureTv.setText(leaveEntity.basicInfo.node.name);
                } else {
                    approvalItemLeaveViewHolder.organizationStructureTv.setText(leaveEntity.basicInfo.node.name + "/" + leaveEntity.basicInfo.position.name);
                }
            }

            if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                approvalItemLeaveViewHolder.statusTitleTv.setText("处理状态");
                if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                    showHandleStatusByValue(0, approvalItemLeaveViewHolder.statusTv);
                } else {
                    showHandleStatusByValue(1, approvalItemLeaveViewHolder.statusTv);
                }
            } else {
                approvalItemLeaveViewHolder.statusTitleTv.setText("流程状态");

                showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemLeaveViewHolder.statusTv);
            }

            jumpDetailPage(layoutView, QuitApplyActivity.class, approvalId, type, holder);
        }
        else if (holder instanceof ApprovalItemLeaveNewViewHolder) {//离职(新)
            // New-EHR resignation rows. The header always uses the forwarder form, "forwarder
            // forwarded to me requester-suffix", shortened to 15 characters, so this branch needs
            // a forwarder object whenever a requester is present.
            final ApprovalItemLeaveNewViewHolder approvalItemLeaveViewHolder = (ApprovalItemLeaveNewViewHolder) holder;
            if (applyListCellEntity.operatePersonalEntity != null) {
                String str = applyListCellEntity.forwarder.name == null ? "" : getTitleName(applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-离职(新)申请");
                approvalItemLeaveViewHolder.approvalTypeTv.setText(str);

            } else {
                approvalItemLeaveViewHolder.approvalTypeTv.setText("");
            }
            LeaveEntity leaveEntity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                // Reuses the LEAVE content type, so old and new resignation rows parse the same
                // fields.
                leaveEntity = (LeaveEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.LEAVE.getClassType());
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    leaveEntity = builder.create().fromJson(applyListCellEntity.content,
                            LeaveEntity.class);
                } catch (Exception e1) {
                }
            }
            if (leaveEntity == null) {
                approvalItemLeaveViewHolder.reasonTv.setText("");
                approvalItemLeaveViewHolder.leaveTimeTv.setText("");
                approvalItemLeaveViewHolder.enterTimeTv.setText("");
                approvalItemLeaveViewHolder.organizationStructureTv.setText("");
            } else {
                approvalItemLeaveViewHolder.reasonTv.setText(leaveEntity.reason);
                final String str = format1.format(leaveEntity.lastWorkDate.getTime());
                // Adds the entry date taken from basicInfo, which only this layout shows;
                // basicInfo.entryDate must be set for the format call.
                approvalItemLeaveViewHolder.enterTimeTv.setText(format1.format(leaveEntity.basicInfo.entryDate));
                approvalItemLeaveViewHolder.leaveTimeTv.setText(str);

                if (leaveEntity.basicInfo.position == null || TextUtils.isEmpty(leaveEntity.basicInfo.position.name)) {
                    approvalItemLeaveViewHolder.organizationStructureTv.setText(leaveEntity.basicInfo.node.name);
                } else {
                    approvalItemLeaveViewHolder.organizationStructureTv.setText(leaveEntity.basicInfo.node.name + "/" + leaveEntity.basicInfo.position.name);
                }
            }

            // Only the status title is hidden; the status value view is left as it was.
            approvalItemLeaveViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            //回调新ehr
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag(R.id.ehr_xin_id) != null) {
                        long applyId = (long) v.getTag(R.id.ehr_xin_id);
                        // forwardType here comes from the cell, normalised to "" only in forward
                        // mode, while the month-salary listener reads it from a view tag instead.
                        String ur = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + applyId + "&applyTypeId=15&forwardType=" + applyListCellEntity.forwardType;

                        Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                        intent.putExtra("useOtherUrl", true);
                        intent.putExtra("useOtherUrlStr", ur);
                        context.startActivity(intent);
                    }
                }
            });

        }
        else if (holder instanceof ApprovalItemEnterNewViewHolder) {//入职(新)
            // New-EHR entry rows. The content is bound as in the old entry branch, but the row
            // opens the web page.
            final ApprovalItemEnterNewViewHolder approvalItemEnterViewHolder = (ApprovalItemEnterNewViewHolder) holder;
            if (applyListCellEntity.operatePersonalEntity != null) {

                // A null forwarder name gives an empty header; the requester's name is appended
                // even if null, which shows as the text null.
                String str = applyListCellEntity.forwarder.name == null ? "" : getTitleName(applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-入职(新)申请");
                approvalItemEnterViewHolder.approvalTypeTv.setText(str);

            } else {
                approvalItemEnterViewHolder.approvalTypeTv.setText("");
            }

            EnterEntity enterEntity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                enterEntity = (EnterEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.Enter.getClassType());
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    enterEntity = builder.create().fromJson(applyListCellEntity.content,
                            EnterEntity.class);
                } catch (Exception e1) {

                }
            }


            if (enterEntity == null) {
                approvalItemEnterViewHolder.organizationStructureTv.setText("");
                approvalItemEnterViewHolder.salaryContentTv.setText("");
            } else {
                String  orgName = enterEntity.node != null && enterEntity.node.name != null ? enterEntity.node.name : "";
                String  positionName = enterEntity.position != null && enterEntity.position.name != null ? enterEntity.position.name : "";
                if (!TextUtils.isEmpty(positionName)) {
                    approvalItemEnterViewHolder.organizationStructureTv.setText(orgName + "/" + positionName);
                } else {
                    approvalItemEnterViewHolder.organizationStructureTv.setText(orgName);
                }

                /**
                 * 通知我的列表中隐藏薪酬金额
                 * **/
                if (pageKey != null && pageKey.equals("notifyToMeFragment")) {
                    approvalItemEnterViewHolder.salaryContentTv.setText("****");
                } else {
                    // Same formatting as the old entry rows; for example 1000000 and 0 give
                    // "¥10000.00/¥0.00".
                    approvalItemEnterViewHolder.salaryContentTv.setText("¥" + df.format(enterEntity.baseSalary / 100d) + "/¥" + df.format(enterEntity.meritPay / 100d));
                }


            }

            //隐藏流程状态标题
            approvalItemEnterViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag(R.id.ehr_xin_id) != null) {
                        long applyId = (long) v.getTag(R.id.ehr_xin_id);
                        // This web link uses the cell's forwardType and carries no dealedValue
                        // parameter.
                        String ur = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + applyId + "&applyTypeId=17&forwardType=" + applyListCellEntity.forwardType;

                        Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                        intent.putExtra("useOtherUrl", true);
                        intent.putExtra("useOtherUrlStr", ur);
                        context.startActivity(intent);
                    }
                }
            });

        }
        else if (holder instanceof ApprovalItemContractReNewViewHolder) {//合同续签申请
            // Contract-renewal rows, opening ContractRenewApplyActivity on tap.
            final ApprovalItemContractReNewViewHolder approvalItemContractViewHolder = (ApprovalItemContractReNewViewHolder) holder;

            if (applyListCellEntity.operatePersonalEntity != null) {

                if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                        && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                    String str;
                    if (isFromForward) {
                        str = applyListCellEntity.forwarder.name + "转发给我的-合同续签申请";
                        approvalItemContractViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                        approvalItemContractViewHolder.statusTv.setVisibility(View.INVISIBLE);
                    } else {
                        str = "我的-合同续签申请";
                    }
                    approvalItemContractViewHolder.approvalTypeTv.setText(getTitleName((str)));
                } else {
                    approvalItemContractViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : applyListCellEntity.operatePersonalEntity.name + "-合同续签申请");
                }
            } else {
                approvalItemContractViewHolder.approvalTypeTv.setText("");
            }

            ContractRenewEntity contractRenewEntity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                // Parsed with the CONTRACT_RENEW type from ApplyTypeEnum.
                contractRenewEntity = (ContractRenewEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.CONTRACT_RENEW.getClassType());
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    contractRenewEntity = builder.create().fromJson(applyListCellEntity.content,
                            ContractRenewEntity.class);
                } catch (Exception e1) {

                }
            }


            if (contractRenewEntity == null) {
                approvalItemContractViewHolder.contractTypeTv.setText("");
                approvalItemContractViewHolder.organizationStructureTv.setText("");
                approvalItemContractViewHolder.reasonTv.setText("");
            } else {
                try {
                    // contractTypeEnum may be missing. Its own try block lets the rest of the row
                    // fill even if reading desc throws, though the contract field then keeps its
                    // previous text.
                    approvalItemContractViewHolder.contractTypeTv.setText(contractRenewEntity.contractTypeEnum.desc);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (contractRenewEntity.basicInfo.position == null || TextUtils.isEmpty(contractRenewEntity.basicInfo.position.name)) {
                    approvalItemContractViewHolder.organizationStructureTv.setText(contractRenewEntity.basicInfo.node.name);
                } else {
                    approvalItemContractViewHolder.organizationStructureTv.setText(contractRenewEntity.basicInfo.node.name + "/" + contractRenewEntity.basicInfo.position.name);
                }
                // The reason is shown after the organization is set, and both come from the same
                // parsed entity.
                approvalItemContractViewHolder.reasonTv.setText(contractRenewEntity.reason);
            }

            if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                approvalItemContractViewHolder.statusTitleTv.setText("处理状态");
                if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                    showHandleStatusByValue(0, approvalItemContractViewHolder.statusTv);
                } else {
                    showHandleStatusByValue(1, approvalItemContractViewHolder.statusTv);
                }
            } else {
                approvalItemContractViewHolder.statusTitleTv.setText("流程状态");
                showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemContractViewHolder.statusTv);
            }
            jumpDetailPage(layoutView, ContractRenewApplyActivity.class, approvalId, type, holder);

        }
        else if (holder instanceof ApprovalItemworktargetViewHolder) {//试用期目标设定申请
            // Probation-target rows, opening ProbationTargetModApplyActivity.
            final ApprovalItemworktargetViewHolder approvalItemworktargetViewHolder = (ApprovalItemworktargetViewHolder) holder;

            if (applyListCellEntity.operatePersonalEntity != null) {

                if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                        && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                    String str;
                    if (isFromForward) {
                        str = applyListCellEntity.forwarder.name + "转发给我的-试用期目标设定申请";
                        approvalItemworktargetViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                        approvalItemworktargetViewHolder.statusTv.setVisibility(View.INVISIBLE);
                    }  else {
                        str = "我的-试用期目标设定申请";
                    }
                    approvalItemworktargetViewHolder.approvalTypeTv.setText(getTitleName((str)));
                } else {
                    approvalItemworktargetViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : applyListCellEntity.operatePersonalEntity.name + "-试用期目标设定申请");
                }
            } else {
                approvalItemworktargetViewHolder.approvalTypeTv.setText("");
            }


            ProbationTargetEntity probationTargetEntity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                probationTargetEntity = (ProbationTargetEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.PROBATION_TARGET.getClassType());
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    probationTargetEntity = builder.create().fromJson(applyListCellEntity.content,
                            ProbationTargetEntity.class);
                } catch (Exception e1) {

                }
            }


            if (probationTargetEntity == null) {
                approvalItemworktargetViewHolder.organizationStructureTv.setText("");
                approvalItemworktargetViewHolder.worktargetTv.setText("");
            } else {
                if (probationTargetEntity.basicInfo.position == null || TextUtils.isEmpty(probationTargetEntity.basicInfo.position.name)) {
                    approvalItemworktargetViewHolder.organizationStructureTv.setText(probationTargetEntity.basicInfo.node.name);
                } else {
                    approvalItemworktargetViewHolder.organizationStructureTv.setText(probationTargetEntity.basicInfo.node.name + "/" + probationTargetEntity.basicInfo.position.name);
                }
                // The target text is shown as sent, with no shortening; the layout decides how
                // much of it is visible.
                approvalItemworktargetViewHolder.worktargetTv.setText(probationTargetEntity.probationTarget);

            }

            if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                approvalItemworktargetViewHolder.statusTitleTv.setText("处理状态");
                if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                    showHandleStatusByValue(0, approvalItemworktargetViewHolder.statusTv);
                } else {
                    showHandleStatusByValue(1, approvalItemworktargetViewHolder.statusTv);
                }
            } else {
                approvalItemworktargetViewHolder.statusTitleTv.setText("流程状态");
                showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemworktargetViewHolder.statusTv);
            }

            jumpDetailPage(layoutView, ProbationTargetModApplyActivity.class, approvalId, type, holder);

        }
        else if (holder instanceof ApprovalItemBussinessTripViewHolder) {//出差申请
            // Old-style business-trip rows, opening BusinessTripApplyActivity.
            final ApprovalItemBussinessTripViewHolder approvalItemBussinessTripViewHolder = (ApprovalItemBussinessTripViewHolder) holder;
            if (applyListCellEntity.operatePersonalEntity != null) {

                if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                        && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                    String str;
                    if (isFromForward) {
                        str = applyListCellEntity.forwarder.name + "转发给我的-出差申请";
                        approvalItemBussinessTripViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                        approvalItemBussinessTripViewHolder.statusTv.setVisibility(View.INVISIBLE);
                    }  else {
                        str = "我的-出差申请";
                    }
                    approvalItemBussinessTripViewHolder.approvalTypeTv.setText(getTitleName((str)));
                } else {
                    approvalItemBussinessTripViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : applyListCellEntity.operatePersonalEntity.name + "-出差申请");
                }
            } else {
                approvalItemBussinessTripViewHolder.approvalTypeTv.setText("");
            }

            BussinessTripEntity bussinessTripEntity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                bussinessTripEntity = (BussinessTripEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.BUSSINESS_TRIP.getClassType());
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    bussinessTripEntity = builder.create().fromJson(applyListCellEntity.content,
                            BussinessTripEntity.class);
                } catch (Exception e1) {

                }
            }


            if (bussinessTripEntity == null) {
                approvalItemBussinessTripViewHolder.bussinesstripReason.setText("");
                approvalItemBussinessTripViewHolder.bussinessTripDestinationTv.setText("");
                approvalItemBussinessTripViewHolder.startTimeTv.setText("");
                approvalItemBussinessTripViewHolder.endTimeTv.setText("");
            } else {

                approvalItemBussinessTripViewHolder.bussinesstripReason.setText(bussinessTripEntity.reason);
                // Without a schedule list the destination field is cleared; an empty list also
                // produces an empty string through the loop.
                if (bussinessTripEntity.travelSchedules != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < bussinessTripEntity.travelSchedules.size(); i++) {
                        if (i == 0) {
                            // Destinations are joined with "/" in list order; schedules with A, B
                            // and C give "A/B/C", and a null destination shows as the text null.
                            stringBuilder.append(bussinessTripEntity.travelSchedules.get(i).destination);
                        } else {
                            stringBuilder.append("/");
                            stringBuilder.append(bussinessTripEntity.travelSchedules.get(i).destination);
                        }
                    }
                    approvalItemBussinessTripViewHolder.bussinessTripDestinationTv.setText(stringBuilder.toString());

                } else {
                    approvalItemBussinessTripViewHolder.bussinessTripDestinationTv.setText("");
                }

                // Half-day markers: 0 picks the morning label and any other value the afternoon
                // label, each after four spaces, so a morning start reads as the date, a gap, then
                // the morning label.
                String strEnter = bussinessTripEntity.beginType == 0 ? "    上午" : "    下午";
                String strOut = bussinessTripEntity.endType == 0 ? "    上午" : "    下午";

                // beginTime and endTime must be present; their dates are shown without the time of
                // day because only the half-day marker matters.
                final String startTimeStr = format1.format(bussinessTripEntity.beginTime) + strEnter;
                final String endTimeStr = format1.format(bussinessTripEntity.endTime) + strOut;
                approvalItemBussinessTripViewHolder.startTimeTv.setText(startTimeStr);
                approvalItemBussinessTripViewHolder.endTimeTv.setText(endTimeStr);
            }

            if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                approvalItemBussinessTripViewHolder.statusTitleTv.setText("处理状态");
                if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                    showHandleStatusByValue(0, approvalItemBussinessTripViewHolder.statusTv);
                } else {
                    showHandleStatusByValue(1, approvalItemBussinessTripViewHolder.statusTv);
                }
            } else {
                approvalItemBussinessTripViewHolder.statusTitleTv.setText("流程状态");
                showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemBussinessTripViewHolder.statusTv);
            }
            jumpDetailPage(layoutView, BusinessTripApplyActivity.class, approvalId, type, holder);


        } else if (holder instanceof ApprovalItemBussinessTripViewHolderNewEhr) {//出差审批=新
            // New-EHR trip rows. The content is read exactly as in the old trip branch, and the
            // row opens the web page.
            final ApprovalItemBussinessTripViewHolderNewEhr approvalItemBussinessTripViewHolder = (ApprovalItemBussinessTripViewHolderNewEhr) holder;
            if (applyListCellEntity.operatePersonalEntity != null) {

                if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                        && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                    String str;
                    if (isFromForward) {
                        // Forwarded rows name the new-EHR kind in the header, while the "my
                        // request" text is the same as for the old trip kind.
                        str = applyListCellEntity.forwarder.name + "转发给我的-出差(新)申请";
                        approvalItemBussinessTripViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                        approvalItemBussinessTripViewHolder.statusTv.setVisibility(View.INVISIBLE);
                    }  else {
                        str = "我的-出差申请";
                    }
                    approvalItemBussinessTripViewHolder.approvalTypeTv.setText(getTitleName((str)));
                } else {
                    approvalItemBussinessTripViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : applyListCellEntity.operatePersonalEntity.name + "-出差申请");
                }
            } else {
                approvalItemBussinessTripViewHolder.approvalTypeTv.setText("");
            }

            BussinessTripEntity bussinessTripEntity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                bussinessTripEntity = (BussinessTripEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.BUSSINESS_TRIP.getClassType());
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    bussinessTripEntity = builder.create().fromJson(applyListCellEntity.content,
                            BussinessTripEntity.class);
                } catch (Exception e1) {

                }
            }


            if (bussinessTripEntity == null) {
                approvalItemBussinessTripViewHolder.bussinesstripReason.setText("");
                approvalItemBussinessTripViewHolder.bussinessTripDestinationTv.setText("");
                approvalItemBussinessTripViewHolder.startTimeTv.setText("");
                approvalItemBussinessTripViewHolder.endTimeTv.setText("");
            } else {

                approvalItemBussinessTripViewHolder.bussinesstripReason.setText(bussinessTripEntity.reason);

                if (bussinessTripEntity.travelSchedules != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < bussinessTripEntity.travelSchedules.size(); i++) {
                        if (i == 0) {
                            stringBuilder.append(bussinessTripEntity.travelSchedules.get(i).destination);
                        } else {
                            stringBuilder.append("/");
                            stringBuilder.append(bussinessTripEntity.travelSchedules.get(i).destination);
                        }
                    }
                    approvalItemBussinessTripViewHolder.bussinessTripDestinationTv.setText(stringBuilder.toString());

                } else {
                    approvalItemBussinessTripViewHolder.bussinessTripDestinationTv.setText("");
                }

                String strEnter = bussinessTripEntity.beginType == 0 ? "    上午" : "    下午";
                String strOut = bussinessTripEntity.endType == 0 ? "    上午" : "    下午";

                final String startTimeStr = format1.format(bussinessTripEntity.beginTime) + strEnter;
                final String endTimeStr = format1.format(bussinessTripEntity.endTime) + strOut;
                approvalItemBussinessTripViewHolder.startTimeTv.setText(startTimeStr);
                approvalItemBussinessTripViewHolder.endTimeTv.setText(endTimeStr);
            }



            if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                approvalItemBussinessTripViewHolder.statusTitleTv.setText("处理状态");
                if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                    showHandleStatusByValue(0, approvalItemBussinessTripViewHolder.statusTv);
                } else {
                    showHandleStatusByValue(1, approvalItemBussinessTripViewHolder.statusTv);
                }
            } else {
                approvalItemBussinessTripViewHolder.statusTitleTv.setText("流程状态");
                showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemBussinessTripViewHolder.statusTv);
            }

            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag(R.id.ehr_xin_id) != null) {
                        long applyId = (long) v.getTag(R.id.ehr_xin_id);
                        // The trip web link carries its own fixed applyTypeId and the cell's
                        // forwardType, and no dealedValue.
                        String ur = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + applyId + "&applyTypeId=29&forwardType=" + applyListCellEntity.forwardType;

                        Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                        intent.putExtra("useOtherUrl", true);
                        intent.putExtra("useOtherUrlStr", ur);
                        context.startActivity(intent);
                    }
                }
            });

        }
        // Starts a second if/else chain. Its branches test the holder class again, independently
        // of the chain above.
        if (holder instanceof ApprovalItemVacationViewHolder) {//请假申请
            // Old-style vacation rows use vacationStatusTv in place of statusTv, so every status
            // call in this branch targets that view.
            final ApprovalItemVacationViewHolder approvalItemVacationViewHolder = (ApprovalItemVacationViewHolder) holder;
            if (applyListCellEntity.operatePersonalEntity != null) {
                if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                        && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                    String str;
                    if (isFromForward) {
                        str = applyListCellEntity.forwarder.name + "转发给我的-请假申请";
                        approvalItemVacationViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                        approvalItemVacationViewHolder.vacationStatusTv.setVisibility(View.INVISIBLE);
                    } else {
                        str = "我的-请假申请";
                    }
                    approvalItemVacationViewHolder.approvalTypeTv.setText(getTitleName((str)));
                } else {
                    approvalItemVacationViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : applyListCellEntity.operatePersonalEntity.name + "-请假申请");
                }
            } else {
                approvalItemVacationViewHolder.approvalTypeTv.setText("");
            }


            VacationEntity vacationEntity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                vacationEntity = (VacationEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.VACATION.getClassType());
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    vacationEntity = builder.create().fromJson(applyListCellEntity.content,
                            VacationEntity.class);
                } catch (Exception e1) {

                }
            }


            if (vacationEntity == null) {
                approvalItemVacationViewHolder.vacationTypeTv.setText("");
                approvalItemVacationViewHolder.vacationReasonTv.setText("");
                approvalItemVacationViewHolder.startTimeTv.setText("");
                approvalItemVacationViewHolder.endTimeTv.setText("");
            } else {
                // The leave type number is turned into a label by VacationEnum; the mapping lives
                // there, not in this adapter.
                approvalItemVacationViewHolder.vacationTypeTv.setText(VacationEnum.getVacationValue(vacationEntity.type));
                approvalItemVacationViewHolder.vacationReasonTv.setText(vacationEntity.reason);
                String strEnter = vacationEntity.beginType == 0 ? "    上午" : "    下午";
                String strOut = vacationEntity.endType == 0 ? "    上午" : "    下午";

                // beginTime and endTime must be present. Their dates are followed by the half-day
                // label, in the same way as trip rows.
                final String startTimeStr = format1.format(vacationEntity.beginTime.getTime()) + strEnter;
                final String endTimeStr = format1.format(vacationEntity.endTime.getTime()) + strOut;
                approvalItemVacationViewHolder.startTimeTv.setText(startTimeStr);
                approvalItemVacationViewHolder.endTimeTv.setText(endTimeStr);
            }

            if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                approvalItemVacationViewHolder.statusTitleTv.setText("处理状态");
                if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                    showHandleStatusByValue(0, approvalItemVacationViewHolder.vacationStatusTv);
                } else {
                    showHandleStatusByValue(1, approvalItemVacationViewHolder.vacationStatusTv);
                }
            } else {
                approvalItemVacationViewHolder.statusTitleTv.setText("流程状态");
                // The workflow status lands in vacationStatusTv; changeItemStatus updates that
                // same view later.
                showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemVacationViewHolder.vacationStatusTv);
            }

            // Vacation rows open VacationApplyActivity, with the tab number from the adapter
            // field.
            jumpDetailPage(layoutView, VacationApplyActivity.class, approvalId, type, holder);

        } else if (holder instanceof ApprovalItemVacationNewViewHolder) {
            // New-style rows that share one holder; the tag written in onCreateViewHolder picks
            // the variant.
            final ApprovalItemVacationNewViewHolder approvalItemVacationViewHolder = (ApprovalItemVacationNewViewHolder) holder;
            /** 处理申请人添加,转发权限;***/
            int type = (int) approvalItemVacationViewHolder.getRootView().getTag(R.id.tag_object);
            // type is a local read from the tag written in onCreateViewHolder, and inside this
            // branch it shadows the adapter's type field. The int cast unboxes the tag, so every
            // case that builds this holder must set it, and they all do.
            switch (type) {
                case 0:
                    if (applyListCellEntity.operatePersonalEntity != null) {
                        if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                                && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                            String str;
                            if (isFromForward) {
                                // Variant 0 is the new-EHR leave request; when forwarded, its
                                // header names the forwarder and hides the status pair.
                                str = applyListCellEntity.forwarder.name + "转发给我的-请假(新)申请";
                                approvalItemVacationViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                                approvalItemVacationViewHolder.vacationStatusTv.setVisibility(View.INVISIBLE);
                            } else {
                                str = "我的-请假(新)申请";
                            }
                            approvalItemVacationViewHolder.approvalTypeTv.setText(getTitleName((str)));
                        } else {
                            // On other people's lists the header drops the "new" marker and reads
                            // like the old vacation header.
                            approvalItemVacationViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : applyListCellEntity.operatePersonalEntity.name + "-请假申请");
                        }
                    } else {
                        approvalItemVacationViewHolder.approvalTypeTv.setText("");
                    }


                    VacationEntity vacationEntity = null;
                    try {
                        GsonBuilder builder = new GsonBuilder();
                        Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        // Parsed with the same VACATION type as the old vacation rows.
                        vacationEntity = (VacationEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.VACATION.getClassType());
                    } catch (Exception e) {
                        try {
                            //兼容毫秒时间戳格式
                            GsonBuilder builder = new GsonBuilder();
                            builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                                public Date deserialize(final JsonElement json, final Type typeOfT, final
                                JsonDeserializationContext context)
                                        throws JsonParseException {
                                    return new Date(json.getAsJsonPrimitive().getAsLong());
                                }
                            });
                            vacationEntity = builder.create().fromJson(applyListCellEntity.content,
                                    VacationEntity.class);
                        } catch (Exception e1) {
                        }
                    }


                    if (vacationEntity == null) {
                        approvalItemVacationViewHolder.vacationTypeTv.setText("");
                        approvalItemVacationViewHolder.vacationReasonTv.setText("");
                        approvalItemVacationViewHolder.startTimeTv.setText("");
                        approvalItemVacationViewHolder.endTimeTv.setText("");
                    } else {
                        // Same type label and half-day formatting as the old vacation branch.
                        approvalItemVacationViewHolder.vacationTypeTv.setText(VacationEnum.getVacationValue(vacationEntity.type));
                        approvalItemVacationViewHolder.vacationReasonTv.setText(vacationEntity.reason);
                        String strEnter = vacationEntity.beginType == 0 ? "    上午" : "    下午";
                        String strOut = vacationEntity.endType == 0 ? "    上午" : "    下午";

                        final String startTimeStr = format1.format(vacationEntity.beginTime.getTime()) + strEnter;
                        final String endTimeStr = format1.format(vacationEntity.endTime.getTime()) + strOut;
                        approvalItemVacationViewHolder.startTimeTv.setText(startTimeStr);
                        approvalItemVacationViewHolder.endTimeTv.setText(endTimeStr);
                    }

                    if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                        approvalItemVacationViewHolder.statusTitleTv.setText("处理状态");
                        if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                            showHandleStatusByValue(0, approvalItemVacationViewHolder.vacationStatusTv);
                        } else {
                            showHandleStatusByValue(1, approvalItemVacationViewHolder.vacationStatusTv);
                        }
                    } else {
                        approvalItemVacationViewHolder.statusTitleTv.setText("流程状态");
                        showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemVacationViewHolder.vacationStatusTv);
                    }

                    //回调新ehr
                    layoutView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag(R.id.ehr_xin_id) != null) {
                                long applyId = (long) v.getTag(R.id.ehr_xin_id);
                                // Leave web link with this variant's fixed applyTypeId and the
                                // cell's forwardType.
                                String ur = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + applyId + "&applyTypeId=20&forwardType=" + applyListCellEntity.forwardType;

                                Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                                intent.putExtra("useOtherUrl", true);
                                intent.putExtra("useOtherUrlStr", ur);
                                context.startActivity(intent);
                            }
                        }
                    });
                    break;
                case 1:
                    if (applyListCellEntity.operatePersonalEntity != null) {
                        // Gift-money header in the forwarder form, shortened; it needs a forwarder
                        // object whenever a requester exists.
                        String str = applyListCellEntity.forwarder.name == null ? "" : getTitleName(applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-红白礼金申请");
                        approvalItemVacationViewHolder.approvalTypeTv.setText(str);
                    } else {
                        approvalItemVacationViewHolder.approvalTypeTv.setText("");
                    }

                    try {
                        // Gift rows read the raw JSON directly. giftTypeId 1 picks the
                        // wedding-gift label, and any other value, including a missing field read
                        // as 0, picks the other label.
                        JSONObject jsonObject = new JSONObject(applyListCellEntity.content);
                        if (jsonObject.optInt("giftTypeId") == 1) {
                            approvalItemVacationViewHolder.vacationReasonTv.setText("结婚礼金");
                        } else {
                            approvalItemVacationViewHolder.vacationReasonTv.setText("抚恤金");
                        }
                        String str1 = jsonObject.optString("amount");
                        // The amount text is shown after a full-width yuan sign; optString turns a
                        // missing amount into "", so only the sign is shown.
                        approvalItemVacationViewHolder.vacationStatusTv.setText("￥" + str1);
                    } catch (Exception e) {

                    }

                    layoutView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag(R.id.ehr_xin_id) != null) {
                                long applyId = (long) v.getTag(R.id.ehr_xin_id);
                                // The gift web link uses its own applyTypeId; the holder's tag 1
                                // is what leads here.
                                String ur = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + applyId + "&applyTypeId=19&forwardType=" + applyListCellEntity.forwardType;

                                Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                                intent.putExtra("useOtherUrl", true);
                                intent.putExtra("useOtherUrlStr", ur);
                                context.startActivity(intent);
                            }
                        }
                    });
                    break;
                case 2:
                    if (applyListCellEntity.operatePersonalEntity != null) {
                        // Regularization header in the forwarder form, shortened to 15 characters.
                        String str = applyListCellEntity.forwarder.name == null ? "" : getTitleName(applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-转正申请(新)");
                        approvalItemVacationViewHolder.approvalTypeTv.setText(str);
                    } else {
                        approvalItemVacationViewHolder.approvalTypeTv.setText("");
                    }

                    // flag starts at 2 so that any parse failure, including a missing
                    // staffTypeEnum object whose null makes optInt throw, falls back to the intern
                    // layout.
                    int flag = 2;
                    try {
                        JSONObject object = new JSONObject(applyListCellEntity.content);
                        JSONObject oStaffTypeEnum = object.optJSONObject("staffTypeEnum");
                        flag = oStaffTypeEnum.optInt("value");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A staff type value of 2 shows the intern fields: signing company,
                    // reimbursing company, graduation time and regularization time take over the
                    // vacation slots, and the status pair is hidden.
                    if (flag == 2) {//实习生
                        approvalItemVacationViewHolder.approvalStarttimeTitleTv.setVisibility(View.VISIBLE);
                        approvalItemVacationViewHolder.startTimeTv.setVisibility(View.VISIBLE);
                        approvalItemVacationViewHolder.approvalEndtimeTitleTv.setVisibility(View.VISIBLE);
                        approvalItemVacationViewHolder.endTimeTv.setVisibility(View.VISIBLE);
                        approvalItemVacationViewHolder.vacationTypeTv.setVisibility(View.VISIBLE);
                        approvalItemVacationViewHolder.approvalVacationTypeTitleTv.setVisibility(View.VISIBLE);
                        approvalItemVacationViewHolder.approvalGooutTitleTv.setVisibility(View.VISIBLE);
                        approvalItemVacationViewHolder.vacationReasonTv.setVisibility(View.VISIBLE);
                        approvalItemVacationViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                        approvalItemVacationViewHolder.vacationStatusTv.setVisibility(View.INVISIBLE);
                        approvalItemVacationViewHolder.approvalVacationTypeTitleTv.setText("签约公司");
                        approvalItemVacationViewHolder.approvalStarttimeTitleTv.setText("报销公司");
                        approvalItemVacationViewHolder.approvalEndtimeTitleTv.setText("毕业时间");
                        approvalItemVacationViewHolder.approvalGooutTitleTv.setText("转正时间");

                        try {
                            JSONObject object = new JSONObject(applyListCellEntity.content);
                            JSONObject internJson = object.getJSONObject("internConversion");
                            approvalItemVacationViewHolder.vacationTypeTv.setText(internJson.optString("companyName"));
                            approvalItemVacationViewHolder.startTimeTv.setText(internJson.optString("expCompanyName"));
                            // Intern dates arrive as date-time text. TimeUtils turns each into a
                            // timestamp and back into date-only text, and a failure stops the
                            // remaining fields of this block, leaving the earlier ones set.
                            Long graduationDate = Long.valueOf(TimeUtils.dateToStampWithYMDHMS(internJson.optString("graduationDate")));
                            approvalItemVacationViewHolder.endTimeTv.setText(TimeUtils.timeStampToYMD(graduationDate));
                            Long regularWorker = Long.valueOf(TimeUtils.dateToStampWithYMDHMS(internJson.optString("regularWorker")));
                            approvalItemVacationViewHolder.vacationReasonTv.setText(TimeUtils.timeStampToYMD(regularWorker));
                        } catch (Exception e) {
                        }
                    } else {
                        // Any other staff type hides the intern slots and reuses the status pair
                        // to show the effective date.
                        approvalItemVacationViewHolder.approvalStarttimeTitleTv.setVisibility(View.GONE);
                        approvalItemVacationViewHolder.startTimeTv.setVisibility(View.GONE);
                        approvalItemVacationViewHolder.approvalEndtimeTitleTv.setVisibility(View.GONE);
                        approvalItemVacationViewHolder.endTimeTv.setVisibility(View.GONE);
                        approvalItemVacationViewHolder.vacationTypeTv.setVisibility(View.GONE);
                        approvalItemVacationViewHolder.approvalVacationTypeTitleTv.setVisibility(View.GONE);
                        approvalItemVacationViewHolder.approvalGooutTitleTv.setVisibility(View.GONE);
                        approvalItemVacationViewHolder.vacationReasonTv.setVisibility(View.GONE);
                        approvalItemVacationViewHolder.statusTitleTv.setVisibility(View.VISIBLE);
                        approvalItemVacationViewHolder.vacationStatusTv.setVisibility(View.VISIBLE);
                        approvalItemVacationViewHolder.statusTitleTv.setText("生效日期");
                        try {
                            JSONObject object = new JSONObject(applyListCellEntity.content);
                            String joinDate = object.optString("joinDate");
                            // joinDate goes through the same text-to-timestamp-to-date conversion;
                            // if it fails, the effective date keeps its previous text.
                            Long dateToStampWithYMDHMS = Long.valueOf(TimeUtils.dateToStampWithYMDHMS(joinDate));
                            approvalItemVacationViewHolder.vacationStatusTv.setText(TimeUtils.timeStampToYMD(dateToStampWithYMDHMS));
                        } catch (Exception e) {
                        }
                    }

                    layoutView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag(R.id.ehr_xin_id) != null) {
                                long applyId = (long) v.getTag(R.id.ehr_xin_id);
                                // The regularization web link uses this variant's own applyTypeId.
                                String ur = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + applyId + "&applyTypeId=21&forwardType=" + applyListCellEntity.forwardType;

                                Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                                intent.putExtra("useOtherUrl", true);
                                intent.putExtra("useOtherUrlStr", ur);
                                context.startActivity(intent);
                            }
                        }
                    });
                    break;
            }
        } else if (holder instanceof ApprovalItemGooutViewHolder) {//外出申请
            // Old-style go-out rows, opening LeaveApplyActivity on tap.
            final ApprovalItemGooutViewHolder approvalItemGooutViewHolder = (ApprovalItemGooutViewHolder) holder;
            if (applyListCellEntity.operatePersonalEntity != null) {
                if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                        && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                    String str;
                    if (isFromForward) {
                        str = applyListCellEntity.forwarder.name + "转发给我的-外出申请";
                        approvalItemGooutViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                        approvalItemGooutViewHolder.gooutStatusTv.setVisibility(View.INVISIBLE);
                    }  else {
                        str = "我的-外出申请";
                    }
                    approvalItemGooutViewHolder.approvalTypeTv.setText(getTitleName((str)));
                } else {
                    // Unlike most branches, the other-person header here is also shortened to 15
                    // characters.
                    approvalItemGooutViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : getTitleName((applyListCellEntity.operatePersonalEntity.name) + "-外出申请"));
                }
            } else {
                approvalItemGooutViewHolder.approvalTypeTv.setText("");
            }

            GoOutEntity goOutEntity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                goOutEntity = (GoOutEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.GOOUT.getClassType());
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    goOutEntity = builder.create().fromJson(applyListCellEntity.content,
                            GoOutEntity.class);
                } catch (Exception e1) {

                }
            }


            if (goOutEntity == null) {
                approvalItemGooutViewHolder.gooutReasonTv.setText("");
                approvalItemGooutViewHolder.endTimeTv.setText("");
                approvalItemGooutViewHolder.startTimeTv.setText("");
            } else {
                // Go-out times keep hours and minutes. endTime is passed as a Date and beginTime
                // as epoch milliseconds, and both print the same way.
                approvalItemGooutViewHolder.endTimeTv.setText(format2.format(goOutEntity.endTime));
                approvalItemGooutViewHolder.startTimeTv.setText(format2.format(goOutEntity.beginTime.getTime()));
                approvalItemGooutViewHolder.gooutReasonTv.setText(goOutEntity.reason);
            }
            if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                approvalItemGooutViewHolder.statusTitleTv.setText("处理状态");
                if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                    showHandleStatusByValue(0, approvalItemGooutViewHolder.gooutStatusTv);
                } else {
                    showHandleStatusByValue(1, approvalItemGooutViewHolder.gooutStatusTv);
                }
            } else {
                approvalItemGooutViewHolder.statusTitleTv.setText("流程状态");
                // The status goes to gooutStatusTv, which changeItemStatus also targets for this
                // holder class.
                showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemGooutViewHolder.gooutStatusTv);
            }

            jumpDetailPage(layoutView, LeaveApplyActivity.class, approvalId, type, holder);
        }
        else if (holder instanceof ApprovalItemGooutViewHolderNewEhr) {//外出(新)
            // New-EHR go-out rows. The content is read like the old go-out rows, and the row opens
            // the web page.
            final ApprovalItemGooutViewHolderNewEhr approvalItemGooutViewHolder = (ApprovalItemGooutViewHolderNewEhr) holder;
            if (applyListCellEntity.operatePersonalEntity != null) {
                if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                        && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                    String str;
                    if (isFromForward) {
                        str = applyListCellEntity.forwarder.name + "转发给我的-外出(新)申请";
                        approvalItemGooutViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                        approvalItemGooutViewHolder.gooutStatusTv.setVisibility(View.INVISIBLE);
                    } else {
                        str = "我的-外出申请";

                    }
                    approvalItemGooutViewHolder.approvalTypeTv.setText(getTitleName((str)));
                } else {
                    approvalItemGooutViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : getTitleName((applyListCellEntity.operatePersonalEntity.name) + "-外出申请"));
                }
            } else {
                approvalItemGooutViewHolder.approvalTypeTv.setText("");
            }

            GoOutEntity goOutEntity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                goOutEntity = (GoOutEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.GOOUT.getClassType());
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    goOutEntity = builder.create().fromJson(applyListCellEntity.content,
                            GoOutEntity.class);
                } catch (Exception e1) {

                }
            }


            if (goOutEntity == null) {
                approvalItemGooutViewHolder.gooutReasonTv.setText("");
                approvalItemGooutViewHolder.endTimeTv.setText("");
                approvalItemGooutViewHolder.startTimeTv.setText("");
            } else {
                approvalItemGooutViewHolder.endTimeTv.setText(format2.format(goOutEntity.endTime));
                approvalItemGooutViewHolder.startTimeTv.setText(format2.format(goOutEntity.beginTime.getTime()));
                approvalItemGooutViewHolder.gooutReasonTv.setText(goOutEntity.reason);
            }

            if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                approvalItemGooutViewHolder.statusTitleTv.setText("处理状态");
                if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                    showHandleStatusByValue(0, approvalItemGooutViewHolder.gooutStatusTv);
                } else {
                    showHandleStatusByValue(1, approvalItemGooutViewHolder.gooutStatusTv);
                }
            } else {
                approvalItemGooutViewHolder.statusTitleTv.setText("流程状态");
                showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemGooutViewHolder.gooutStatusTv);
            }
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag(R.id.ehr_xin_id) != null) {
                        long applyId = (long) v.getTag(R.id.ehr_xin_id);
                        // The go-out web link uses its own applyTypeId and the cell's forwardType.
                        String ur = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + applyId + "&applyTypeId=26&forwardType=" + applyListCellEntity.forwardType;

                        Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                        intent.putExtra("useOtherUrl", true);
                        intent.putExtra("useOtherUrlStr", ur);
                        context.startActivity(intent);
                    }
                }
            });
        }
        else if (holder instanceof ApprovalItemWorkOverTimeViewHolder) {//加班申请
            // Old-style overtime rows. Each field has its own try block, so one bad value blanks
            // only that field.
            final ApprovalItemWorkOverTimeViewHolder approvalItemWorkOverTimeViewHolder = (ApprovalItemWorkOverTimeViewHolder) holder;


            if (applyListCellEntity.operatePersonalEntity != null) {
                if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                        && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                    String str;
                    if (isFromForward) {
                        str = applyListCellEntity.forwarder.name + "转发给我的-加班申请";
                        approvalItemWorkOverTimeViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                        approvalItemWorkOverTimeViewHolder.statusTv.setVisibility(View.INVISIBLE);
                    } else {
                        str = "我的-加班申请";

                    }
                    approvalItemWorkOverTimeViewHolder.approvalTypeTv.setText(getTitleName((str)));
                } else {
                    approvalItemWorkOverTimeViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : getTitleName(applyListCellEntity.operatePersonalEntity.name + "-加班申请"));
                }
            } else {
                approvalItemWorkOverTimeViewHolder.approvalTypeTv.setText("");
            }

            WorkOverTimeEntity workOverTimeEntity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                workOverTimeEntity = (WorkOverTimeEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.WORK_OVER_TIME.getClassType());
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    workOverTimeEntity = builder.create().fromJson(applyListCellEntity.content,
                            WorkOverTimeEntity.class);
                } catch (Exception e1) {

                }
            }


            if (workOverTimeEntity == null) {
                approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText("");
                approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText("");
                approvalItemWorkOverTimeViewHolder.workoverTimeTotalTimeTv.setText("");
                approvalItemWorkOverTimeViewHolder.workOverMealAmountTv.setText("");
                approvalItemWorkOverTimeViewHolder.workoverTimeTask.setText("");
            } else {

                try {
                    // When the request has no overall beginTime, the earliest beginTime among its
                    // "more" segments is shown, skipping null segments and segments without a
                    // begin. compare starts at 0 and the first value found replaces it; for
                    // example segment begins of 300, 100 and 200 ms leave 100.
                    if (workOverTimeEntity.beginTime == null) {

                        if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                            long compare = 0;
                            for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                                WorkOverTimeEntity.WorkOverTimeMore more = workOverTimeEntity.more.get(i);
                                if (more != null && more.beginTime != null) {
                                    if (compare == 0) {
                                        compare = more.beginTime.getTime();
                                    } else {
                                        if (more.beginTime.getTime() < compare) {
                                            compare = more.beginTime.getTime();
                                        }
                                    }
                                }
                            }
                            approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText(format1.format(new Date(compare)));
                        } else {
                            approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText("");
                        }

                    } else {
                        // An overall beginTime takes priority over the segments.
                        approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText(format1.format((workOverTimeEntity.beginTime)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText("");
                }

                try {
                    // The end time falls back to the latest segment endTime, found in the same way
                    // but keeping the larger value; for example ends of 500, 900 and 700 ms give
                    // 900.
                    if (workOverTimeEntity.endTime == null) {
                        if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                            long compare = 0;
                            long startTime = 0;

                            for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                                WorkOverTimeEntity.WorkOverTimeMore more = workOverTimeEntity.more.get(i);
                                if (more != null && more.endTime != null) {
                                    if (compare == 0) {
                                        compare = more.endTime.getTime();
                                        startTime = more.beginTime.getTime();
                                    } else {
                                        if (more.endTime.getTime() > compare) {
                                            compare = more.endTime.getTime();
                                            startTime = more.beginTime.getTime();
                                        }
                                    }
                                }
                            }
                            approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText(format1.format(new Date(compare)));
                        } else {
                            approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText("");
                        }

                    } else {
                        approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText(format1.format((workOverTimeEntity.endTime)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText("");
                }

                try {
                    // The work task comes only from the top level, never from the segments.
                    approvalItemWorkOverTimeViewHolder.workoverTimeTask.setText(workOverTimeEntity.workTask);
                } catch (Exception e) {
                    e.printStackTrace();
                    approvalItemWorkOverTimeViewHolder.workoverTimeTask.setText("");
                }

                try {
                    // The total hours fall back to the sum of the segment totals; for example 1.5
                    // and 2.0 give "3.5", and no segments give "0.0". An overall totalTime is
                    // shown as it is.
                    if (workOverTimeEntity.totalTime == null) {
                        if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                            double count = 0.0;
                            for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                                WorkOverTimeEntity.WorkOverTimeMore more = workOverTimeEntity.more.get(i);
                                if (more != null) {

                                    count += more.totalTime;
                                }
                            }
                            approvalItemWorkOverTimeViewHolder.workoverTimeTotalTimeTv.setText(String.valueOf(count));
                        } else {
                            approvalItemWorkOverTimeViewHolder.workoverTimeTotalTimeTv.setText("0.0");
                        }
                    } else {
                        approvalItemWorkOverTimeViewHolder.workoverTimeTotalTimeTv.setText(String.valueOf(workOverTimeEntity.totalTime));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    approvalItemWorkOverTimeViewHolder.workoverTimeTotalTimeTv.setText("0.0");
                }

                try {

                    // The meal count falls back to the sum of the segments' integer counts; for
                    // example 1, 0 and 2 give "3", and no segments give "0".
                    if (workOverTimeEntity.mealCount == null) {
                        if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                            int count = 0;
                            for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                                WorkOverTimeEntity.WorkOverTimeMore more = workOverTimeEntity.more.get(i);
                                if (more != null) {
                                    count += more.mealCount;
                                }
                            }
                            approvalItemWorkOverTimeViewHolder.workOverMealAmountTv.setText(String.valueOf(count));
                        } else {
                            approvalItemWorkOverTimeViewHolder.workOverMealAmountTv.setText("0");
                        }

                    } else {
                        approvalItemWorkOverTimeViewHolder.workOverMealAmountTv.setText(String.valueOf(workOverTimeEntity.mealCount));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    approvalItemWorkOverTimeViewHolder.workOverMealAmountTv.setText("0");
                }


                if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() > 0) {
                    for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                        double totalTime = workOverTimeEntity.more.get(i).totalTime;
                    }
                }

            }

            if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                approvalItemWorkOverTimeViewHolder.statusTitleTv.setText("处理状态");
                if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                    showHandleStatusByValue(0, approvalItemWorkOverTimeViewHolder.statusTv);
                } else {
                    showHandleStatusByValue(1, approvalItemWorkOverTimeViewHolder.statusTv);
                }
            } else {
                approvalItemWorkOverTimeViewHolder.statusTitleTv.setText("流程状态");
                // The status goes to statusTv, which the two status-change methods update for this
                // holder class.
                showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemWorkOverTimeViewHolder.statusTv);
            }

            jumpDetailPage(layoutView, OvertimeApplyActivity.class, approvalId, type, holder);

        }
        else if (holder instanceof ApprovalItemWorkOverTimeViewHolderNewEhr) {//加班(新)
            // New-EHR overtime rows. The field rules are the same as in the old overtime branch,
            // but the row opens the web page.
            final ApprovalItemWorkOverTimeViewHolderNewEhr approvalItemWorkOverTimeViewHolder = (ApprovalItemWorkOverTimeViewHolderNewEhr) holder;
            if (applyListCellEntity.operatePersonalEntity != null) {
                if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                        && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                    String str;
                    if (isFromForward) {
                        // The forwarded header names the new kind, and the status pair is hidden
                        // as in the other forwarded headers.
                        str = applyListCellEntity.forwarder.name + "转发给我的-加班(新)申请";
                        approvalItemWorkOverTimeViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                        approvalItemWorkOverTimeViewHolder.statusTv.setVisibility(View.INVISIBLE);
                    } else {
                        str = "我的-加班申请";

                    }
                    approvalItemWorkOverTimeViewHolder.approvalTypeTv.setText(getTitleName((str)));
                } else {
                    approvalItemWorkOverTimeViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : getTitleName(applyListCellEntity.operatePersonalEntity.name + "-加班申请"));
                }
            } else {
                approvalItemWorkOverTimeViewHolder.approvalTypeTv.setText("");
            }

            WorkOverTimeEntity workOverTimeEntity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                workOverTimeEntity = (WorkOverTimeEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.WORK_OVER_TIME.getClassType());
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    workOverTimeEntity = builder.create().fromJson(applyListCellEntity.content,
                            WorkOverTimeEntity.class);
                } catch (Exception e1) {

                }
            }


            if (workOverTimeEntity == null) {
                approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText("");
                approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText("");
                approvalItemWorkOverTimeViewHolder.workoverTimeTotalTimeTv.setText("");
                approvalItemWorkOverTimeViewHolder.workOverMealAmountTv.setText("");
                approvalItemWorkOverTimeViewHolder.workoverTimeTask.setText("");
            } else {

                try {
                    // Same earliest-segment fallback as the old overtime rows; an overall
                    // beginTime wins when present.
                    if (workOverTimeEntity.beginTime == null) {

                        if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                            long compare = 0;
                            for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                                WorkOverTimeEntity.WorkOverTimeMore more = workOverTimeEntity.more.get(i);
                                if (more != null && more.beginTime != null) {
                                    if (compare == 0) {
                                        compare = more.beginTime.getTime();
                                    } else {
                                        if (more.beginTime.getTime() < compare) {
                                            compare = more.beginTime.getTime();
                                        }
                                    }
                                }
                            }
                            approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText(format1.format(new Date(compare)));
                        } else {
                            approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText("");
                        }
                    } else {
                        approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText(format1.format((workOverTimeEntity.beginTime)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText("");
                }

                try {
                    // Latest segment endTime when there is no overall end, as in the old branch.
                    if (workOverTimeEntity.endTime == null) {
                        if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                            long compare = 0;
                            long startTime = 0;

                            for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                                WorkOverTimeEntity.WorkOverTimeMore more = workOverTimeEntity.more.get(i);
                                if (more != null && more.endTime != null) {
                                    if (compare == 0) {
                                        compare = more.endTime.getTime();
                                        startTime = more.beginTime.getTime();
                                    } else {
                                        if (more.endTime.getTime() > compare) {
                                            compare = more.endTime.getTime();
                                            startTime = more.beginTime.getTime();
                                        }
                                    }
                                }
                            }
                            approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText(format1.format(new Date(compare)));
                        } else {
                            approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText("");
                        }
                    } else {
                        approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText(format1.format((workOverTimeEntity.endTime)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText("");
                }

                try {
                    approvalItemWorkOverTimeViewHolder.workoverTimeTask.setText(workOverTimeEntity.workTask);
                } catch (Exception e) {
                    e.printStackTrace();
                    approvalItemWorkOverTimeViewHolder.workoverTimeTask.setText("");
                }

                try {
                    // Summed segment hours when there is no overall total, or "0.0" when there are
                    // no segments.
                    if (workOverTimeEntity.totalTime == null) {
                        if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                            double count = 0.0;
                            for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                                WorkOverTimeEntity.WorkOverTimeMore more = workOverTimeEntity.more.get(i);
                                if (more != null) {

                                    count += more.totalTime;
                                }
                            }
                            approvalItemWorkOverTimeViewHolder.workoverTimeTotalTimeTv.setText(String.valueOf(count));
                        } else {
                            approvalItemWorkOverTimeViewHolder.workoverTimeTotalTimeTv.setText("0.0");
                        }
                    } else {
                        approvalItemWorkOverTimeViewHolder.workoverTimeTotalTimeTv.setText(String.valueOf(workOverTimeEntity.totalTime));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    approvalItemWorkOverTimeViewHolder.workoverTimeTotalTimeTv.setText("0.0");
                }

                try {

                    // Summed segment meal counts when there is no overall count, or "0" when there
                    // are no segments.
                    if (workOverTimeEntity.mealCount == null) {
                        if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                            int count = 0;
                            for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                                WorkOverTimeEntity.WorkOverTimeMore more = workOverTimeEntity.more.get(i);
                                if (more != null) {
                                    count += more.mealCount;
                                }
                            }
                            approvalItemWorkOverTimeViewHolder.workOverMealAmountTv.setText(String.valueOf(count));
                        } else {
                            approvalItemWorkOverTimeViewHolder.workOverMealAmountTv.setText("0");
                        }

                    } else {
                        approvalItemWorkOverTimeViewHolder.workOverMealAmountTv.setText(String.valueOf(workOverTimeEntity.mealCount));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    approvalItemWorkOverTimeViewHolder.workOverMealAmountTv.setText("0");
                }


                if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() > 0) {
                    for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                        double totalTime = workOverTimeEntity.more.get(i).totalTime;
                    }
                }

            }

            if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                approvalItemWorkOverTimeViewHolder.statusTitleTv.setText("处理状态");
                if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                    showHandleStatusByValue(0, approvalItemWorkOverTimeViewHolder.statusTv);
                } else {
                    showHandleStatusByValue(1, approvalItemWorkOverTimeViewHolder.statusTv);
                }
            } else {
                approvalItemWorkOverTimeViewHolder.statusTitleTv.setText("流程状态");
                showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemWorkOverTimeViewHolder.statusTv);
            }

            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag(R.id.ehr_xin_id) != null) {
                        long applyId = (long) v.getTag(R.id.ehr_xin_id);
                        // The overtime web link uses its own applyTypeId and the cell's
                        // forwardType.
                        String ur = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + applyId + "&applyTypeId=27&forwardType=" + applyListCellEntity.forwardType;

                        Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                        intent.putExtra("useOtherUrl", true);
                        intent.putExtra("useOtherUrlStr", ur);
                        context.startActivity(intent);
                    }
                }
            });
        }
        else if (holder instanceof ApprovalItemDeferredAttendanceViewHolder) {//考勤修复
            // Attendance-repair rows share this holder; the tag decides between web-page and
            // native handling.
            final ApprovalItemDeferredAttendanceViewHolder approvalItemDeferredAttendanceViewHolder = (ApprovalItemDeferredAttendanceViewHolder) holder;
            /** 处理申请人添加,转发权限**/
            int tagType = (int) approvalItemDeferredAttendanceViewHolder.getRootView().getTag(R.id.tag_object);
            // Tag 1 (ordinal 27) is the new-EHR kind with a web page; tag 0 (ordinal 13) is the
            // old kind with a detail activity. Any other tag value leaves the row unbound.
            switch (tagType) {
                case 1:
                    if (applyListCellEntity.operatePersonalEntity != null) {
                        if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                                && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                            String str;
                            if (isFromForward) {
                                str = applyListCellEntity.forwarder.name + "转发给我的-考勤修复(新)申请";
                                approvalItemDeferredAttendanceViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                                approvalItemDeferredAttendanceViewHolder.statusTv.setVisibility(View.INVISIBLE);
                            }  else {
                                str = "我的-考勤修复(新)申请";
                            }
                            approvalItemDeferredAttendanceViewHolder.approvalTypeTv.setText(getTitleName((str)));
                        } else {
                            // On other people's lists this variant uses a different request name
                            // in its header than the one used in its "my request" header.
                            approvalItemDeferredAttendanceViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : getTitleName(applyListCellEntity.operatePersonalEntity.name + "-打卡补救(新)申请"));
                        }
                    } else {
                        approvalItemDeferredAttendanceViewHolder.approvalTypeTv.setText("");
                    }

                    DeferredAttendanceEntity deferredAttendanceEntity = null;
                    try {
                        GsonBuilder builder = new GsonBuilder();
                        Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        deferredAttendanceEntity = (DeferredAttendanceEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.DEFERRED_ATTENDANCE.getClassType());
                    } catch (Exception e) {
                        try {
                            //兼容毫秒时间戳格式
                            GsonBuilder builder = new GsonBuilder();

                            builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                                public Date deserialize(final JsonElement json, final Type typeOfT, final
                                JsonDeserializationContext context)
                                        throws JsonParseException {
                                    return new Date(json.getAsJsonPrimitive().getAsLong());
                                }
                            });
                            deferredAttendanceEntity = builder.create().fromJson(applyListCellEntity.content,
                                    DeferredAttendanceEntity.class);
                        } catch (Exception e1) {

                        }
                    }


                    if (deferredAttendanceEntity == null) {
                        approvalItemDeferredAttendanceViewHolder.reasonTv.setText("");
                        approvalItemDeferredAttendanceViewHolder.timeTv.setText("");
                    } else {
                        approvalItemDeferredAttendanceViewHolder.reasonTv.setText(deferredAttendanceEntity.reason);
                        // signTime must be present; it is shown with hours and minutes.
                        final String time = format2.format(deferredAttendanceEntity.signTime);
                        approvalItemDeferredAttendanceViewHolder.timeTv.setText(time);
                    }

                    if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                        approvalItemDeferredAttendanceViewHolder.statusTitleTv.setText("处理状态");
                        if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                            showHandleStatusByValue(0, approvalItemDeferredAttendanceViewHolder.statusTv);
                        } else {
                            showHandleStatusByValue(1, approvalItemDeferredAttendanceViewHolder.statusTv);
                        }
                    } else {
                        approvalItemDeferredAttendanceViewHolder.statusTitleTv.setText("流程状态");
                        showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemDeferredAttendanceViewHolder.statusTv);
                    }
                    //回调新ehr
                    layoutView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag(R.id.ehr_xin_id) != null) {
                                long applyId = (long) v.getTag(R.id.ehr_xin_id);
                                // The attendance web link uses its own applyTypeId and the cell's
                                // forwardType.
                                String ur = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + applyId + "&applyTypeId=22&forwardType=" + applyListCellEntity.forwardType;

                                Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                                intent.putExtra("useOtherUrl", true);
                                intent.putExtra("useOtherUrlStr", ur);
                                context.startActivity(intent);
                            }
                        }
                    });


                    break;
                case 0:
                    if (applyListCellEntity.operatePersonalEntity != null) {
                        if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                                && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                            String str;
                            if (isFromForward) {
                                str = applyListCellEntity.forwarder.name + "转发给我的-考勤修复申请";
                                approvalItemDeferredAttendanceViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                                approvalItemDeferredAttendanceViewHolder.statusTv.setVisibility(View.INVISIBLE);
                            }  else {
                                str = "我的-考勤修复申请";
                            }
                            approvalItemDeferredAttendanceViewHolder.approvalTypeTv.setText(getTitleName((str)));
                        } else {
                            // On other people's lists the old variant's header is shortened, like
                            // the new one.
                            approvalItemDeferredAttendanceViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : getTitleName(applyListCellEntity.operatePersonalEntity.name + "-考勤修复申请"));
                        }
                    } else {
                        approvalItemDeferredAttendanceViewHolder.approvalTypeTv.setText("");
                    }

                    DeferredAttendanceEntity deferredAttendanceEntity1 = null;
                    try {
                        GsonBuilder builder = new GsonBuilder();
                        Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        deferredAttendanceEntity1 = (DeferredAttendanceEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.DEFERRED_ATTENDANCE.getClassType());
                    } catch (Exception e) {
                        try {
                            //兼容毫秒时间戳格式
                            GsonBuilder builder = new GsonBuilder();

                            builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                                public Date deserialize(final JsonElement json, final Type typeOfT, final
                                JsonDeserializationContext context)
                                        throws JsonParseException {
                                    return new Date(json.getAsJsonPrimitive().getAsLong());
                                }
                            });
                            deferredAttendanceEntity1 = builder.create().fromJson(applyListCellEntity.content,
                                    DeferredAttendanceEntity.class);
                        } catch (Exception e1) {

                        }
                    }


                    if (deferredAttendanceEntity1 == null) {
                        approvalItemDeferredAttendanceViewHolder.reasonTv.setText("");
                        approvalItemDeferredAttendanceViewHolder.timeTv.setText("");
                    } else {
                        approvalItemDeferredAttendanceViewHolder.reasonTv.setText(deferredAttendanceEntity1.reason);
                        final String time = format2.format(deferredAttendanceEntity1.signTime);
                        approvalItemDeferredAttendanceViewHolder.timeTv.setText(time);
                    }

                    if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                        approvalItemDeferredAttendanceViewHolder.statusTitleTv.setText("处理状态");
                        if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                            showHandleStatusByValue(0, approvalItemDeferredAttendanceViewHolder.statusTv);
                        } else {
                            showHandleStatusByValue(1, approvalItemDeferredAttendanceViewHolder.statusTv);
                        }
                    } else {
                        approvalItemDeferredAttendanceViewHolder.statusTitleTv.setText("流程状态");
                        showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemDeferredAttendanceViewHolder.statusTv);
                    }

                    // The old attendance rows open DeferredAttendanceApplyActivity with the
                    // adapter's tab number; the tagType local does not shadow the type field.
                    jumpDetailPage(layoutView, DeferredAttendanceApplyActivity.class, approvalId, type, holder);
                    break;
            }

        }
        else if (holder instanceof ApprovalItemModifySalaryViewHolder) {//岗位薪酬调整
            // Salary-change rows. Tag 0 is the old kind with a detail page; tag 1 is the newer
            // kind with a web page.
            final ApprovalItemModifySalaryViewHolder approvalItemModifyPositionViewHolder = (ApprovalItemModifySalaryViewHolder) holder;
            /** 处理申请人添加,转发权限**/
            int tagType = (int) approvalItemModifyPositionViewHolder.getRootView().getTag(R.id.tag_object);
            // transmitTv is hidden for both variants, before the switch.
            approvalItemModifyPositionViewHolder.transmitTv.setVisibility(View.INVISIBLE);

            switch (tagType) {
                case 0:
                    if (applyListCellEntity.operatePersonalEntity != null) {
                        if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                                && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                            // The "my request" text is fixed here and ignores forward mode, unlike
                            // the other old-style branches.
                            approvalItemModifyPositionViewHolder.approvalTypeTv.setText("我的-岗位薪酬调整申请");
                        } else {
                            approvalItemModifyPositionViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : applyListCellEntity.operatePersonalEntity.name + "-岗位薪酬调整申请");
                        }
                    } else {
                        approvalItemModifyPositionViewHolder.approvalTypeTv.setText("");
                    }

                    PositionSalaryModEntity albumsResponse = null;
                    try {
                        GsonBuilder builder = new GsonBuilder();
                        Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        albumsResponse = (PositionSalaryModEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.POSITION_SALARY_MODIFY.getClassType());
                    } catch (Exception e) {
                        try {
                            //兼容毫秒时间戳格式
                            GsonBuilder builder = new GsonBuilder();

                            builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                                public Date deserialize(final JsonElement json, final Type typeOfT, final
                                JsonDeserializationContext context)
                                        throws JsonParseException {
                                    return new Date(json.getAsJsonPrimitive().getAsLong());
                                }
                            });
                            albumsResponse = builder.create().fromJson(applyListCellEntity.content,
                                    PositionSalaryModEntity.class);
                        } catch (Exception e1) {

                        }
                    }


                    if (albumsResponse == null) {
                        approvalItemModifyPositionViewHolder.changeReasonTv.setText("");
                        approvalItemModifyPositionViewHolder.organizationStructureTv.setText("");
                        approvalItemModifyPositionViewHolder.effectTimeTv.setText("");
                    } else {
                        // The adjust reason comes from the parsed content, while the effective
                        // date below comes from the list cell.
                        approvalItemModifyPositionViewHolder.changeReasonTv.setText(albumsResponse.adjustReason);

                        if (albumsResponse.basicInfo.position == null || TextUtils.isEmpty(albumsResponse.basicInfo.position.name)) {
                            approvalItemModifyPositionViewHolder.organizationStructureTv.setText(albumsResponse.basicInfo.node.name);
                        } else {
                            approvalItemModifyPositionViewHolder.organizationStructureTv.setText(albumsResponse.basicInfo.node.name + "/" + albumsResponse.basicInfo.position.name);
                        }

                        final String initiatedTimeStr = format1.format(applyListCellEntity.effectTime);
                        approvalItemModifyPositionViewHolder.effectTimeTv.setText(initiatedTimeStr);
                    }

                    if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                        approvalItemModifyPositionViewHolder.statusTitleTv.setText("处理状态");
                        if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                            showHandleStatusByValue(0, approvalItemModifyPositionViewHolder.statusTv);
                        } else {
                            showHandleStatusByValue(1, approvalItemModifyPositionViewHolder.statusTv);
                        }
                    } else {
                        approvalItemModifyPositionViewHolder.statusTitleTv.setText("流程状态");
                        showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemModifyPositionViewHolder.statusTv);
                    }

                    // Uses the overload with an explicit pageKey; here it passes the same field
                    // that the shorter overload would pass.
                    jumpDetailPage(layoutView, SalaryModApplyActivity.class, approvalId, pageKey, type, holder);
                    break;
                case 1:
                    if (applyListCellEntity.operatePersonalEntity != null) {

                        String str;
                        // The new variant builds its header whenever a requester exists, whatever
                        // the page, and does not shorten it.
                        if (isFromForward) {
                            str = applyListCellEntity.forwarder.name + "转发给我的-岗位薪酬调整(新)申请";
                            approvalItemModifyPositionViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                            approvalItemModifyPositionViewHolder.statusTv.setVisibility(View.INVISIBLE);
                        }  else {
                            str = "我的-岗位薪酬调整(新)申请";
                        }
                        approvalItemModifyPositionViewHolder.approvalTypeTv.setText(str);
                    } else {
                        approvalItemModifyPositionViewHolder.approvalTypeTv.setText("");
                    }

                    PositionSalaryModEntity albumsResponse1 = null;
                    try {
                        GsonBuilder builder = new GsonBuilder();
                        Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        albumsResponse1 = (PositionSalaryModEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.POSITION_SALARY_MODIFY.getClassType());
                    } catch (Exception e) {
                        try {
                            //兼容毫秒时间戳格式
                            GsonBuilder builder = new GsonBuilder();

                            builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                                public Date deserialize(final JsonElement json, final Type typeOfT, final
                                JsonDeserializationContext context)
                                        throws JsonParseException {
                                    return new Date(json.getAsJsonPrimitive().getAsLong());
                                }
                            });
                            albumsResponse1 = builder.create().fromJson(applyListCellEntity.content,
                                    PositionSalaryModEntity.class);
                        } catch (Exception e1) {

                        }
                    }


                    if (albumsResponse1 == null) {
                        approvalItemModifyPositionViewHolder.changeReasonTv.setText("");
                        approvalItemModifyPositionViewHolder.organizationStructureTv.setText("");
                        approvalItemModifyPositionViewHolder.effectTimeTv.setText("");
                    } else {
                        approvalItemModifyPositionViewHolder.changeReasonTv.setText(albumsResponse1.adjustReason);

                        if (albumsResponse1.basicInfo.position == null || TextUtils.isEmpty(albumsResponse1.basicInfo.position.name)) {
                            approvalItemModifyPositionViewHolder.organizationStructureTv.setText(albumsResponse1.basicInfo.node.name);
                        } else {
                            approvalItemModifyPositionViewHolder.organizationStructureTv.setText(albumsResponse1.basicInfo.node.name + "/" + albumsResponse1.basicInfo.position.name);
                        }

                        final String initiatedTimeStr = format1.format(applyListCellEntity.effectTime);
                        approvalItemModifyPositionViewHolder.effectTimeTv.setText(initiatedTimeStr);
                    }

                    // Only the status title is hidden; the status value keeps whatever it showed
                    // before.
                    approvalItemModifyPositionViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                    //回调新ehr
                    layoutView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag(R.id.ehr_xin_id) != null) {
                                long applyId = (long) v.getTag(R.id.ehr_xin_id);
                                // The new salary-change web link uses its own applyTypeId and the
                                // cell's forwardType.
                                String ur = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + applyId + "&applyTypeId=24&forwardType=" + applyListCellEntity.forwardType;

                                Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                                intent.putExtra("useOtherUrl", true);
                                intent.putExtra("useOtherUrlStr", ur);
                                context.startActivity(intent);
                            }
                        }
                    });
                    break;
            }

        }
        else if (holder instanceof ApprovalItemModifyPositionViewHolderNewEhr) {//ehr新人事调整审批
            // New-EHR personnel-adjustment rows, bound like the old ones but opening the web page.
            final ApprovalItemModifyPositionViewHolderNewEhr approvalItemModifyPositionViewHolder = (ApprovalItemModifyPositionViewHolderNewEhr) holder;

            if (applyListCellEntity.operatePersonalEntity != null) {
                if (pageKey == "startByMeFragment" || (newApprovalConditionEnum != null
                        && newApprovalConditionEnum.getEhrHandleStatusEnum() == HandleStatusEnum.STARTFROMME)) {
                    String str;
                    if (isFromForward) {
                        str = applyListCellEntity.forwarder.name + "转发给我的-人事调整(新)申请";
                        approvalItemModifyPositionViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                        approvalItemModifyPositionViewHolder.statusTv.setVisibility(View.INVISIBLE);
                    }  else {
                        str = "我的-人事调整申请";
                    }
                    approvalItemModifyPositionViewHolder.approvalTypeTv.setText(getTitleName((str)));
                } else {
                    approvalItemModifyPositionViewHolder.approvalTypeTv.setText(applyListCellEntity.operatePersonalEntity.name == null ? "" : getTitleName(applyListCellEntity.operatePersonalEntity.name + "-人事调整申请"));
                }
            } else {
                approvalItemModifyPositionViewHolder.approvalTypeTv.setText("");
            }

            PersonAdjustEntity personAdjustEntity = null;
            try {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                personAdjustEntity = (PersonAdjustEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.PersonAdjust.getClassType());
            } catch (Exception e) {
                try {
                    //兼容毫秒时间戳格式
                    GsonBuilder builder = new GsonBuilder();

                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(final JsonElement json, final Type typeOfT, final
                        JsonDeserializationContext context)
                                throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    personAdjustEntity = builder.create().fromJson(applyListCellEntity.content,
                            PersonAdjustEntity.class);
                } catch (Exception e1) {

                }
            }


            if (personAdjustEntity == null) {
                approvalItemModifyPositionViewHolder.organizationStructureTv.setText("");
                approvalItemModifyPositionViewHolder.changeReasonTv.setText("");
                approvalItemModifyPositionViewHolder.effectTimeTv.setText("");
            } else {
                if (personAdjustEntity.basicInfo.position == null || TextUtils.isEmpty(personAdjustEntity.basicInfo.position.name)) {
                    approvalItemModifyPositionViewHolder.organizationStructureTv.setText(personAdjustEntity.basicInfo.node.name);
                } else {
                    approvalItemModifyPositionViewHolder.organizationStructureTv.setText(personAdjustEntity.basicInfo.node.name + "/" + personAdjustEntity.basicInfo.position.name);
                }

                approvalItemModifyPositionViewHolder.changeReasonTv.setText((personAdjustEntity.adjustReason));
                String effectTimeStr = format1.format(applyListCellEntity.effectTime);
                approvalItemModifyPositionViewHolder.effectTimeTv.setText(effectTimeStr);
            }

            if (pageKey != null && !mIsProxy && (pageKey.equals("approval_search_result") || (("approveByMeFragment").equals(pageKey)))) {
                approvalItemModifyPositionViewHolder.statusTitleTv.setText("处理状态");
                if (isContainData(applyListCellEntity.approveStaffIds, BeanManager.getInstance().getUserInfo().userId)) {
                    showHandleStatusByValue(0, approvalItemModifyPositionViewHolder.statusTv);
                } else {
                    showHandleStatusByValue(1, approvalItemModifyPositionViewHolder.statusTv);
                }
            } else {
                approvalItemModifyPositionViewHolder.statusTitleTv.setText("流程状态");
                showStatusByValue(applyListCellEntity.statusEnum.value, approvalItemModifyPositionViewHolder.statusTv);
            }
            //增加绑定点击事件
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag(R.id.ehr_xin_id) != null) {
                        long applyId = (long) v.getTag(R.id.ehr_xin_id);
                        // The personnel-adjustment web link uses its own applyTypeId and the
                        // cell's forwardType.
                        String ur = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + applyId + "&applyTypeId=25&forwardType=" + applyListCellEntity.forwardType;

                        Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                        intent.putExtra("useOtherUrl", true);
                        intent.putExtra("useOtherUrlStr", ur);
                        context.startActivity(intent);
                    }
                }
            });

        }
        else if (holder instanceof ApprovalItemPayExecutiveViewHolderNewEhr) {//岗位薪酬调整-高管
            // Executive pay rows. They only show a people count and a saved-pay figure taken from
            // the raw JSON.
            final ApprovalItemPayExecutiveViewHolderNewEhr approvalItemPayExecutiveViewHolder = (ApprovalItemPayExecutiveViewHolderNewEhr) holder;
            if (applyListCellEntity.operatePersonalEntity != null) {

                // A null requester name is replaced with "" on the cell itself, so the change
                // stays in the list and later binds see the empty string.
                if (applyListCellEntity.operatePersonalEntity.name == null) {
                    applyListCellEntity.operatePersonalEntity.name = "";
                }
                String str = applyListCellEntity.forwarder.name == null ? "" : getTitleName(applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-岗位薪酬调整-高管");
                approvalItemPayExecutiveViewHolder.approvalTypeTv.setText(str);

            } else {
                approvalItemPayExecutiveViewHolder.approvalTypeTv.setText("");
            }
            try {
                JSONObject object = new JSONObject(applyListCellEntity.content);
                // optString gives "" for missing keys, so absent totals show empty fields rather
                // than failing.
                String totalNum = object.optString("totalNum");
                String totalSavedPay = object.optString("totalSavedPay");
                approvalItemPayExecutiveViewHolder.totalPeopleCountContentTv.setText(totalNum);
                approvalItemPayExecutiveViewHolder.approvalStatusContentTv.setText(totalSavedPay);
            } catch (Exception e) {
                e.printStackTrace();
            }

            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag(R.id.ehr_xin_id) != null) {
                        long applyId = (long) v.getTag(R.id.ehr_xin_id);
                        // The executive pay web link uses its own applyTypeId and the cell's
                        // forwardType.
                        String ur = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + applyId + "&applyTypeId=30&forwardType=" + applyListCellEntity.forwardType;

                        Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                        intent.putExtra("useOtherUrl", true);
                        intent.putExtra("useOtherUrlStr", ur);
                        context.startActivity(intent);
                    }
                }
            });

        }
        else if (holder instanceof ApprovalItemMianZhiViewHolder) {//任职、免职及招聘类申请
            // Appointment, dismissal and recruitment rows. Three variants read different JSON keys
            // into the same four slots.
            final ApprovalItemMianZhiViewHolder approvalItemModifyPositionViewHolder = (ApprovalItemMianZhiViewHolder) holder;

            approvalItemModifyPositionViewHolder.transmitTv.setVisibility(View.INVISIBLE);
            // This final local shadows the adapter's type field for the rest of the branch; the
            // click listener below captures it to choose the applyTypeId.
            final int type = (int) approvalItemModifyPositionViewHolder.getRootView().getTag(R.id.tag_object);
            switch (type) {
                case 0:
                    if (applyListCellEntity.operatePersonalEntity != null) {
                        // The header ends with the cell's title instead of a fixed request name,
                        // and it is shortened to 15 characters.
                        String str = applyListCellEntity.forwarder.name == null ? "" : getTitleName(applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-" + applyListCellEntity.title);
                        approvalItemModifyPositionViewHolder.approvalTypeTv.setText(str);
                    } else {
                        approvalItemModifyPositionViewHolder.approvalTypeTv.setText("");
                    }


                    try {
                        JSONObject object = new JSONObject(applyListCellEntity.content);
                        //申请人部门
                        approvalItemModifyPositionViewHolder.organizationStructureTv.setText(applyListCellEntity.approveType.name);
                        // The department path joins three levels with "-", each followed by "-"
                        // except the third. Names A, B and C give "A-B-C"; only the first gives
                        // "A-"; none gives "", and then "--" is shown.
                        JSONObject firstNodeDto = object.optJSONObject("newFirstNodeDto");
                        String newFirstNodeDtoStr = "";
                        if (firstNodeDto != null) {
                            String str = firstNodeDto.optString("name");
                            newFirstNodeDtoStr = str + "-";
                        }
                        JSONObject towNodeDto = object.optJSONObject("newTwoNodeDto");
                        if (towNodeDto != null) {
                            String str = towNodeDto.optString("name");
                            newFirstNodeDtoStr += str + "-";
                        }
                        JSONObject threeNodeDto = object.optJSONObject("newThreeNodeDto");
                        if (threeNodeDto != null) {
                            String str = threeNodeDto.optString("name");
                            newFirstNodeDtoStr += str;
                        }
                        if (newFirstNodeDtoStr == null || "".equals(newFirstNodeDtoStr)) {
                            approvalItemModifyPositionViewHolder.changeReasonTv.setText("--");
                        } else {
                            approvalItemModifyPositionViewHolder.changeReasonTv.setText(newFirstNodeDtoStr);
                        }
                        //职位
                        JSONObject newPositionObject = object.optJSONObject("newPositionDto");
                        // The position and business slots show "" when their objects are missing,
                        // and never "--".
                        String newPositionDtoStr = newPositionObject == null ? "" : newPositionObject.optString("name");
                        approvalItemModifyPositionViewHolder.effectTimeTv.setText(newPositionDtoStr);
                        //业务
                        JSONObject newBusinessDtoObject = object.optJSONObject("newBusinessDto");
                        String newBusinessDtoStr = newBusinessDtoObject == null ? "" : newBusinessDtoObject.optString("name");
                        approvalItemModifyPositionViewHolder.statusTv.setText(newBusinessDtoStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:

                    // Variant 1 relabels three titles so that the same slots read as appointment
                    // department, post and business unit.
                    approvalItemModifyPositionViewHolder.applyChangeReasonTitleTv.setText("任职部门");
                    approvalItemModifyPositionViewHolder.effectTimeTitleTv.setText("任职岗位");
                    approvalItemModifyPositionViewHolder.approvalStatusTitleTv.setText("任职事业部");
                    if (applyListCellEntity.operatePersonalEntity != null) {
                        String str = applyListCellEntity.forwarder.name == null ? "" : getTitleName(applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-" + applyListCellEntity.title);
                        approvalItemModifyPositionViewHolder.approvalTypeTv.setText(str);
                    } else {
                        approvalItemModifyPositionViewHolder.approvalTypeTv.setText("");
                    }


                    try {
                        JSONObject object = new JSONObject(applyListCellEntity.content);
                        approvalItemModifyPositionViewHolder.organizationStructureTv.setText(applyListCellEntity.approveType.name);

                        // Variant 1 reads firstDept, secondDept and thirdDept with the same "-"
                        // joining and "--" fallback as variant 0.
                        JSONObject firstNodeDto = object.optJSONObject("firstDept");

                        String dto = "";
                        if (firstNodeDto != null) {
                            String str = firstNodeDto.optString("name");
                            dto = str + "-";
                        }
                        JSONObject towNodeDto = object.optJSONObject("secondDept");
                        if (towNodeDto != null) {
                            String str = towNodeDto.optString("name");
                            dto += str + "-";
                        }
                        JSONObject threeNodeDto = object.optJSONObject("thirdDept");
                        if (threeNodeDto != null) {
                            String str = threeNodeDto.optString("name");
                            dto += str;
                        }
                        if (dto == null || "".equals(dto)) {
                            approvalItemModifyPositionViewHolder.changeReasonTv.setText("--");
                        } else {
                            approvalItemModifyPositionViewHolder.changeReasonTv.setText(dto);
                        }
                        //职位
                        JSONObject newPositionObject = object.optJSONObject("newPosition");
                        String newPositionDtoStr = newPositionObject == null ? "" : newPositionObject.optString("name");
                        approvalItemModifyPositionViewHolder.effectTimeTv.setText(newPositionDtoStr);
                        //业务
                        JSONObject newBusinessDtoObject = object.optJSONObject("newBussinessDto");
                        String newBusinessDtoStr = newBusinessDtoObject == null ? "" : newBusinessDtoObject.optString("name");
                        approvalItemModifyPositionViewHolder.statusTv.setText(newBusinessDtoStr);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Variant 2 hides the status title; the title texts set below change its text,
                    // but it stays invisible.
                    approvalItemModifyPositionViewHolder.approvalStatusTitleTv.setVisibility(View.INVISIBLE);
                    if (applyListCellEntity.operatePersonalEntity != null) {
                        String str = applyListCellEntity.forwarder.name == null ? "" : getTitleName(applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-" + applyListCellEntity.title);
                        approvalItemModifyPositionViewHolder.approvalTypeTv.setText(str);
                    } else {
                        approvalItemModifyPositionViewHolder.approvalTypeTv.setText("");
                    }
                    approvalItemModifyPositionViewHolder.organizationStructureTv.setText(applyListCellEntity.approveType.name);

                    try {
                        JSONObject object = new JSONObject(applyListCellEntity.content);
                        String isNew = object.optString("isNew");
                        // isNew counts as set for any non-empty value other than "0"; a missing
                        // key reads as "" and takes the older recruitment layout.
                        if (isNew != null && !"".equals(isNew) && !"0".equals(isNew)) {
                            approvalItemModifyPositionViewHolder.approvalOrganizationStructureTitleTv.setText("申请部门:");
                            approvalItemModifyPositionViewHolder.applyChangeReasonTitleTv.setText("需求总量:");
                            approvalItemModifyPositionViewHolder.effectTimeTitleTv.setText("需求总人数:");
                            approvalItemModifyPositionViewHolder.approvalStatusTitleTv.setText("处理状态:");
                            JSONObject applyOneNode = object.optJSONObject("applyOneNode");
                            if (applyOneNode != null) {
                                approvalItemModifyPositionViewHolder.organizationStructureTv.setText(applyOneNode.optString("name"));
                            }
                            String staffInterviewCount = object.optString("staffInterviewCount");
                            if (staffInterviewCount != null && !"".equals(staffInterviewCount)) {
                                approvalItemModifyPositionViewHolder.changeReasonTv.setText(staffInterviewCount);
                            } else {
                                approvalItemModifyPositionViewHolder.changeReasonTv.setText("--");
                            }
                            String peopleNumberCount = object.optString("peopleNumberCount");
                            if (peopleNumberCount != null && !"".equals(peopleNumberCount)) {
                                // The people count is prefixed with two spaces; a missing count
                                // shows "--".
                                approvalItemModifyPositionViewHolder.effectTimeTv.setText("  " + peopleNumberCount);
                            } else {
                                approvalItemModifyPositionViewHolder.effectTimeTv.setText("--");
                            }
                        } else {
                            approvalItemModifyPositionViewHolder.approvalOrganizationStructureTitleTv.setText("申请部门:");
                            approvalItemModifyPositionViewHolder.applyChangeReasonTitleTv.setText("需求岗位:");
                            approvalItemModifyPositionViewHolder.effectTimeTitleTv.setText("招聘类型:");
                            approvalItemModifyPositionViewHolder.approvalStatusTitleTv.setText("处理状态:");
                            // The older layout shows the full department path as one text from
                            // applyFullNodeNames.
                            approvalItemModifyPositionViewHolder.organizationStructureTv.setText(object.optString("applyFullNodeNames"));
                            JSONObject positionObject = object.optJSONObject("position");
                            // A present position object shows its name; otherwise "--" is shown.
                            if (positionObject != null && !"".equals(positionObject)) {
                                approvalItemModifyPositionViewHolder.changeReasonTv.setText(positionObject.optString("name"));
                            } else {
                                approvalItemModifyPositionViewHolder.changeReasonTv.setText("--");
                            }
                            JSONObject staffTypeObject = object.optJSONObject("staffTypeDto");
                            if (staffTypeObject != null && !"".equals(staffTypeObject)) {
                                approvalItemModifyPositionViewHolder.effectTimeTv.setText(staffTypeObject.optString("name"));
                            } else {
                                approvalItemModifyPositionViewHolder.effectTimeTv.setText("--");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            //增加绑定点击事件新ehr
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag(R.id.ehr_xin_id) != null) {
                        long applyId = (long) v.getTag(R.id.ehr_xin_id);
                        String forwardType = (String) v.getTag(R.id.ehr_xin_type);
                        Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);
                        String ur;
                        // Variant 0 opens one applyTypeId, and variants 1 and 2 both open the
                        // other. forwardType and dealedValue are read from view tags, as in the
                        // month-salary listener.
                        if (type == 0) {
                            ur = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + applyId + "&applyTypeId=31&forwardType=" + forwardType + "&dealedValue=" + dealedValue;
                        } else {
                            ur = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + applyId + "&applyTypeId=32&forwardType=" + forwardType + "&dealedValue=" + dealedValue;
                        }

                        Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                        intent.putExtra("useOtherUrl", true);
                        intent.putExtra("useOtherUrlStr", ur);
                        context.startActivity(intent);
                    }
                }
            });

        }
        else if (holder instanceof ApprovalItemZhuanZhengViewHolder) {//劳务转正申请
            // Labour regularization rows, read from raw JSON with "--" for any empty field.
            final ApprovalItemZhuanZhengViewHolder approvalItemModifyPositionViewHolder = (ApprovalItemZhuanZhengViewHolder) holder;
            approvalItemModifyPositionViewHolder.transmitTv.setVisibility(View.INVISIBLE);
            if (applyListCellEntity.operatePersonalEntity != null) {
                // The requester name is null-safe here, and the forwarder name decides whether any
                // header is shown.
                String str = applyListCellEntity.forwarder.name == null ? "" : getTitleName(applyListCellEntity.forwarder.name + "转发给我的" + (applyListCellEntity.operatePersonalEntity.name == null ? "" : applyListCellEntity.operatePersonalEntity.name) + "-劳务转正申请");
                approvalItemModifyPositionViewHolder.approvalTypeTv.setText(str);
            } else {
                approvalItemModifyPositionViewHolder.approvalTypeTv.setText("");
            }


            try {
                JSONObject object = new JSONObject(applyListCellEntity.content);
                //调整岗位
                JSONObject positionJson = object.optJSONObject("position");
                String changePosition = null;
                if (positionJson != null) {
                    String str = positionJson.optString("name");
                    changePosition = str;
                }
                // The position name, or "--" when the object or its name is missing or empty.
                if (changePosition == null || "".equals(changePosition)) {
                    approvalItemModifyPositionViewHolder.organizationStructureTv.setText("--");
                } else {
                    approvalItemModifyPositionViewHolder.organizationStructureTv.setText(changePosition);
                }

                //所属部门
                JSONObject oneNode = object.optJSONObject("oneNode");
                String changeOneNode = null;
                if (oneNode != null) {
                    String str = oneNode.optString("name");
                    changeOneNode = str;
                }

                JSONObject towNode = object.optJSONObject("twoNode");
                if (towNode != null) {
                    String str = towNode.optString("name");
                    // Lower levels are appended with "/" only when StringUtils reports a non-empty
                    // name, so a two-level department reads "A/B".
                    if (StringUtils.isHaveStringValue(str)) {
                        changeOneNode = changeOneNode + "/" + str;
                    }

                }

                JSONObject threeNode = object.optJSONObject("threeNode");
                if (threeNode != null) {
                    String str = threeNode.optString("name");
                    if (StringUtils.isHaveStringValue(str)) {
                        changeOneNode = changeOneNode + "/" + str;
                    }

                }

                if (changeOneNode == null || "".equals(changeOneNode)) {
                    approvalItemModifyPositionViewHolder.changeReasonTv.setText("--");
                } else {
                    approvalItemModifyPositionViewHolder.changeReasonTv.setText(changeOneNode);
                }
                //新人档案
                JSONObject newStaffBasicObject = object.optJSONObject("newStaffBasic");
                String position1 = null;
                if (newStaffBasicObject != null) {
                    // The joinApply text from the new staff record, or "--" when it is missing or
                    // empty.
                    position1 = newStaffBasicObject.optString("joinApply");
                }
                if (position1 == null || "".equals(position1)) {
                    approvalItemModifyPositionViewHolder.effectTimeTv.setText("--");
                } else {
                    approvalItemModifyPositionViewHolder.effectTimeTv.setText(position1);
                }
                // Called after all three texts are set. The click listener below is installed
                // inside the same try block, so content that fails to parse leaves this row
                // without that listener.
                approvalItemModifyPositionViewHolder.setContentShowState();
                //增加绑定点击事件新ehr
                layoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag(R.id.ehr_xin_id) != null) {
                            long applyId = (long) v.getTag(R.id.ehr_xin_id);
                            String forwardType = (String) v.getTag(R.id.ehr_xin_type);
                            Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);

                            // This web link passes tag-sourced forwardType and dealedValue, as in
                            // the other mianzhi-style listeners.
                            String ur = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + applyId + "&applyTypeId=34&forwardType=" + forwardType + "&dealedValue=" + dealedValue;

                            Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                            intent.putExtra("useOtherUrl", true);
                            intent.putExtra("useOtherUrlStr", ur);
                            context.startActivity(intent);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public int getItemCount() {
        // Needs a non-null list; getApplyListCellEntityList is the accessor that replaces null
        // with an empty list.
        return applyListCellEntityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the approve type id, not the enum ordinal; onCreateViewHolder converts
        // it back. RecyclerView reuses holders only among rows with the same view type, so each id
        // gets holders of one class.
        return (int) applyListCellEntityList.get(position).approveType.id;
    }


    /**
     * 设置审批状态
     */
    private void showStatusByValue(int status, TextView textView) {
        // Maps the workflow value to a label and color: 0 is initiated; 1 and 2 are both in
        // approval, with the same color as 0; 3 is withdrawn and 5 rejected, sharing one color; 4
        // is approved, with its own color; any other value shows terminated in the withdrawn
        // color.
        if (textView == null) {
            return;
        }
        if (status == 0) {
            textView.setText("发起");
            textView.setTextColor(Color.parseColor("#4A88FB"));
        } else if (status == 1) {
            textView.setText("审批中");
            textView.setTextColor(Color.parseColor("#4A88FB"));
        } else if (status == 2) {
            textView.setText("审批中");
            textView.setTextColor(Color.parseColor("#4A88FB"));
        }
        else if (status == 3) {
            textView.setText("已撤回");
            textView.setTextColor(Color.parseColor("#F16164"));
        } else if (status == 4) {
            textView.setText("已通过");
            textView.setTextColor(Color.parseColor("#46AE6E"));
        } else if (status == 5) {
            textView.setText("已驳回");
            textView.setTextColor(Color.parseColor("#F16164"));
        } else {
            textView.setText("已中止");
            textView.setTextColor(Color.parseColor("#F16164"));
        }
    }

    // 详情跳转
    private void jumpDetailPage(View view, final Class<?> mClass, final long id, final String pageKey, final int whichTab, final BaseApprovalItemViewHolder baseViewHolder) {
        // Nothing is registered for a null view or class. The listener goes on view.getRootView().
        // Depending on the mode it either returns the chosen id to a waiting screen or asks the
        // list screen, through an APPROVAL_LIST_ITEM_CLICK event, to open mClass for this id.
        if (view == null || mClass == null) {
            return;
        }
        view.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pick mode: the chosen approval id is posted as RED_AND_WHITE_APPLY_ID and the
                // hosting activity is finished right away, so the context must be an
                // AppCompatActivity.
                if (isFromRedAndWhite) {
                    EventBus.getDefault().post(new EventBusEntity("RED_AND_WHITE_APPLY_ID", id));
                    ((AppCompatActivity) context).finish();
                } else {
                    // The event names the activity class to open, the approval id, the page key
                    // and the tab; the receiver does the actual navigation.
                    JumpEventBusEntity jumpEventBusEntity = new JumpEventBusEntity();
                    jumpEventBusEntity.classType = mClass;
                    jumpEventBusEntity.id = id;
                    jumpEventBusEntity.pageKey = pageKey;
                    jumpEventBusEntity.whichTab = whichTab;
                    try {
                        // 如果是转发界面
                        if (isFromForward) {
                            // In forward mode the event also carries the forward id parsed from
                            // the view's default tag, a list of every row's id, type and forward
                            // id, and a flag. If the tag is missing or not numeric, the exception
                            // is swallowed and the event is still posted without these extras.
                            jumpEventBusEntity.spareLong1 = Long.parseLong(view.getTag().toString());
                            jumpEventBusEntity.spareObject1 = getApprovalDetailEntity();
                            jumpEventBusEntity.spareBoolean1 = true;
                        }
                    } catch (Exception e) {
                    }
                    EventBus.getDefault().post(new EventBusEntity("APPROVAL_LIST_ITEM_CLICK", jumpEventBusEntity));
                }
            }

        });
    }

    // 详情跳转
    private void jumpDetailPage(View view, final Class<?> mClass, final long id, int whichTab, BaseApprovalItemViewHolder baseViewHolder) {
        // Shorthand that passes the adapter's current page key, read when the bind runs and not
        // when the row is clicked.
        jumpDetailPage(view, mClass, id, this.pageKey, whichTab, baseViewHolder);
    }

    /**
     * 改变状态
     */
    public void changeItemStatus(ApprovalEventBusEntity approvalEventBusEntity) {
        // 通过主键找到viewholder
        Set<Map.Entry<Long, BaseApprovalItemViewHolder>> set = hashMap.entrySet();
        // Finds the holder for the event's approval id by walking hashMap. It acts only if that
        // holder still shows the same id, because reused holders can stay mapped under an old id.
        Iterator<Map.Entry<Long, BaseApprovalItemViewHolder>> iterator = set.iterator();

        BaseApprovalItemViewHolder baseViewHolder = null;
        while (iterator.hasNext()) {
            Map.Entry<Long, BaseApprovalItemViewHolder> entry = iterator.next();
            if (entry == null) {
                continue;
            }
            if (entry.getKey().longValue() == approvalEventBusEntity.getApprovalId()) {
                baseViewHolder = entry.getValue();
                break;
            }
        }
        if (baseViewHolder == null || baseViewHolder.applyListCellEntity == null
                || baseViewHolder.applyListCellEntity.id != approvalEventBusEntity.getApprovalId()) {
            return;
        }
        // Only the older holder classes listed here get their status text rewritten; for any other
        // class only the approve bar is hidden below.
        if (baseViewHolder instanceof ApprovalItemEnterViewHolder) {
            // 入职
            ApprovalItemEnterViewHolder holder = (ApprovalItemEnterViewHolder) baseViewHolder;
            showStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemCheckMonthSalaryViewHolder) {
            // 月度工资
            ApprovalItemCheckMonthSalaryViewHolder holder = (ApprovalItemCheckMonthSalaryViewHolder) baseViewHolder;
            showStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemJoinViewHolder) {
            // 入职
            ApprovalItemJoinViewHolder holder = (ApprovalItemJoinViewHolder) baseViewHolder;
            showStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemModifyPositionViewHolder) {
            // 人事异动 职位调整
            ApprovalItemModifyPositionViewHolder holder = (ApprovalItemModifyPositionViewHolder) baseViewHolder;
            showStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemLeaveViewHolder) {
            // 人事异动 离职
            ApprovalItemLeaveViewHolder holder = (ApprovalItemLeaveViewHolder) baseViewHolder;
            showStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemContractReNewViewHolder) {
            // 续签意向书
            ApprovalItemContractReNewViewHolder holder = (ApprovalItemContractReNewViewHolder) baseViewHolder;
            showStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemworktargetViewHolder) {
            //  工作目标
            ApprovalItemworktargetViewHolder holder = (ApprovalItemworktargetViewHolder) baseViewHolder;
            showStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        }else if(baseViewHolder instanceof ApprovalItemBussinessTripViewHolder){
            //  出差外出
            ApprovalItemBussinessTripViewHolder holder = (ApprovalItemBussinessTripViewHolder) baseViewHolder;
            showStatusByValue(approvalEventBusEntity.getApprovalStatus(),holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemVacationViewHolder) {
            // 假期
            ApprovalItemVacationViewHolder holder = (ApprovalItemVacationViewHolder) baseViewHolder;
            showStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.vacationStatusTv);
        } else if (baseViewHolder instanceof ApprovalItemGooutViewHolder) {
            // 外出、出差调休申请
            ApprovalItemGooutViewHolder holder = (ApprovalItemGooutViewHolder) baseViewHolder;
            showStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.gooutStatusTv);
        } else if (baseViewHolder instanceof ApprovalItemWorkOverTimeViewHolder) {
            // 加班申请
            ApprovalItemWorkOverTimeViewHolder holder = (ApprovalItemWorkOverTimeViewHolder) baseViewHolder;
            showStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemDeferredAttendanceViewHolder) {
            // 缺勤、补卡
            ApprovalItemDeferredAttendanceViewHolder holder = (ApprovalItemDeferredAttendanceViewHolder) baseViewHolder;
            showStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemModifySalaryViewHolder) {
            // 调薪申请
            ApprovalItemModifySalaryViewHolder holder = (ApprovalItemModifySalaryViewHolder) baseViewHolder;
            showStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        }
        // Hides the approve bar after an action. This reads approvalLl directly, so it requires
        // the matched holder's layout to have that bar.
        baseViewHolder.approvalLl.setVisibility(View.GONE);
    }

    /**
     * 改变状态
     */
    public void changeItemHandleStatus(ApprovalEventBusEntity approvalEventBusEntity) {
        // 通过主键找到viewholder
        Set<Map.Entry<Long, BaseApprovalItemViewHolder>> set = hashMap.entrySet();
        // Same lookup as changeItemStatus, but this method also removes the row afterwards.
        Iterator<Map.Entry<Long, BaseApprovalItemViewHolder>> iterator = set.iterator();

        BaseApprovalItemViewHolder baseViewHolder = null;
        while (iterator.hasNext()) {
            Map.Entry<Long, BaseApprovalItemViewHolder> entry = iterator.next();
            if (entry == null) {
                continue;
            }
            if (entry.getKey().longValue() == approvalEventBusEntity.getApprovalId()) {
                baseViewHolder = entry.getValue();
                break;
            }
        }
        if (baseViewHolder == null || baseViewHolder.applyListCellEntity == null
                || baseViewHolder.applyListCellEntity.id != approvalEventBusEntity.getApprovalId()) {
            return;
        }
        // Writes the personal handle label (to do or done) instead of the workflow label, to the
        // same view per holder class as changeItemStatus.
        if (baseViewHolder instanceof ApprovalItemEnterViewHolder) {
            // 入职
            ApprovalItemEnterViewHolder holder = (ApprovalItemEnterViewHolder) baseViewHolder;
            showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemCheckMonthSalaryViewHolder) {
            // 月度工资
            ApprovalItemCheckMonthSalaryViewHolder holder = (ApprovalItemCheckMonthSalaryViewHolder) baseViewHolder;
            showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemJoinViewHolder) {
            // 入职
            ApprovalItemJoinViewHolder holder = (ApprovalItemJoinViewHolder) baseViewHolder;
            showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemModifyPositionViewHolder) {
            // 人事异动 职位调整
            ApprovalItemModifyPositionViewHolder holder = (ApprovalItemModifyPositionViewHolder) baseViewHolder;
            showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemLeaveViewHolder) {
            // 人事异动 离职
            ApprovalItemLeaveViewHolder holder = (ApprovalItemLeaveViewHolder) baseViewHolder;
            showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemContractReNewViewHolder) {
            // 续签意向书
            ApprovalItemContractReNewViewHolder holder = (ApprovalItemContractReNewViewHolder) baseViewHolder;
            showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemworktargetViewHolder) {
            //  工作目标
            ApprovalItemworktargetViewHolder holder = (ApprovalItemworktargetViewHolder) baseViewHolder;
            showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemBussinessTripViewHolder) {
            //  出差外出
            ApprovalItemBussinessTripViewHolder holder = (ApprovalItemBussinessTripViewHolder) baseViewHolder;
            showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemVacationViewHolder) {
            // 假期
            ApprovalItemVacationViewHolder holder = (ApprovalItemVacationViewHolder) baseViewHolder;
            showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.vacationStatusTv);
        } else if (baseViewHolder instanceof ApprovalItemGooutViewHolder) {
            // 外出、出差调休申请
            ApprovalItemGooutViewHolder holder = (ApprovalItemGooutViewHolder) baseViewHolder;
            showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.gooutStatusTv);
        } else if (baseViewHolder instanceof ApprovalItemWorkOverTimeViewHolder) {
            // 加班申请
            ApprovalItemWorkOverTimeViewHolder holder = (ApprovalItemWorkOverTimeViewHolder) baseViewHolder;
            showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemDeferredAttendanceViewHolder) {
            // 缺勤、补卡
            ApprovalItemDeferredAttendanceViewHolder holder = (ApprovalItemDeferredAttendanceViewHolder) baseViewHolder;
            showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        } else if (baseViewHolder instanceof ApprovalItemModifySalaryViewHolder) {
            // 调薪申请
            ApprovalItemModifySalaryViewHolder holder = (ApprovalItemModifySalaryViewHolder) baseViewHolder;
            showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), holder.statusTv);
        }
        baseViewHolder.approvalLl.setVisibility(View.GONE);
        // The row is then removed from the backing list. For example, with five rows and the
        // holder at position 2, the list shrinks to four, notifyItemRemoved(2) animates the
        // removal, and notifyItemRangeChanged(2, 4) marks rows from index 2 on as changed so they
        // bind again and refresh holder.position.
        applyListCellEntityList.remove(baseViewHolder.applyListCellEntity);

        notifyItemRemoved(baseViewHolder.position);
        notifyItemRangeChanged(baseViewHolder.position, applyListCellEntityList.size());
    }

    /**
     * 设置处理状态
     */
    private void showHandleStatusByValue(int status, TextView textView) {
        if (textView == null) {
            return;
        }
        if (status == 0) {
            // 0 means the user still has to act and gets the to-do label; every other value gets
            // the done label in the same color as an approved workflow.
            textView.setText("待我处理");
            textView.setTextColor(Color.parseColor("#FFBA6D"));
        } else {
            textView.setText("我已处理");
            textView.setTextColor(Color.parseColor("#46AE6E"));
        }
    }

    /**
     * 获取EventBus Entity
     */
    public ApprovalDetailEntity getApprovalDetailEntity() {

        // Builds a list of the rows as id, type and forward id, in list order and skipping null
        // cells. jumpDetailPage attaches it in forward mode so the detail screen knows the
        // forwarded rows.
        ApprovalDetailEntity entity = new ApprovalDetailEntity();

        List<ApprovalListEntity> approvalDetailCell = new ArrayList<ApprovalListEntity>();

        if (applyListCellEntityList != null) {
            for (int i = 0; i < applyListCellEntityList.size(); i++) {
                ApplyListCellEntity cell = applyListCellEntityList.get(i);
                if (cell == null) {
                    continue;
                }
                ApprovalListEntity applyListCell = new ApprovalListEntity();
                applyListCell.approvalId = cell.id;
                // approveType must be present on every non-null cell, because its id is read
                // without a check and narrowed to int.
                applyListCell.approvalType = (int) cell.approveType.id;
                applyListCell.forwardId = cell.forwardId;
                approvalDetailCell.add(applyListCell);
            }
        }
        entity.approvalListEntityList = approvalDetailCell;

        return entity;
    }

    /**
     * 是否包含此id
     */

    private boolean isContainData(List<Long> approveStaffIds, long userId) {
        // A null or empty approver list means the user is not an approver.
        if (approveStaffIds == null || approveStaffIds.size() == 0) {
            return false;
        }
        for (int i = 0; i < approveStaffIds.size(); i++) {
            Long id = approveStaffIds.get(i);
            if (id == null) {
                continue;
            }
            // The Long is unboxed for the comparison, so equal values match even when they are
            // different Long objects. For example ids [null, 7, 9] with user 9 return true after
            // skipping the null.
            if (id == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取展示出的标题文字
     */

    private String getTitleName(String temp) {
        // Keeps the first 15 characters and adds "...", so a 20-character header becomes 18
        // characters. A null argument throws inside the try, leaves result null, and the null
        // argument is returned.
        String result = null;
        try {
            if (temp.length() > 15) {
                result = temp.substring(0, 15) + "...";
            } else {
                result = temp;
            }
        } catch (Exception e) {

        }
        if (result == null) {
            return temp;
        }
        return result;
    }

    // 添加意见
    private void addDeviceAction(View view) {
        // Reads the cell stored on the button under tag_object_1, fetches the forward details for
        // its forwardId, and shows the reply dialog with the forwarder name and remark from the
        // response.
        ApplyListCellEntity applyListCellEntity = (ApplyListCellEntity) (view.getTag(R.id.tag_object_1));
        ApprovalForwardDetailRequest request = new ApprovalForwardDetailRequest();
        request.id = applyListCellEntity.forwardId;
        Call<ApprovalForwardDetailResponse> call = ServiceFactory.getInstance().getIehrService().approvalForwardDetail(request);
        call.enqueue(new Callback<ApprovalForwardDetailResponse>() {
            @Override
            public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                ApprovalForwardDetailResponse body = response.body();
                if (body != null) {
                    ApplyDetailHelper helper = new ApplyDetailHelper();
                    // The dialog arguments read approvalForwardDetail and its forwarder from the
                    // response without checks, so the server must send both.
                    helper.showForwardReplyDialog((AppCompatActivity) context, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String data, final TDialog tDialog) {
                            // The dialog is closed before the reply is sent, so a slow server does
                            // not leave it open.
                            if (tDialog != null) {
                                tDialog.dismiss();
                            }
                            ApprovalForwardReplyRequest request = new ApprovalForwardReplyRequest();
                            request.id = applyListCellEntity.forwardId;
                            request.content = data;
                            // The reply goes through the dispatch service, not the iehr service
                            // used for the lookup, and carries the forward id and the typed text.
                            Call<DispatchResponse> call = ServiceFactory.getInstance().dispatch().approvalForwardReply(request);
                            call.enqueue(new Callback<DispatchResponse>() {
                                @Override
                                public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                    if (response.body() != null) {
                                        DispatchResponse data1 = response.body();
                                        // Code 0 counts as success: the host refreshes through the
                                        // callback, a success toast is shown, and a refresh event
                                        // is posted for the search screen.
                                        if (data1.code == 0) {
                                            if (adapterCallBack != null) {
                                                adapterCallBack.doRefresh();
                                            }
                                            ToastAlert.showShort("添加意见成功");

                                            EventBus.getDefault().post(new EventBusEntity("APPLY_SEARCH_FUNCTION_REFRASH", null));
                                        }
                                    }
                                    // Called after any response, whatever the code.
                                    tDialog.dismiss();
                                }

                                @Override
                                public void onFailure(Call<DispatchResponse> call, Throwable throwable) {
                                    // On failure only a toast is shown; the dialog was already
                                    // dismissed before the request.
                                    ToastAlert.showShort("添加意见失败了~");
                                }
                            });
                        }
                    }, body.approvalForwardDetail.forwarder.name, body.approvalForwardDetail.remark);
                }
            }

            @Override
            public void onFailure(Call<ApprovalForwardDetailResponse> call, Throwable throwable) {
                throwable.printStackTrace();
                // A failed lookup shows the generic failure toast, and no reply dialog opens.
                ToastAlert.showShort("请求失败了~");
            }
        });

    }

}
