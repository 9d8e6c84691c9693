/*
 * Binds a RecyclerView list of approval items that were forwarded to the current user, one row per
 * ApplyListCellEntity, using a separate layout and holder class for each application type.
 * getItemViewType passes the approval type id to onCreateViewHolder, which picks the layout and
 * holder. For holder classes shared by several types, it also stores a variant number in the
 * R.id.tag_object tag of the row. onBindViewHolder fills the common header, parses the row's JSON
 * content, and sets a click that either posts an EventBus jump event or opens a web page built
 * from tags on the row. Bound holders are kept in two maps keyed by approval id, so later events
 * can restyle a row, drop a handled row or hide its unread dot. The add-opinion button runs two
 * chained Retrofit calls and reports success through AdapterCallBack.
 */
package com.melnono.oa.ui.home.work.approvemsg.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.entity.ApplyListCellEntity;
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
import com.melnono.oa.manage.entity.response.ApprovalForwardDetailResponse;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.approve.ApplyTypeEnum;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalDetailEntity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalListEntity;
import com.melnono.oa.ui.home.work.approvemsg.IApplyDetailDialogListener;
import com.melnono.oa.ui.home.work.approvemsg.JumpEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.businesstripapply.BusinessTripApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.contractrenewapply.ContractRenewApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.deferredattendanceapply.DeferredAttendanceApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.entryapply.EntryApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemBussinessTripViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemBussinessTripViewHolderNewEhr;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemCheckMonthSalaryViewHolder;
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
import com.melnono.oa.ui.home.work.approvemsg.joinapply.JoinApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.leaveapply.LeaveApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.newapprovallist.NewApprovalConditionEnum;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;
import com.melnono.oa.ui.home.work.approvemsg.overtimeapply.OvertimeApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.probationtargetmodapply.ProbationTargetModApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.quitapply.QuitApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.staffmodapply.StaffModApplyActivity;
import com.melnono.oa.ui.home.work.approvemsg.vacationapply.VacationApplyActivity;
import com.melnono.oa.ui.home.work.vacation.VacationEnum;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.dialog.TDialog;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The given context is used for inflating and starting activities. It is also cast to
 * AppCompatActivity when the reply dialog is shown, so it must be an activity whenever the
 * add-opinion button can be tapped.
 */
public class ForwardingMsgFragmentRecycleViewAdapter extends RecyclerView.Adapter<BaseApprovalItemViewHolder> {


    /**
     * Proxy mode is fixed here: only the exact page key "proxyFragment" turns it on. In that mode
     * every bound row hides its approval buttons and shows the principal instead. pageKey and type
     * are copied into click listeners at bind time, so they apply from the next bind onward.
     */
    public ForwardingMsgFragmentRecycleViewAdapter(Context context, List<ApplyListCellEntity> applyListCellEntityList, String pageKey, int type, String thisPageKey) {
        this.context = context;
        this.applyListCellEntityList = applyListCellEntityList;
        this.pageKey = pageKey;
        this.type = type;
        mIsProxy = "proxyFragment".equals(thisPageKey);
    }

    /**
     * Sets pageKey, type and proxy mode exactly as the shorter constructor does, and additionally
     * stores the given condition value.
     */
    public ForwardingMsgFragmentRecycleViewAdapter(Context context, List<ApplyListCellEntity> applyListCellEntityList, String pageKey, int type, String thisPageKey, NewApprovalConditionEnum newApprovalConditionEnum) {
        this.newApprovalConditionEnum = newApprovalConditionEnum;
        this.context = context;
        this.applyListCellEntityList = applyListCellEntityList;
        this.pageKey = pageKey;
        this.type = type;
        mIsProxy = "proxyFragment".equals(thisPageKey);
    }

    /**
     * Replaces the page key and tab index used by later binds. Rows that are already bound keep
     * listeners holding the old values until they are bound again. The new values therefore reach
     * visible rows only after a notify call or setData.
     */
    public void setConfig(String pageKey, int type) {
        this.pageKey = pageKey;
        this.type = type;
    }


    /**
     * Maps an approval id to the holder that last bound that row. changeItemStatus and
     * changeItemHandleStatus search it. setData swaps in an empty map. Because holders are
     * recycled, an entry can point at a holder that is now showing another row, which is why
     * changeItemHandleStatus compares the holder's own entity id before acting.
     */
    private Map<Long, BaseApprovalItemViewHolder> hashMap = new HashMap<>();
    /**
     * A second id-to-holder map, filled on every bind and read only by redPointSetting. Unlike
     * hashMap, setData never resets it, so it keeps entries for ids from earlier lists.
     */
    private Map<Long, BaseApprovalItemViewHolder> baseApprovalItemViewHolderMap = new HashMap<>();

    /**
     * Page key handed to detail pages through the jump event. The value "notifyToMeFragment" also
     * makes the entry row show "****" instead of salary figures.
     */
    private String pageKey = "";

    /**
     * Tab index copied into the jump event as whichTab when a row opens a native detail page.
     */
    private int type;

    private Context context;
    private List<ApplyListCellEntity> applyListCellEntityList;

    /**
     * Never returns null: a missing list is replaced by a new empty list, which is also stored.
     * Callers can therefore add rows to the returned list and then call a notify method.
     */
    public List<ApplyListCellEntity> getApplyListCellEntityList() {
        if (applyListCellEntityList == null) {
            applyListCellEntityList = new ArrayList<>();
        }
        return applyListCellEntityList;
    }

    /**
     * Optional. When it is null, a successful opinion reply only shows the toast and the list is
     * not reloaded.
     */
    private AdapterCallBack adapterCallBack;

    public void setAdapterCallBack(AdapterCallBack adapterCallBack) {
        this.adapterCallBack = adapterCallBack;
    }

    /**
     * Swapping the list clears hashMap, so status events find no holder until rows are bound again
     * from the new data. getItemCount reads the size of this list directly, so the list passed in
     * must not be null.
     */
    public void setData(List<ApplyListCellEntity> applyListCellEntityList) {
        this.applyListCellEntityList = applyListCellEntityList;
        hashMap = new HashMap<>();
        notifyDataSetChanged();
    }

    /**
     * Prints amounts that the content stores in hundredths with exactly two decimals. For example,
     * 1234567 / 100.0 is 12345.67 and prints "12345.67", and 5 / 100.0 prints "0.05".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * format1 keeps only year, month and day and is used by most rows. format2 adds hours and
     * minutes for go-out and attendance rows. SimpleDateFormat holds internal state between calls,
     * so these shared instances belong to the thread that binds rows.
     */
    private SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * True only on the proxy page. Every bind reads it to choose between the approval bar and the
     * proxy bar.
     */
    private boolean mIsProxy = false;

    private NewApprovalConditionEnum newApprovalConditionEnum;

    /**
     * Creates the holder for one view type. viewType is the approval type id returned by
     * getItemViewType, turned back into an ApplyTypeEnum. Each case inflates its layout without
     * attaching it to parent, as RecyclerView expects. Ids with no case get UnknownItemViewHolder,
     * which onBindViewHolder leaves empty. RecyclerView recycles a holder only within its own view
     * type, so anything fixed here stays true for every later bind of that holder.
     */
    @Override
    public BaseApprovalItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ApplyTypeEnum applyTypeEnum = ApplyTypeEnum.getEnumById(viewType);
        BaseApprovalItemViewHolder baseViewHolder;
        switch (applyTypeEnum) {
            // Old-style entry rows use their own holder, which binds through the native jump path
            // to EntryApplyActivity.
            case Enter: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_enter, parent, false);
                baseViewHolder = new ApprovalItemEnterViewHolder(view);
            }
            break;
            case JOIN: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_join, parent, false);
                baseViewHolder = new ApprovalItemJoinViewHolder(view);
            }
            break;
            // PersonAdjust, RENSHI_TIAOZHENG_XIN and GANGWEI_XINCHOU_XIN all inflate the
            // modify-position layout but get three different holder classes. That difference alone
            // sends each one to a different branch in onBindViewHolder.
            case PersonAdjust: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_modifyposition, parent, false);
                baseViewHolder = new ApprovalItemModifyPositionViewHolder(view);
            }
            break;
            case LEAVE: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_leave, parent, false);
                baseViewHolder = new ApprovalItemLeaveViewHolder(view);
            }
            break;
            case CONTRACT_RENEW: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_contractrenew, parent, false);
                baseViewHolder = new ApprovalItemContractReNewViewHolder(view);
            }
            break;
            case PROBATION_TARGET: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_setworktarget, parent, false);
                baseViewHolder = new ApprovalItemworktargetViewHolder(view);
            }
            break;
            case BUSSINESS_TRIP: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_bussinesstrip, parent, false);
                baseViewHolder = new ApprovalItemBussinessTripViewHolder(view);
            }
            break;
            case VACATION: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_vacation, parent, false);
                baseViewHolder = new ApprovalItemVacationViewHolder(view);
            }
            break;
            case GOOUT: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_goout, parent, false);
                baseViewHolder = new ApprovalItemGooutViewHolder(view);
            }
            break;
            case WORK_OVER_TIME: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_workovertime, parent, false);
                baseViewHolder = new ApprovalItemWorkOverTimeViewHolder(view);
            }
            break;
            case DEFERRED_ATTENDANCE: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_deferredattendance, parent, false);
                baseViewHolder = new ApprovalItemDeferredAttendanceViewHolder(view);
                // The deferred-attendance holder class also serves BUDAKA_XIN below. Tag 0 here
                // versus tag 1 there decides the title label and whether a tap posts a jump event
                // or opens a web page. The bind code casts the tag with (int), so every case that
                // creates this holder must set an Integer tag.
                baseViewHolder.getRootView().setTag(R.id.tag_object, 0);
            }
            break;

            case LIZHI_XIN: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_leave_new, parent, false);
                baseViewHolder = new ApprovalItemLeaveNewViewHolder(view);
            }
            break;
            case RUZHI_XIN: {
                // RUZHI_XIN reuses the entry layout with a different holder class, so it reaches
                // the branch that opens the web page instead of EntryApplyActivity.
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_enter, parent, false);
                baseViewHolder = new ApprovalItemEnterNewViewHolder(view);
            }
            break;
            case QINGJIA_XIN: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_vacation, parent, false);
                baseViewHolder = new ApprovalItemVacationNewViewHolder(view);
                // The VacationNew holder class serves three types, each with its own layout. Tag 0
                // (here), 1 (gift) and 2 (regular staff) choose the branch in onBindViewHolder's
                // switch and the applyTypeId in the web URL.
                baseViewHolder.getRootView().setTag(R.id.tag_object, 0);
            }
            break;
            case HONGBAILIJIN: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_red_white, parent, false);
                baseViewHolder = new ApprovalItemVacationNewViewHolder(view);
                // The gift type shares the VacationNew holder class but inflates its own layout.
                // Tag 1 routes it to the gift branch, which fills only the reason and amount
                // texts.
                baseViewHolder.getRootView().setTag(R.id.tag_object, 1);
            }
            break;
            case ZHUANZHENG_XIN: {
                View view = LayoutInflater.from(context).inflate(R.layout.regular_item, parent, false);
                baseViewHolder = new ApprovalItemVacationNewViewHolder(view);
                // Tag 2 routes regular-staff rows to the branch that relabels or hides rows
                // depending on the staff type found in the content.
                baseViewHolder.getRootView().setTag(R.id.tag_object, 2);
            }
            break;
            case RENSHI_TIAOZHENG_XIN: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_modifyposition, parent, false);
                baseViewHolder = new ApprovalItemModifyPositionViewHolderNewEhr(view);
            }
            break;
            case WAICHU_XIN: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_goout, parent, false);
                baseViewHolder = new ApprovalItemGooutViewHolderNewEhr(view);
            }
            break;
            case JIABAN_XIN: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_workovertime, parent, false);
                baseViewHolder = new ApprovalItemWorkOverTimeViewHolderNewEhr(view);
            }
            break;
            case CHUCHAI_XIN: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_bussinesstrip, parent, false);
                baseViewHolder = new ApprovalItemBussinessTripViewHolderNewEhr(view);
            }
            break;
            case XINCHOU_GAOGUAN: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_pay_executive, parent, false);
                baseViewHolder = new ApprovalItemPayExecutiveViewHolderNewEhr(view);
            }
            break;
            case BUDAKA_XIN: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_deferredattendance, parent, false);
                baseViewHolder = new ApprovalItemDeferredAttendanceViewHolder(view);
                // Tag 1 makes the shared attendance holder use the new-style title and open the
                // web page instead of DeferredAttendanceApplyActivity.
                baseViewHolder.getRootView().setTag(R.id.tag_object, 1);
            }
            break;

            case YUEGONGZI_SHENHE_XIN: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_checkmonthsalary, parent, false);
                baseViewHolder = new ApprovalItemCheckMonthSalaryViewHolder(view);
            }
            break;

            case GANGWEI_XINCHOU_XIN: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_modifyposition, parent, false);
                // Salary-modification rows reuse the modify-position layout but get their own
                // holder class, so they bind through the branch that opens the web page.
                baseViewHolder = new ApprovalItemModifySalaryViewHolder(view);
            }
            break;

            case MIANZHI: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_mianzhi, parent, false);
                baseViewHolder = new ApprovalItemMianZhiViewHolder(view);
                // MIANZHI, RENZHI and ZHAOPIN share both layout and holder. Tags 0, 1 and 2 select
                // the JSON keys read, the row labels set, and the applyTypeId used when the row is
                // tapped.
                baseViewHolder.getRootView().setTag(R.id.tag_object, 0);
            }
            break;

            case RENZHI: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_mianzhi, parent, false);
                baseViewHolder = new ApprovalItemMianZhiViewHolder(view);
                baseViewHolder.getRootView().setTag(R.id.tag_object, 1);
            }
            break;

            case ZHAOPIN: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_mianzhi, parent, false);
                baseViewHolder = new ApprovalItemMianZhiViewHolder(view);
                baseViewHolder.getRootView().setTag(R.id.tag_object, 2);
            }
            break;

            case LAOWUZHUANZHENG: {
                View view = LayoutInflater.from(context).inflate(R.layout.approval_list_item_zhuanzheng, parent, false);
                baseViewHolder = new ApprovalItemZhuanZhengViewHolder(view);
            }
            break;

            default: {
                View view = LayoutInflater.from(context).inflate(R.layout.unknown_list_item, parent, false);
                // Any id without a case gets an empty placeholder row. onBindViewHolder returns at
                // once for it, and the holder is never stored in the maps.
                baseViewHolder = new UnknownItemViewHolder(view);
            }
            break;
        }
        return baseViewHolder;
    }

    /**
     * Shortens a title to its first 15 characters plus "...". A 20-character string becomes 15
     * characters and three dots, 18 in total. A string of 15 or fewer characters is returned
     * unchanged. A null input throws inside the try, temp stays null, and null is returned.
     */
    private String getTitleName(String sb) {

        String temp = null;

        try {


            if (sb.length() > 15) {

                temp = sb.substring(0, 15) + "...";
            } else {
                temp = sb;
            }

        } catch (Exception e) {

        }

        return temp == null ? sb : temp;
    }

    /**
     * Fills a row in three steps. First come the common header and tags. Next come the approval
     * button and the proxy bar. Last, a branch chosen by the holder class parses the row content
     * and sets the row click. The instanceof chain is tested top to bottom and only the first
     * match runs, so a new holder class must be placed where no earlier test already matches it.
     */
    @Override
    public void onBindViewHolder(final BaseApprovalItemViewHolder holder, final int position) {
        // Placeholder rows have no fields to fill and no click listener.
        if (holder instanceof UnknownItemViewHolder) {
            return;
        }
        // changeItemHandleStatus later uses holder.position and holder.applyListCellEntity to
        // remove this row. Both are set before the null check below, so binding a null entry still
        // overwrites them.
        holder.position = position;
        final ApplyListCellEntity applyListCellEntity = applyListCellEntityList.get(position);
        holder.applyListCellEntity = applyListCellEntity;
        // A null entry leaves the recycled views showing whatever this holder displayed last, and
        // the holder is not registered in either map.
        if (applyListCellEntity == null) {
            return;
        }


        // A switch on a null String throws NullPointerException. Both switches below and the
        // button listener switch on forwardType, so a null is replaced with "" in the entity
        // itself. The replacement persists for every later bind of this entity.
        if (applyListCellEntity.forwardType == null) {

            applyListCellEntity.forwardType = "";
        }

        final View rootView = holder.getRootView();
        final long id = applyListCellEntity.id;
        // The untagged tag holds forwardId, which jumpDetailPage parses into spareLong1. The three
        // keyed tags are read back by the web-page listeners at click time. So even when a
        // recycled holder keeps an older listener object, the URL always reflects the entity from
        // the latest bind.
        rootView.setTag(applyListCellEntity.forwardId);
        rootView.setTag(R.id.ehr_xin_id, applyListCellEntity.forwardId);
        rootView.setTag(R.id.ehr_xin_type, applyListCellEntity.forwardType);
        rootView.setTag(R.id.ehr_xin_handle, applyListCellEntity.dealed);
        // Registers this holder under the approval id for later status events. Binding the same id
        // again replaces the older holder.
        hashMap.put(id, holder);
        //提交时间，日期
        final String commitTime = format1.format(applyListCellEntity.createTime);
        // Only the day part of createTime appears, because format1 has no time fields.
        holder.commitTimeTv.setText(commitTime);
        //是否已读
        if (applyListCellEntity.readed != null && applyListCellEntity.readed == 0) {
            // The unread dot shows only when readed is exactly 0. A null or any other value hides
            // it, which also clears a dot left over from the previous row this holder showed.
            holder.readCircleIv.setVisibility(View.VISIBLE);
        } else {
            holder.readCircleIv.setVisibility(View.GONE);
        }


        //是否转发
        if (applyListCellEntity.forwardType != null) {
            // forwardType cannot be null here after the replacement above, so the tips row is
            // always shown. One coloured badge is made visible per type: "" and "1" green, "2"
            // yellow, "3" red. Any other value leaves the three badges as the recycled holder had
            // them.
            holder.tipsLl.setVisibility(View.VISIBLE);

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
                default:
                    break;
            }
            holder.contentTv.setVisibility(View.VISIBLE);
        } else {
            holder.tipsLl.setVisibility(View.GONE);
        }

        // dealed 0 means the row still needs this user's action. Only the direct button is shown,
        // and the pass, reject and transmit buttons are hidden. Its label depends on forwardType:
        // "", "1" and "2" read "add opinion", while "3" reads "approve". Any other value keeps the
        // previous label.
        if (applyListCellEntity.dealed != null && applyListCellEntity.dealed == 0) {
            //需要操作的情况下显示
            holder.approvalLl.setVisibility(View.VISIBLE);
            holder.mDirectPassBtn.setVisibility(View.VISIBLE);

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
                default:
                    break;
            }

            holder.passBtn.setVisibility(View.GONE);
            holder.rejectBtn.setVisibility(View.GONE);
            holder.transmit_btn.setVisibility(View.GONE);

            // The entity is stored on the button tag so that addDeviceAction can find the forward
            // record from the clicked view alone.
            holder.mDirectPassBtn.setTag(R.id.tag_object_1, applyListCellEntity);

            // The three add-opinion types run the two-call reply flow in addDeviceAction. Type "3"
            // simulates a tap on the row instead. That tap runs whatever listener the row has at
            // click time, normally the jump or web-page listener set further down in this same
            // bind.
            holder.mDirectPassBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    switch (applyListCellEntity.forwardType) {
                        case "":
                            addDeviceAction(v);
                            break;
                        case "1":
                            addDeviceAction(v);
                            break;
                        case "2":
                            addDeviceAction(v);
                            break;
                        case "3":
                            rootView.performClick();
                            break;
                        default:
                            break;
                    }


                }
            });

        } else {
            if (holder.approvalLl != null) {
                // Rows that do not wait on this user hide the approval bar.
                holder.approvalLl.setVisibility(View.GONE);
            }
        }

        // Proxy mode overrides the decision above and hides the approval bar even for pending
        // rows. The proxy bar then shows the principal as "name (staffNo)". When principle is
        // null, the proxy text keeps the value from this holder's previous row.
        if (holder.approvalLl != null && holder.mBottomProxyLl != null) {
            if (mIsProxy) {
                holder.approvalLl.setVisibility(View.GONE);
                holder.mBottomProxyLl.setVisibility(View.VISIBLE);

                if (applyListCellEntity.principle != null) {
                    holder.mApprovalBottomProxyTv.setText(applyListCellEntity.principle.name + " (" + applyListCellEntity.principle.staffNo + ")");
                }
            } else {
                holder.mBottomProxyLl.setVisibility(View.GONE);
            }
        }

        // Feeds redPointSetting, which hides the unread dot of this holder by approval id.
        baseApprovalItemViewHolderMap.put(id, holder);

        // The title is the forwarder's name, the fixed "forwarded to me" text, the applicant's
        // name and the type label, cut by getTitleName. Without an applicant entity, or with a
        // null forwarder name, the title is blank.
        if (holder instanceof ApprovalItemEnterViewHolder) {
            ApprovalItemEnterViewHolder approvalItemViewHolder = (ApprovalItemEnterViewHolder) holder;

            if (applyListCellEntity.operatePersonalEntity != null) approvalItemViewHolder.approvalTypeTv.setText
                    (applyListCellEntity.forwarder.name == null ? "" : getTitleName
                            (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-入职申请"));
            else {
                approvalItemViewHolder.approvalTypeTv.setText("");
            }

            // 入职申请content
            EnterEntity enterEntity = null;
            try {
                // The content is parsed at most twice. The first attempt reads dates as
                // "yyyy-MM-dd HH:mm:ss" strings. If Gson throws, for example because a date
                // arrives as a number, a second Gson reads every Date as epoch milliseconds, so
                // 86400000 becomes one day after the epoch. If both attempts fail, the entity
                // stays null and the fields below are blanked.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                enterEntity = (EnterEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.Enter.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    enterEntity = builder.create().fromJson(applyListCellEntity.content, EnterEntity.class);
                } catch (Exception e1) {
                    enterEntity = null;
                }
            }
            if (enterEntity == null) {
                approvalItemViewHolder.organizationStructureTv.setText("");
                approvalItemViewHolder.salaryContentTv.setText("");
            } else {

                // The organisation text is the node name, followed by "/" and the position name
                // only when a position name exists. Node "Sales" with position "Clerk" gives
                // "Sales/Clerk". A missing or empty position gives "Sales". A missing node gives
                // "/Clerk".
                String one = "";
                if (enterEntity.node != null) {
                    if (enterEntity.node.name != null) {
                        one = enterEntity.node.name;
                    }
                }

                String two = "";
                if (enterEntity.position != null) {
                    if (enterEntity.position.name != null) {
                        two = enterEntity.position.name;
                    }
                }

                if (!TextUtils.isEmpty(two)) {

                    approvalItemViewHolder.organizationStructureTv.setText(one + "/" + two);
                } else {
                    approvalItemViewHolder.organizationStructureTv.setText(one);
                }
                // Base and merit pay are stored in hundredths and shown as base/merit. For
                // example, 800000 and 150000 display as "¥8000.00/¥1500.00". On the notify-to-me
                // page both are masked.
                if (pageKey != null && pageKey.equals("notifyToMeFragment")) {

                    //通知我的
                    approvalItemViewHolder.salaryContentTv.setText("****");
                } else {
                    //其他的正常显示
                    approvalItemViewHolder.salaryContentTv.setText("¥" + df.format(enterEntity.baseSalary / 100.0) + "/¥" + df.format(enterEntity.meritPay / 100.0));
                }

            }
            // INVISIBLE hides the status title but keeps its space in the layout, unlike GONE.
            approvalItemViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            // A tap posts a jump event for EntryApplyActivity carrying this approval id. This is
            // the only call that passes the page key explicitly; the other branches use the
            // overload that reads the same field.
            this.jumpDetailPage(rootView, EntryApplyActivity.class, id, pageKey, type, holder);
        } else if (holder instanceof ApprovalItemEnterNewViewHolder) {
            // The new-style entry row parses the same EnterEntity and fills the same fields as the
            // branch above. Its row tap opens a web page instead of posting an event.
            ApprovalItemEnterNewViewHolder approvalItemViewHolder = (ApprovalItemEnterNewViewHolder) holder;

            if (applyListCellEntity.operatePersonalEntity != null) approvalItemViewHolder.approvalTypeTv.setText
                    (applyListCellEntity.forwarder.name == null ? "" : getTitleName
                            (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-入职(新)申请"));
            else {
                approvalItemViewHolder.approvalTypeTv.setText("");
            }

            // 入职申请content
            EnterEntity enterEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                // Same two-step parse as in the entry branch, with the same blanking when both
                // attempts fail.
                enterEntity = (EnterEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.Enter.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    enterEntity = builder.create().fromJson(applyListCellEntity.content, EnterEntity.class);
                } catch (Exception e1) {
                    enterEntity = null;
                }
            }
            if (enterEntity == null) {
                approvalItemViewHolder.organizationStructureTv.setText("");
                approvalItemViewHolder.salaryContentTv.setText("");
            } else {

                String one = "";
                if (enterEntity.node != null) {
                    if (enterEntity.node.name != null) {
                        one = enterEntity.node.name;
                    }
                }

                String two = "";
                if (enterEntity.position != null) {
                    if (enterEntity.position.name != null) {
                        two = enterEntity.position.name;
                    }
                }

                if (!TextUtils.isEmpty(two)) {

                    approvalItemViewHolder.organizationStructureTv.setText(one + "/" + two);
                } else {
                    approvalItemViewHolder.organizationStructureTv.setText(one);
                }
                // The same masking rule as the old entry row applies: only the notify-to-me page
                // hides the amounts.
                if (pageKey != null && pageKey.equals("notifyToMeFragment")) {

                    //通知我的
                    approvalItemViewHolder.salaryContentTv.setText("****");
                } else {
                    //其他的正常显示
                    approvalItemViewHolder.salaryContentTv.setText("¥" + df.format(enterEntity.baseSalary / 100.0) + "/¥" + df.format(enterEntity.meritPay / 100.0));
                }

            }
            approvalItemViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            // At click time the URL is built from the row tags. For example, forwardId 42,
            // forwardType "2" and dealed 0 give the configured base followed by
            // "/ehr-app/#/msgIndex?id=42&applyTypeId=17&forwardType=2&dealedValue=0". The id tag
            // must hold a Long for the cast. With no id tag, the tap does nothing.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        if (v.getTag(R.id.ehr_xin_id) != null) {
                            long forwrardId = (long) v.getTag(R.id.ehr_xin_id);
                            String forwardtype = (String) v.getTag(R.id.ehr_xin_type);
                            Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);

                            String url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=17&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;

                            Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                            // The web activity receives two extras: a flag that is true, and the
                            // full URL string built above.
                            intent.putExtra("useOtherUrl", true);
                            intent.putExtra("useOtherUrlStr", url);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        } else if (holder instanceof ApprovalItemJoinViewHolder) {
            // The join row shows organisation, join date and join reason from StaffJoinRespEntity.
            // When parsing fails, all three are blanked.
            ApprovalItemJoinViewHolder approvalItemJoinViewHolder = (ApprovalItemJoinViewHolder) holder;


            if (applyListCellEntity.operatePersonalEntity != null) {

                approvalItemJoinViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-转正申请"));
            } else {
                approvalItemJoinViewHolder.approvalTypeTv.setText("");
            }

            // 转正申请content
            StaffJoinRespEntity staffJoinRespEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                staffJoinRespEntity = (StaffJoinRespEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.JOIN.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    staffJoinRespEntity = builder.create().fromJson(applyListCellEntity.content, StaffJoinRespEntity.class);
                } catch (Exception e1) {
                    staffJoinRespEntity = null;
                }
            }
            if (staffJoinRespEntity == null) {
                approvalItemJoinViewHolder.organizationStructureTv.setText("");
                approvalItemJoinViewHolder.effectTimeTv.setText("");
                approvalItemJoinViewHolder.applyReasonTv.setText("");
            } else {

                // basicInfo and its node are read without checks and must be present. Only the
                // position may be missing, in which case just the node name is shown.
                if (staffJoinRespEntity.basicInfo.position != null && !TextUtils.isEmpty(staffJoinRespEntity.basicInfo.position.name)) {

                    approvalItemJoinViewHolder.organizationStructureTv.setText(staffJoinRespEntity.basicInfo.node.name + "/" + staffJoinRespEntity.basicInfo.position.name);
                } else {
                    approvalItemJoinViewHolder.organizationStructureTv.setText(staffJoinRespEntity.basicInfo.node.name);
                }


                // joinDate is printed as a date only, without the time.
                String tempTime = format1.format(staffJoinRespEntity.joinDate);
                approvalItemJoinViewHolder.effectTimeTv.setText(tempTime);
                approvalItemJoinViewHolder.applyReasonTv.setText(staffJoinRespEntity.joinApply);
            }
            approvalItemJoinViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            // Uses the field pageKey through the shorter overload of jumpDetailPage.
            this.jumpDetailPage(rootView, JoinApplyActivity.class, id, type, holder);
        } else if (holder instanceof ApprovalItemModifyPositionViewHolder) {
            // The old person-adjust row shows organisation, adjust reason and effect time, then
            // posts a jump event for StaffModApplyActivity on tap.
            ApprovalItemModifyPositionViewHolder approvalItemModifyPositionViewHolder = (ApprovalItemModifyPositionViewHolder) holder;


            if (applyListCellEntity.operatePersonalEntity != null) {
                approvalItemModifyPositionViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-人事调整申请"));
            } else {
                approvalItemModifyPositionViewHolder.approvalTypeTv.setText("");
            }


            // 人员调整申请content
            PersonAdjustEntity personAdjustEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                // Same two-step parse, with the content read into PersonAdjustEntity.
                personAdjustEntity = (PersonAdjustEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.PersonAdjust.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    personAdjustEntity = builder.create().fromJson(applyListCellEntity.content, PersonAdjustEntity.class);
                } catch (Exception e1) {
                    personAdjustEntity = null;
                }
            }
            if (personAdjustEntity == null) {
                approvalItemModifyPositionViewHolder.organizationStructureTv.setText("");
                approvalItemModifyPositionViewHolder.changeReasonTv.setText("");
                approvalItemModifyPositionViewHolder.effectTimeTv.setText("");
            } else {

                if (personAdjustEntity.basicInfo.position != null && !TextUtils.isEmpty(personAdjustEntity.basicInfo.position.name)) {

                    approvalItemModifyPositionViewHolder.organizationStructureTv.setText(personAdjustEntity.basicInfo.node.name + "/" + personAdjustEntity.basicInfo.position.name);
                } else {
                    approvalItemModifyPositionViewHolder.organizationStructureTv.setText(personAdjustEntity.basicInfo.node.name);
                }
                approvalItemModifyPositionViewHolder.changeReasonTv.setText(personAdjustEntity.adjustReason);
                // The effect time comes from the list cell entity, not from the parsed content, so
                // it shows even when the content lacks it.
                String tempTime = format1.format(applyListCellEntity.effectTime);
                approvalItemModifyPositionViewHolder.effectTimeTv.setText(tempTime);
            }
            approvalItemModifyPositionViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            this.jumpDetailPage(rootView, StaffModApplyActivity.class, id, type, holder);
        } else if (holder instanceof ApprovalItemLeaveViewHolder) {
            // The old leave row shows reason, last work date and organisation.
            ApprovalItemLeaveViewHolder approvalItemViewHolder = (ApprovalItemLeaveViewHolder) holder;


            if (applyListCellEntity.operatePersonalEntity != null) {
                approvalItemViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-离职申请"));
            } else {
                approvalItemViewHolder.approvalTypeTv.setText("");
            }


            // 离职申请content
            LeaveEntity leaveEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                leaveEntity = (LeaveEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.LEAVE.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    leaveEntity = builder.create().fromJson(applyListCellEntity.content, LeaveEntity.class);
                } catch (Exception e1) {
                    leaveEntity = null;
                }
            }
            if (leaveEntity == null) {
                approvalItemViewHolder.reasonTv.setText("");
                approvalItemViewHolder.leaveTimeTv.setText("");
                approvalItemViewHolder.organizationStructureTv.setText("");
            } else {
                approvalItemViewHolder.reasonTv.setText(leaveEntity.reason);
                // DateFormat.format(Object) accepts a Number as milliseconds, so the Long returned
                // by getTime() prints the same as the Date itself.
                String tempTime = format1.format(leaveEntity.lastWorkDate.getTime());
                approvalItemViewHolder.leaveTimeTv.setText(tempTime);

                if (leaveEntity.basicInfo.position != null && !TextUtils.isEmpty(leaveEntity.basicInfo.position.name)) {

                    approvalItemViewHolder.organizationStructureTv.setText(leaveEntity.basicInfo.node.name + "/" + leaveEntity.basicInfo.position.name);
                } else {
                    approvalItemViewHolder.organizationStructureTv.setText(leaveEntity.basicInfo.node.name);
                }

            }
            approvalItemViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            this.jumpDetailPage(rootView, QuitApplyActivity.class, id, type, holder);
        } else if (holder instanceof ApprovalItemLeaveNewViewHolder) {
            // The new-style leave row adds the entry date from basicInfo and opens the web page
            // with its own applyTypeId.
            ApprovalItemLeaveNewViewHolder approvalItemViewHolder = (ApprovalItemLeaveNewViewHolder) holder;

            if (applyListCellEntity.operatePersonalEntity != null) {
                approvalItemViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-离职(新)申请"));
            } else {
                approvalItemViewHolder.approvalTypeTv.setText("");
            }

            // 离职申请content
            LeaveEntity leaveEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                leaveEntity = (LeaveEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.LEAVE.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    leaveEntity = builder.create().fromJson(applyListCellEntity.content, LeaveEntity.class);
                } catch (Exception e1) {
                    leaveEntity = null;
                }
            }
            if (leaveEntity == null) {
                approvalItemViewHolder.reasonTv.setText("");
                approvalItemViewHolder.leaveTimeTv.setText("");
                approvalItemViewHolder.enterTimeTv.setText("");
                approvalItemViewHolder.organizationStructureTv.setText("");
            } else {
                approvalItemViewHolder.reasonTv.setText(leaveEntity.reason);
                String tempTime = format1.format(leaveEntity.lastWorkDate.getTime());
                // The entry date is set before the leave time. Either format call throws if its
                // date is missing, and that would end the bind for the row.
                approvalItemViewHolder.enterTimeTv.setText(format1.format(leaveEntity.basicInfo.entryDate));
                approvalItemViewHolder.leaveTimeTv.setText(tempTime);

                if (leaveEntity.basicInfo.position != null && !TextUtils.isEmpty(leaveEntity.basicInfo.position.name)) {

                    approvalItemViewHolder.organizationStructureTv.setText(leaveEntity.basicInfo.node.name + "/" + leaveEntity.basicInfo.position.name);
                } else {
                    approvalItemViewHolder.organizationStructureTv.setText(leaveEntity.basicInfo.node.name);
                }

            }
            approvalItemViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        if (v.getTag(R.id.ehr_xin_id) != null) {
                            long forwrardId = (long) v.getTag(R.id.ehr_xin_id);
                            String forwardtype = (String) v.getTag(R.id.ehr_xin_type);
                            Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);

                            // Same tag-driven URL as the other web-page rows; only the applyTypeId
                            // differs.
                            String url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=15&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;

                            Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                            intent.putExtra("useOtherUrl", true);
                            intent.putExtra("useOtherUrlStr", url);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        } else if (holder instanceof ApprovalItemContractReNewViewHolder) {
            // The contract renewal row shows contract type, organisation and reason.
            ApprovalItemContractReNewViewHolder approvalItemContractReNewViewHolder = (ApprovalItemContractReNewViewHolder) holder;

            if (applyListCellEntity.operatePersonalEntity != null) {
                approvalItemContractReNewViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-合同续签申请"));
            } else {
                approvalItemContractReNewViewHolder.approvalTypeTv.setText("");
            }

            // 合同续签content
            ContractRenewEntity contractRenewEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                contractRenewEntity = (ContractRenewEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.CONTRACT_RENEW.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    contractRenewEntity = builder.create().fromJson(applyListCellEntity.content, ContractRenewEntity.class);
                } catch (Exception e1) {
                    contractRenewEntity = null;
                }
            }
            if (contractRenewEntity == null) {
                approvalItemContractReNewViewHolder.contractTypeTv.setText("");
                approvalItemContractReNewViewHolder.organizationStructureTv.setText("");
                approvalItemContractReNewViewHolder.reasonTv.setText("");
            } else {
                // The inner try catches a missing contractTypeEnum or desc, so the rest of the row
                // still fills. In that case the type text keeps whatever the recycled holder
                // showed.
                try {
                    approvalItemContractReNewViewHolder.contractTypeTv.setText(contractRenewEntity.contractTypeEnum.desc);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (contractRenewEntity.basicInfo.position != null && !TextUtils.isEmpty(contractRenewEntity.basicInfo.position.name)) {

                    approvalItemContractReNewViewHolder.organizationStructureTv.setText(contractRenewEntity.basicInfo.node.name + "/" + contractRenewEntity.basicInfo.position.name);
                } else {
                    approvalItemContractReNewViewHolder.organizationStructureTv.setText(contractRenewEntity.basicInfo.node.name);
                }

                approvalItemContractReNewViewHolder.reasonTv.setText(contractRenewEntity.reason);
            }
            approvalItemContractReNewViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            this.jumpDetailPage(rootView, ContractRenewApplyActivity.class, id, type, holder);
        } else if (holder instanceof ApprovalItemworktargetViewHolder) {
            // The probation target row shows organisation and the target text, then opens
            // ProbationTargetModApplyActivity through a jump event.
            ApprovalItemworktargetViewHolder approvalItemworktargetViewHolder = (ApprovalItemworktargetViewHolder) holder;

            if (applyListCellEntity.operatePersonalEntity != null) {
                approvalItemworktargetViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-试用期目标设定申请"));
            } else {
                approvalItemworktargetViewHolder.approvalTypeTv.setText("");
            }

            // 试用期目标设定content
            ProbationTargetEntity probationTargetEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                probationTargetEntity = (ProbationTargetEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.PROBATION_TARGET.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    probationTargetEntity = builder.create().fromJson(applyListCellEntity.content, ProbationTargetEntity.class);
                } catch (Exception e1) {
                    probationTargetEntity = null;
                }
            }
            if (probationTargetEntity == null) {
                approvalItemworktargetViewHolder.organizationStructureTv.setText("");
                approvalItemworktargetViewHolder.worktargetTv.setText("");
            } else {

                if (probationTargetEntity.basicInfo.position != null && !TextUtils.isEmpty(probationTargetEntity.basicInfo.position.name)) {

                    approvalItemworktargetViewHolder.organizationStructureTv.setText(probationTargetEntity.basicInfo.node.name + "/" + probationTargetEntity.basicInfo.position.name);
                } else {
                    approvalItemworktargetViewHolder.organizationStructureTv.setText(probationTargetEntity.basicInfo.node.name);
                }

                approvalItemworktargetViewHolder.worktargetTv.setText(probationTargetEntity.probationTarget);
            }
            approvalItemworktargetViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            this.jumpDetailPage(rootView, ProbationTargetModApplyActivity.class, id, type, holder);
        } else if (holder instanceof ApprovalItemBussinessTripViewHolder) {
            // The old business trip row shows reason, all destinations, and start and end dates
            // with half-day markers.
            ApprovalItemBussinessTripViewHolder approvalItemBussinessTripViewHolder = (ApprovalItemBussinessTripViewHolder) holder;


            if (applyListCellEntity.operatePersonalEntity != null) {
                approvalItemBussinessTripViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-出差申请"));
            } else {
                approvalItemBussinessTripViewHolder.approvalTypeTv.setText("");
            }

            // 出差申请content
            BussinessTripEntity bussinessTripEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                bussinessTripEntity = (BussinessTripEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.BUSSINESS_TRIP.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    bussinessTripEntity = builder.create().fromJson(applyListCellEntity.content, BussinessTripEntity.class);
                } catch (Exception e1) {
                    bussinessTripEntity = null;
                }
            }
            if (bussinessTripEntity == null) {
                approvalItemBussinessTripViewHolder.bussinesstripReason.setText("");
                approvalItemBussinessTripViewHolder.bussinessTripDestinationTv.setText("");
                approvalItemBussinessTripViewHolder.startTimeTv.setText("");
                approvalItemBussinessTripViewHolder.endTimeTv.setText("");
            } else {
                approvalItemBussinessTripViewHolder.bussinesstripReason.setText(bussinessTripEntity.reason);

                // Destinations are joined with "/", in schedule order. Three stops A, B and C give
                // "A/B/C". An empty schedule list gives an empty string, and a missing list also
                // shows blank.
                if (bussinessTripEntity.travelSchedules != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < bussinessTripEntity.travelSchedules.size(); i++) {
                        if (i == 0) {
                            stringBuilder.append(bussinessTripEntity.travelSchedules.get(i).destination);
                        } else {
                            stringBuilder.append("/").append(bussinessTripEntity.travelSchedules.get(i).destination);
                        }
                    }
                    approvalItemBussinessTripViewHolder.bussinessTripDestinationTv.setText(stringBuilder.toString());
                } else {
                    approvalItemBussinessTripViewHolder.bussinessTripDestinationTv.setText("");
                }

                // beginType and endType select a half-day suffix, each preceded by four spaces. 0
                // selects the morning text and any other value selects the afternoon text. For
                // example, 0 and 1 give "…    上午" for the start and "…    下午" for the end.
                String startTimeHourCount = "    上午";
                String endTimeHourCount = "    上午";
                if (bussinessTripEntity.beginType == 0) {
                    startTimeHourCount = "    上午";
                } else {
                    startTimeHourCount = "    下午";
                }

                if (bussinessTripEntity.endType == 0) {
                    endTimeHourCount = "    上午";
                } else {
                    endTimeHourCount = "    下午";
                }

                approvalItemBussinessTripViewHolder.startTimeTv.setText(format1.format(bussinessTripEntity.beginTime)
                        + startTimeHourCount);
                approvalItemBussinessTripViewHolder.endTimeTv.setText(format1.format(bussinessTripEntity.endTime)
                        + endTimeHourCount);
            }
            approvalItemBussinessTripViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            this.jumpDetailPage(rootView, BusinessTripApplyActivity.class, id, type, holder);
        } else if (holder instanceof ApprovalItemBussinessTripViewHolderNewEhr) {
            // The new-style business trip row parses the same entity and fills the same fields as
            // the old one, but opens the web page on tap.
            ApprovalItemBussinessTripViewHolderNewEhr approvalItemBussinessTripViewHolder = (ApprovalItemBussinessTripViewHolderNewEhr) holder;


            if (applyListCellEntity.operatePersonalEntity != null) {
                approvalItemBussinessTripViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-出差(新)申请"));
            } else {
                approvalItemBussinessTripViewHolder.approvalTypeTv.setText("");
            }

            // 出差申请content
            BussinessTripEntity bussinessTripEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                bussinessTripEntity = (BussinessTripEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.BUSSINESS_TRIP.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    bussinessTripEntity = builder.create().fromJson(applyListCellEntity.content, BussinessTripEntity.class);
                } catch (Exception e1) {
                    bussinessTripEntity = null;
                }
            }
            if (bussinessTripEntity == null) {
                approvalItemBussinessTripViewHolder.bussinesstripReason.setText("");
                approvalItemBussinessTripViewHolder.bussinessTripDestinationTv.setText("");
                approvalItemBussinessTripViewHolder.startTimeTv.setText("");
                approvalItemBussinessTripViewHolder.endTimeTv.setText("");
            } else {
                approvalItemBussinessTripViewHolder.bussinesstripReason.setText(bussinessTripEntity.reason);

                // Same "/" join as the old trip row: stops A and B give "A/B".
                if (bussinessTripEntity.travelSchedules != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < bussinessTripEntity.travelSchedules.size(); i++) {
                        if (i == 0) {
                            stringBuilder.append(bussinessTripEntity.travelSchedules.get(i).destination);
                        } else {
                            stringBuilder.append("/").append(bussinessTripEntity.travelSchedules.get(i).destination);
                        }
                    }
                    approvalItemBussinessTripViewHolder.bussinessTripDestinationTv.setText(stringBuilder.toString());
                } else {
                    approvalItemBussinessTripViewHolder.bussinessTripDestinationTv.setText("");
                }

                String startTimeHourCount = "    上午";
                String endTimeHourCount = "    上午";
                if (bussinessTripEntity.beginType == 0) {
                    startTimeHourCount = "    上午";
                } else {
                    startTimeHourCount = "    下午";
                }

                if (bussinessTripEntity.endType == 0) {
                    endTimeHourCount = "    上午";
                } else {
                    endTimeHourCount = "    下午";
                }

                approvalItemBussinessTripViewHolder.startTimeTv.setText(format1.format(bussinessTripEntity.beginTime)
                        + startTimeHourCount);
                approvalItemBussinessTripViewHolder.endTimeTv.setText(format1.format(bussinessTripEntity.endTime)
                        + endTimeHourCount);
            }
            approvalItemBussinessTripViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        if (v.getTag(R.id.ehr_xin_id) != null) {
                            long forwrardId = (long) v.getTag(R.id.ehr_xin_id);
                            String forwardtype = (String) v.getTag(R.id.ehr_xin_type);
                            Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);
                            // Same tag-driven URL pattern as the other web-page rows, with this
                            // type's fixed applyTypeId.
                            String url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=29&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;
                            Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                            intent.putExtra("useOtherUrl", true);
                            intent.putExtra("useOtherUrlStr", url);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        } else if (holder instanceof ApprovalItemVacationViewHolder) {
            // The old vacation row shows leave type, reason, and start and end dates with half-day
            // suffixes.
            ApprovalItemVacationViewHolder approvalItemVacationViewHolder = (ApprovalItemVacationViewHolder) holder;


            if (applyListCellEntity.operatePersonalEntity != null) {
                approvalItemVacationViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-请假申请"));
            } else {
                approvalItemVacationViewHolder.approvalTypeTv.setText("");
            }

            // 请假申请content
            VacationEntity vacationEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                vacationEntity = (VacationEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.VACATION.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    vacationEntity = builder.create().fromJson(applyListCellEntity.content, VacationEntity.class);
                } catch (Exception e1) {
                    vacationEntity = null;
                }
            }
            if (vacationEntity == null) {
                approvalItemVacationViewHolder.vacationTypeTv.setText("");
                approvalItemVacationViewHolder.vacationReasonTv.setText("");
                approvalItemVacationViewHolder.startTimeTv.setText("");
                approvalItemVacationViewHolder.endTimeTv.setText("");
            } else {
                // VacationEnum.getVacationValue turns the numeric type from the content into the
                // text shown as the leave type.
                approvalItemVacationViewHolder.vacationTypeTv.setText(VacationEnum.getVacationValue(vacationEntity.type));
                approvalItemVacationViewHolder.vacationReasonTv.setText(vacationEntity.reason);
                String startTimeHourCount = "    上午";
                String endTimeHourCount = "    上午";
                // Same half-day rule as the trip row: 0 gives the morning suffix and anything else
                // gives the afternoon suffix.
                if (vacationEntity.beginType == 0) {
                    startTimeHourCount = "    上午";
                } else {
                    startTimeHourCount = "    下午";
                }
                if (vacationEntity.endType == 0) {
                    endTimeHourCount = "    上午";
                } else {
                    endTimeHourCount = "    下午";
                }
                approvalItemVacationViewHolder.startTimeTv.setText(format1.format(vacationEntity.beginTime.getTime())
                        + startTimeHourCount);
                approvalItemVacationViewHolder.endTimeTv.setText(format1.format(vacationEntity.endTime.getTime())
                        + endTimeHourCount);
            }
            approvalItemVacationViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            this.jumpDetailPage(rootView, VacationApplyActivity.class, id, type, holder);
        } else if (holder instanceof ApprovalItemVacationNewViewHolder) {
            ApprovalItemVacationNewViewHolder approvalItemVacationViewHolder = (ApprovalItemVacationNewViewHolder) holder;

            // The variant number stored by onCreateViewHolder selects which of the three types
            // this shared holder is showing. The (int) cast needs an Integer tag, and every case
            // that creates this holder sets one.
            switch ((int) rootView.getTag(R.id.tag_object)) {
                case 0:

                    if (applyListCellEntity.operatePersonalEntity != null) {
                        approvalItemVacationViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                                (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-请假(新)申请"));
                    } else {
                        approvalItemVacationViewHolder.approvalTypeTv.setText("");
                    }

                    // 请假申请content
                    VacationEntity vacationEntity = null;
                    try {
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        // Case 0 parses VacationEntity with the same two-step parse. It fills
                        // type, reason and half-day dates like the old vacation row.
                        vacationEntity = (VacationEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.VACATION.getClassType());
                    } catch (Exception e) {
                        try {
                            GsonBuilder builder = new GsonBuilder();
                            // Register an adapter to manage the date types as long values
                            builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                                public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                                    return new Date(json.getAsJsonPrimitive().getAsLong());
                                }
                            });
                            vacationEntity = builder.create().fromJson(applyListCellEntity.content, VacationEntity.class);
                        } catch (Exception e1) {
                            vacationEntity = null;
                        }
                    }
                    if (vacationEntity == null) {
                        approvalItemVacationViewHolder.vacationTypeTv.setText("");
                        approvalItemVacationViewHolder.vacationReasonTv.setText("");
                        approvalItemVacationViewHolder.startTimeTv.setText("");
                        approvalItemVacationViewHolder.endTimeTv.setText("");
                    } else {
                        approvalItemVacationViewHolder.vacationTypeTv.setText(VacationEnum.getVacationValue(vacationEntity.type));
                        approvalItemVacationViewHolder.vacationReasonTv.setText(vacationEntity.reason);
                        String startTimeHourCount = "    上午";
                        String endTimeHourCount = "    上午";
                        if (vacationEntity.beginType == 0) {
                            startTimeHourCount = "    上午";
                        } else {
                            startTimeHourCount = "    下午";
                        }
                        if (vacationEntity.endType == 0) {
                            endTimeHourCount = "    上午";
                        } else {
                            endTimeHourCount = "    下午";
                        }
                        approvalItemVacationViewHolder.startTimeTv.setText(format1.format(vacationEntity.beginTime.getTime())
                                + startTimeHourCount);
                        approvalItemVacationViewHolder.endTimeTv.setText(format1.format(vacationEntity.endTime.getTime())
                                + endTimeHourCount);
                    }
                    approvalItemVacationViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);

                    // Tag 0 sends the new-style leave rows to the web page with their own
                    // applyTypeId.
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag(R.id.ehr_xin_id) != null) {
                                long forwrardId = (long) v.getTag(R.id.ehr_xin_id);
                                String forwardtype = (String) v.getTag(R.id.ehr_xin_type);
                                Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);
                                String url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=20&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;
                                Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                                intent.putExtra("useOtherUrl", true);
                                intent.putExtra("useOtherUrlStr", url);
                                context.startActivity(intent);
                            }
                        }
                    });

                    break;

                case 1:
                    //red white

                    if (applyListCellEntity.operatePersonalEntity != null) {
                        // The gift branch fills only the title, the reason text and the amount.
                        // Other views of the shared holder keep what the layout or a previous bind
                        // left.
                        approvalItemVacationViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                                (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-红白礼金申请"));
                    } else {
                        approvalItemVacationViewHolder.approvalTypeTv.setText("");
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(applyListCellEntity.content);

                        // optInt gives 0 when giftTypeId is missing. Only 1 selects the wedding
                        // gift label, so any other value, including a missing one, selects the
                        // condolence label.
                        int giftStyle = jsonObject.optInt("giftTypeId");

                        if (giftStyle == 1) {
                            approvalItemVacationViewHolder.vacationReasonTv.setText("结婚礼金");
                        } else {
                            approvalItemVacationViewHolder.vacationReasonTv.setText("抚恤金");
                        }

                        // The amount string is shown as sent, after a currency sign. A missing
                        // amount shows the sign alone, because optString returns "".
                        String amount = jsonObject.optString("amount");

                        approvalItemVacationViewHolder.vacationStatusTv.setText("￥" + amount);

                    } catch (Exception e) {

                    }

                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag(R.id.ehr_xin_id) != null) {
                                long forwrardId = (long) v.getTag(R.id.ehr_xin_id);
                                String forwardtype = (String) v.getTag(R.id.ehr_xin_type);
                                Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);

                                String url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=19&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;

                                Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                                intent.putExtra("useOtherUrl", true);
                                intent.putExtra("useOtherUrlStr", url);
                                context.startActivity(intent);
                            }
                        }
                    });

                    break;


                case 2:
                    //转正申请(新)


                    if (applyListCellEntity.operatePersonalEntity != null) {
                        // The regular-staff branch first builds the title, then decides from the
                        // staff type which rows the card shows.
                        approvalItemVacationViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                                (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-转正申请(新)"));
                    } else {
                        approvalItemVacationViewHolder.approvalTypeTv.setText("");
                    }

                    // regularType defaults to 2. When staffTypeEnum is missing, optJSONObject
                    // returns null, the following call throws, and the catch keeps 2. That content
                    // is then shown with the intern layout.
                    int regularType = 2;
                    try {
                        JSONObject jsonObject = new JSONObject(applyListCellEntity.content);
                        JSONObject staffTypeEnum = jsonObject.optJSONObject("staffTypeEnum");
                        regularType = staffTypeEnum.optInt("value");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Value 2 shows four relabelled rows: signing company, reimbursing company,
                    // graduation time and conversion time. It also hides the status value. Every
                    // other value hides those four rows and shows only the effective date taken
                    // from joinDate.
                    if (regularType == 2) {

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
                            JSONObject jsonObject = new JSONObject(applyListCellEntity.content);

                            // getJSONObject throws when internConversion is missing. The catch
                            // then leaves the four rows with their new labels but unchanged
                            // values.
                            JSONObject internConversion = jsonObject.getJSONObject("internConversion");

                            String companyName = internConversion.optString("companyName");

                            String expCompanyName = internConversion.optString("expCompanyName");

                            String graduationDate = internConversion.optString("graduationDate");

                            String regularWorker = internConversion.optString("regularWorker");

                            approvalItemVacationViewHolder.vacationTypeTv.setText(companyName);
                            approvalItemVacationViewHolder.startTimeTv.setText(expCompanyName);
                            // Each date string is turned into a timestamp by TimeUtils and then
                            // back into year-month-day text. Any failure in this try stops the
                            // remaining rows from being filled.
                            approvalItemVacationViewHolder.endTimeTv.setText(TimeUtils.timeStampToYMD(Long.valueOf(TimeUtils.dateToStampWithYMDHMS(graduationDate))));
                            approvalItemVacationViewHolder.vacationReasonTv.setText(TimeUtils.timeStampToYMD(Long.valueOf(TimeUtils.dateToStampWithYMDHMS(regularWorker))));
                        } catch (Exception e) {

                        }
                    } else {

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
                            JSONObject jsonObject = new JSONObject(applyListCellEntity.content);
                            String joinDate = jsonObject.optString("joinDate");
                            // joinDate goes through the same string to timestamp to date
                            // conversion. If it fails, the value text keeps its previous content.
                            approvalItemVacationViewHolder.vacationStatusTv.setText(TimeUtils.timeStampToYMD(Long.valueOf(TimeUtils.dateToStampWithYMDHMS(joinDate))));


                        } catch (Exception e) {

                        }
                    }


                    // The regular-staff rows open the web page with their own applyTypeId, read
                    // from the same row tags as the other variants.
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag(R.id.ehr_xin_id) != null) {
                                long forwrardId = (long) v.getTag(R.id.ehr_xin_id);
                                String forwardtype = (String) v.getTag(R.id.ehr_xin_type);
                                Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);

                                String url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=21&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;

                                Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                                intent.putExtra("useOtherUrl", true);
                                intent.putExtra("useOtherUrlStr", url);
                                context.startActivity(intent);
                            }
                        }
                    });

                    break;
            }

        } else if (holder instanceof ApprovalItemGooutViewHolder) {
            // The old go-out row shows the reason and start and end times to the minute, then
            // opens LeaveApplyActivity through a jump event.
            ApprovalItemGooutViewHolder approvalItemGooutViewHolder = (ApprovalItemGooutViewHolder) holder;


            if (applyListCellEntity.operatePersonalEntity != null) {
                approvalItemGooutViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-外出申请"));
            } else {
                approvalItemGooutViewHolder.approvalTypeTv.setText("");
            }

            // 外出申请content
            GoOutEntity goOutEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                goOutEntity = (GoOutEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.GOOUT.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    goOutEntity = builder.create().fromJson(applyListCellEntity.content, GoOutEntity.class);
                } catch (Exception e1) {
                    goOutEntity = null;
                }
            }
            if (goOutEntity == null) {
                approvalItemGooutViewHolder.gooutReasonTv.setText("");
                approvalItemGooutViewHolder.endTimeTv.setText("");
                approvalItemGooutViewHolder.startTimeTv.setText("");
            } else {
                approvalItemGooutViewHolder.gooutReasonTv.setText(goOutEntity.reason);
                // format2 includes hours and minutes. The end time is passed as a Date and the
                // begin time as its millisecond Long; both print the same way.
                approvalItemGooutViewHolder.endTimeTv.setText(format2.format(goOutEntity.endTime));
                approvalItemGooutViewHolder.startTimeTv.setText(format2.format(goOutEntity.beginTime.getTime()));
            }
            approvalItemGooutViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            this.jumpDetailPage(rootView, LeaveApplyActivity.class, id, type, holder);
        } else if (holder instanceof ApprovalItemGooutViewHolderNewEhr) {
            // The new-style go-out row parses the same GoOutEntity as the old one and fills the
            // same three fields, but opens the web page on tap.
            ApprovalItemGooutViewHolderNewEhr approvalItemGooutViewHolder = (ApprovalItemGooutViewHolderNewEhr) holder;


            if (applyListCellEntity.operatePersonalEntity != null) {
                approvalItemGooutViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-外出(新)申请"));
            } else {
                approvalItemGooutViewHolder.approvalTypeTv.setText("");
            }

            // 外出申请content
            GoOutEntity goOutEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                goOutEntity = (GoOutEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.GOOUT.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    goOutEntity = builder.create().fromJson(applyListCellEntity.content, GoOutEntity.class);
                } catch (Exception e1) {
                    goOutEntity = null;
                }
            }
            if (goOutEntity == null) {
                approvalItemGooutViewHolder.gooutReasonTv.setText("");
                approvalItemGooutViewHolder.endTimeTv.setText("");
                approvalItemGooutViewHolder.startTimeTv.setText("");
            } else {
                approvalItemGooutViewHolder.gooutReasonTv.setText(goOutEntity.reason);
                approvalItemGooutViewHolder.endTimeTv.setText(format2.format(goOutEntity.endTime));
                approvalItemGooutViewHolder.startTimeTv.setText(format2.format(goOutEntity.beginTime.getTime()));
            }
            approvalItemGooutViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        if (v.getTag(R.id.ehr_xin_id) != null) {
                            long forwrardId = (long) v.getTag(R.id.ehr_xin_id);
                            String forwardtype = (String) v.getTag(R.id.ehr_xin_type);
                            Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);

                            String url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=26&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;
                            Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                            intent.putExtra("useOtherUrl", true);
                            intent.putExtra("useOtherUrlStr", url);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        } else if (holder instanceof ApprovalItemWorkOverTimeViewHolder) {
            // The old overtime row fills start, end, total hours, meal count and task. Each value
            // sits in its own try, so a failure blanks only that field or sets it to "0".
            ApprovalItemWorkOverTimeViewHolder approvalItemWorkOverTimeViewHolder = (ApprovalItemWorkOverTimeViewHolder) holder;


            if (applyListCellEntity.operatePersonalEntity != null) {
                approvalItemWorkOverTimeViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-加班申请"));
            } else {
                approvalItemWorkOverTimeViewHolder.approvalTypeTv.setText("");
            }

            // 加班申请content
            WorkOverTimeEntity workOverTimeEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                workOverTimeEntity = (WorkOverTimeEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.WORK_OVER_TIME.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    workOverTimeEntity = builder.create().fromJson(applyListCellEntity.content, WorkOverTimeEntity.class);
                } catch (Exception e1) {
                    workOverTimeEntity = null;
                }
            }
            if (workOverTimeEntity == null) {
                approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText("");
                approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText("");
                approvalItemWorkOverTimeViewHolder.workoverTimeTotalTimeTv.setText("");
                approvalItemWorkOverTimeViewHolder.workOverMealAmountTv.setText("");
                approvalItemWorkOverTimeViewHolder.workoverTimeTask.setText("");
            } else {

                // When the top-level beginTime is absent, the start shown is the earliest
                // beginTime among the segments in more. The value 0 doubles as "not yet set", so
                // segments starting at 5000 and 3000 give 3000. Null segments and segments without
                // beginTime are skipped. If none has a beginTime, Date(0) is formatted.
                try {
                    if (workOverTimeEntity.beginTime == null) {
                        if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                            long tempBeginTime = 0;
                            for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                                WorkOverTimeEntity.WorkOverTimeMore workOverTimeMore = workOverTimeEntity.more.get(i);
                                if (workOverTimeMore != null) {
                                    if (workOverTimeMore.beginTime != null) {
                                        if (tempBeginTime == 0) {
                                            tempBeginTime = workOverTimeMore.beginTime.getTime();
                                        } else {
                                            if (workOverTimeMore.beginTime.getTime() < tempBeginTime) {
                                                tempBeginTime = workOverTimeMore.beginTime.getTime();
                                            }
                                        }
                                    }
                                }
                            }
                            approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText(format1.format(new Date(tempBeginTime)));
                        } else {
                            approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText("");
                        }
                    } else {
                        approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText(format1.format(workOverTimeEntity.beginTime));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText("");
                }

                // When the top-level endTime is absent, the end shown is the latest endTime among
                // the segments. Ends at 7000 and 9000 give 9000. As with the start, 0 means no
                // value has been found yet.
                try {
                    if (workOverTimeEntity.endTime == null) {
                        if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                            long tempEndTime = 0;
                            long tempBeginTime = 0;
                            for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                                WorkOverTimeEntity.WorkOverTimeMore workOverTimeMore = workOverTimeEntity.more.get(i);
                                if (workOverTimeMore != null) {
                                    if (workOverTimeMore.endTime != null) {
                                        if (tempEndTime == 0) {
                                            tempEndTime = workOverTimeMore.endTime.getTime();
                                            tempBeginTime = workOverTimeMore.beginTime.getTime();
                                        } else {
                                            if (workOverTimeMore.endTime.getTime() > tempEndTime) {
                                                tempEndTime = workOverTimeMore.endTime.getTime();
                                                tempBeginTime = workOverTimeMore.beginTime.getTime();
                                            }
                                        }
                                    }
                                }
                            }
                            approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText(format1.format(new Date(tempEndTime)));
                        } else {
                            approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText("");
                        }
                    } else {
                        approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText(format1.format(workOverTimeEntity.endTime));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText("");
                }


                try {
                    // The task text is set inside a try, and any failure blanks it.
                    approvalItemWorkOverTimeViewHolder.workoverTimeTask.setText(workOverTimeEntity.workTask);
                } catch (Exception e) {
                    e.printStackTrace();
                    approvalItemWorkOverTimeViewHolder.workoverTimeTask.setText("");
                }

                // Total hours use the top-level value when present. Otherwise they are the sum of
                // the segment totals, so 1.5 and 2.0 show "3.5". With no segments the text is
                // "0.0", and any exception also shows "0.0".
                try {
                    if (workOverTimeEntity.totalTime == null) {
                        if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                            double totalTime = 0.0d;
                            for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                                WorkOverTimeEntity.WorkOverTimeMore workOverTimeMore = workOverTimeEntity.more.get(i);
                                if (workOverTimeMore != null) {
                                    totalTime += workOverTimeMore.totalTime;
                                }
                            }
                            approvalItemWorkOverTimeViewHolder.workoverTimeTotalTimeTv.setText(String.valueOf(totalTime));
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
                    // The meal count uses the top-level value when present. Otherwise it is the
                    // sum over non-null segments, so 1 and 2 show "3". With no segments, or after
                    // an exception, it shows "0".
                    if (workOverTimeEntity.mealCount == null) {
                        if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                            int mealAmount = 0;
                            for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                                WorkOverTimeEntity.WorkOverTimeMore workOverTimeMore = workOverTimeEntity.more.get(i);
                                if (workOverTimeMore != null) {
                                    mealAmount += workOverTimeMore.mealCount;
                                }
                            }
                            approvalItemWorkOverTimeViewHolder.workOverMealAmountTv.setText(String.valueOf(mealAmount));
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
                    double workoverTimeTotalTime = 0.0d;
                    for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                        workoverTimeTotalTime += workOverTimeEntity.more.get(i).totalTime;
                    }
                }
            }
            approvalItemWorkOverTimeViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            this.jumpDetailPage(rootView, OvertimeApplyActivity.class, id, type, holder);
        } else if (holder instanceof ApprovalItemWorkOverTimeViewHolderNewEhr) {
            // The new-style overtime row applies exactly the same start, end, total and meal rules
            // as the old one. Only the title label and the web-page tap differ.
            ApprovalItemWorkOverTimeViewHolderNewEhr approvalItemWorkOverTimeViewHolder = (ApprovalItemWorkOverTimeViewHolderNewEhr) holder;


            if (applyListCellEntity.operatePersonalEntity != null) {
                approvalItemWorkOverTimeViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-加班(新)申请"));
            } else {
                approvalItemWorkOverTimeViewHolder.approvalTypeTv.setText("");
            }

            // 加班申请content
            WorkOverTimeEntity workOverTimeEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                workOverTimeEntity = (WorkOverTimeEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.WORK_OVER_TIME.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    workOverTimeEntity = builder.create().fromJson(applyListCellEntity.content, WorkOverTimeEntity.class);
                } catch (Exception e1) {
                    workOverTimeEntity = null;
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
                    // Same earliest-start rule as the old overtime row, with 0 meaning no start
                    // found yet.
                    if (workOverTimeEntity.beginTime == null) {
                        if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                            long tempBeginTime = 0;
                            for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                                WorkOverTimeEntity.WorkOverTimeMore workOverTimeMore = workOverTimeEntity.more.get(i);
                                if (workOverTimeMore != null) {
                                    if (workOverTimeMore.beginTime != null) {
                                        if (tempBeginTime == 0) {
                                            tempBeginTime = workOverTimeMore.beginTime.getTime();
                                        } else {
                                            if (workOverTimeMore.beginTime.getTime() < tempBeginTime) {
                                                tempBeginTime = workOverTimeMore.beginTime.getTime();
                                            }
                                        }
                                    }
                                }
                            }
                            approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText(format1.format(new Date(tempBeginTime)));
                        } else {
                            approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText("");
                        }
                    } else {
                        approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText(format1.format(workOverTimeEntity.beginTime));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    approvalItemWorkOverTimeViewHolder.workoverTimeStartTimeTv.setText("");
                }

                try {
                    // Same latest-end rule as the old overtime row.
                    if (workOverTimeEntity.endTime == null) {
                        if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                            long tempEndTime = 0;
                            long tempBeginTime = 0;
                            for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                                WorkOverTimeEntity.WorkOverTimeMore workOverTimeMore = workOverTimeEntity.more.get(i);
                                if (workOverTimeMore != null) {
                                    if (workOverTimeMore.endTime != null) {
                                        if (tempEndTime == 0) {
                                            tempEndTime = workOverTimeMore.endTime.getTime();
                                            tempBeginTime = workOverTimeMore.beginTime.getTime();
                                        } else {
                                            if (workOverTimeMore.endTime.getTime() > tempEndTime) {
                                                tempEndTime = workOverTimeMore.endTime.getTime();
                                                tempBeginTime = workOverTimeMore.beginTime.getTime();
                                            }
                                        }
                                    }
                                }
                            }
                            approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText(format1.format(new Date(tempEndTime)));
                        } else {
                            approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText("");
                        }
                    } else {
                        approvalItemWorkOverTimeViewHolder.workoverTimeendTimeTv.setText(format1.format(workOverTimeEntity.endTime));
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
                    // Same total-hours rule: the top-level value, else the sum of segments, else
                    // "0.0".
                    if (workOverTimeEntity.totalTime == null) {
                        if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                            double totalTime = 0.0d;
                            for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                                WorkOverTimeEntity.WorkOverTimeMore workOverTimeMore = workOverTimeEntity.more.get(i);
                                if (workOverTimeMore != null) {
                                    totalTime += workOverTimeMore.totalTime;
                                }
                            }
                            approvalItemWorkOverTimeViewHolder.workoverTimeTotalTimeTv.setText(String.valueOf(totalTime));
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
                    // Same meal-count rule: the top-level value, else the sum of segments, else
                    // "0".
                    if (workOverTimeEntity.mealCount == null) {
                        if (workOverTimeEntity.more != null && workOverTimeEntity.more.size() != 0) {
                            int mealAmount = 0;
                            for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                                WorkOverTimeEntity.WorkOverTimeMore workOverTimeMore = workOverTimeEntity.more.get(i);
                                if (workOverTimeMore != null) {
                                    mealAmount += workOverTimeMore.mealCount;
                                }
                            }
                            approvalItemWorkOverTimeViewHolder.workOverMealAmountTv.setText(String.valueOf(mealAmount));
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
                    double workoverTimeTotalTime = 0.0d;
                    for (int i = 0; i < workOverTimeEntity.more.size(); i++) {
                        workoverTimeTotalTime += workOverTimeEntity.more.get(i).totalTime;
                    }
                }
            }
            approvalItemWorkOverTimeViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        if (v.getTag(R.id.ehr_xin_id) != null) {
                            long forwrardId = (long) v.getTag(R.id.ehr_xin_id);
                            String forwardtype = (String) v.getTag(R.id.ehr_xin_type);
                            Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);
                            // Same tag-driven URL pattern as the other web-page rows, with this
                            // type's own applyTypeId.
                            String url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=27&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;

                            Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                            intent.putExtra("useOtherUrl", true);
                            intent.putExtra("useOtherUrlStr", url);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        } else if (holder instanceof ApprovalItemDeferredAttendanceViewHolder) {
            ApprovalItemDeferredAttendanceViewHolder approvalItemDeferredAttendanceViewHolder = (ApprovalItemDeferredAttendanceViewHolder) holder;
            // Tag 0 is the old attendance-repair row, which posts a jump event. Tag 1 is the
            // new-style row, which opens the web page. Both fill the reason and the sign time to
            // the minute.
            switch ((int) approvalItemDeferredAttendanceViewHolder.getRootView().getTag(R.id.tag_object)) {
                case 0:

                    if (applyListCellEntity.operatePersonalEntity != null) {
                        approvalItemDeferredAttendanceViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                                (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-考勤修复申请"));
                    } else {
                        approvalItemDeferredAttendanceViewHolder.approvalTypeTv.setText("");
                    }

                    // 延期考勤申请content
                    DeferredAttendanceEntity deferredAttendanceEntity = null;
                    try {
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        deferredAttendanceEntity = (DeferredAttendanceEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.DEFERRED_ATTENDANCE.getClassType());
                    } catch (Exception e) {
                        try {
                            GsonBuilder builder = new GsonBuilder();
                            // Register an adapter to manage the date types as long values
                            builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                                public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                                    return new Date(json.getAsJsonPrimitive().getAsLong());
                                }
                            });
                            deferredAttendanceEntity = builder.create().fromJson(applyListCellEntity.content, DeferredAttendanceEntity.class);
                        } catch (Exception e1) {
                            deferredAttendanceEntity = null;
                        }
                    }
                    if (deferredAttendanceEntity == null) {
                        approvalItemDeferredAttendanceViewHolder.reasonTv.setText("");
                        approvalItemDeferredAttendanceViewHolder.timeTv.setText("");
                    } else {
                        approvalItemDeferredAttendanceViewHolder.reasonTv.setText(deferredAttendanceEntity.reason);
                        // The sign time is shown with format2, so hours and minutes appear.
                        approvalItemDeferredAttendanceViewHolder.timeTv.setText(format2.format(deferredAttendanceEntity.signTime));
                    }
                    approvalItemDeferredAttendanceViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                    // The old attendance variant opens DeferredAttendanceApplyActivity through the
                    // native jump event.
                    this.jumpDetailPage(rootView, DeferredAttendanceApplyActivity.class, id, type, holder);
                    break;

                case 1:

                    if (applyListCellEntity.operatePersonalEntity != null) {
                        approvalItemDeferredAttendanceViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                                (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-考勤修复(新)申请"));
                    } else {
                        approvalItemDeferredAttendanceViewHolder.approvalTypeTv.setText("");
                    }

                    // 延期考勤申请content
                    DeferredAttendanceEntity deferredAttendanceEntity2 = null;
                    try {
                        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        // The new variant repeats the two-step parse into a separate variable and
                        // fills the same two fields.
                        deferredAttendanceEntity2 = (DeferredAttendanceEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.DEFERRED_ATTENDANCE.getClassType());
                    } catch (Exception e) {
                        try {
                            GsonBuilder builder = new GsonBuilder();
                            // Register an adapter to manage the date types as long values
                            builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                                public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                                    return new Date(json.getAsJsonPrimitive().getAsLong());
                                }
                            });
                            deferredAttendanceEntity2 = builder.create().fromJson(applyListCellEntity.content, DeferredAttendanceEntity.class);
                        } catch (Exception e1) {
                            deferredAttendanceEntity2 = null;
                        }
                    }
                    if (deferredAttendanceEntity2 == null) {
                        approvalItemDeferredAttendanceViewHolder.reasonTv.setText("");
                        approvalItemDeferredAttendanceViewHolder.timeTv.setText("");
                    } else {
                        approvalItemDeferredAttendanceViewHolder.reasonTv.setText(deferredAttendanceEntity2.reason);
                        approvalItemDeferredAttendanceViewHolder.timeTv.setText(format2.format(deferredAttendanceEntity2.signTime));
                    }
                    approvalItemDeferredAttendanceViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            {
                                if (v.getTag(R.id.ehr_xin_id) != null) {
                                    long forwrardId = (long) v.getTag(R.id.ehr_xin_id);
                                    String forwardtype = (String) v.getTag(R.id.ehr_xin_type);
                                    Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);
                                    String url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=22&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;

                                    Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                                    intent.putExtra("useOtherUrl", true);
                                    intent.putExtra("useOtherUrlStr", url);
                                    context.startActivity(intent);
                                }
                            }
                        }
                    });
                    break;
            }
        } else if (holder instanceof ApprovalItemModifyPositionViewHolderNewEhr) {
            // The new-style person-adjust row shows the same organisation, reason and effect time
            // as the old one and opens the web page on tap.
            ApprovalItemModifyPositionViewHolderNewEhr approvalItemModifyPositionViewHolder = (ApprovalItemModifyPositionViewHolderNewEhr) holder;


            if (applyListCellEntity.operatePersonalEntity != null) {
                approvalItemModifyPositionViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-人事调整(新)申请"));
            } else {
                approvalItemModifyPositionViewHolder.approvalTypeTv.setText("");
            }


            // 人员调整申请content
            PersonAdjustEntity personAdjustEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                personAdjustEntity = (PersonAdjustEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.PersonAdjust.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    personAdjustEntity = builder.create().fromJson(applyListCellEntity.content, PersonAdjustEntity.class);
                } catch (Exception e1) {
                    personAdjustEntity = null;
                }
            }
            if (personAdjustEntity == null) {
                approvalItemModifyPositionViewHolder.organizationStructureTv.setText("");
                approvalItemModifyPositionViewHolder.changeReasonTv.setText("");
                approvalItemModifyPositionViewHolder.effectTimeTv.setText("");
            } else {

                if (personAdjustEntity.basicInfo.position != null && !TextUtils.isEmpty(personAdjustEntity.basicInfo.position.name)) {

                    approvalItemModifyPositionViewHolder.organizationStructureTv.setText(personAdjustEntity.basicInfo.node.name + "/" + personAdjustEntity.basicInfo.position.name);
                } else {
                    approvalItemModifyPositionViewHolder.organizationStructureTv.setText(personAdjustEntity.basicInfo.node.name);
                }

                approvalItemModifyPositionViewHolder.changeReasonTv.setText(personAdjustEntity.adjustReason);
                // Like the old row, the effect time comes from the list cell entity rather than
                // the parsed content.
                String tempTime = format1.format(applyListCellEntity.effectTime);
                approvalItemModifyPositionViewHolder.effectTimeTv.setText(tempTime);
            }
            approvalItemModifyPositionViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        if (v.getTag(R.id.ehr_xin_id) != null) {
                            long forwrardId = (long) v.getTag(R.id.ehr_xin_id);
                            String forwardtype = (String) v.getTag(R.id.ehr_xin_type);
                            Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);
                            String url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=25&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;
                            Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                            intent.putExtra("useOtherUrl", true);
                            intent.putExtra("useOtherUrlStr", url);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        } else if (holder instanceof ApprovalItemPayExecutiveViewHolderNewEhr) {
            // The executive pay row fills only two values from raw JSON: total headcount and total
            // saved pay.
            ApprovalItemPayExecutiveViewHolderNewEhr payExecutiveViewHolderNewEhr = (ApprovalItemPayExecutiveViewHolderNewEhr) holder;


            if (applyListCellEntity.operatePersonalEntity != null) {

                // A null applicant name is replaced with "" in the entity itself, so the title
                // never contains the text "null".
                if (applyListCellEntity.operatePersonalEntity.name == null) {
                    applyListCellEntity.operatePersonalEntity.name = "";
                }

                payExecutiveViewHolderNewEhr.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-岗位薪酬调整-高管"));
            } else {
                payExecutiveViewHolderNewEhr.approvalTypeTv.setText("");
            }
            // 岗位薪酬调整高管申请content
            try {
                JSONObject jsonObject = new JSONObject(applyListCellEntity.content);

                // optString returns "" for missing keys, so an absent count or amount shows as an
                // empty text. If the content is not valid JSON, both views keep their previous
                // values.
                String totalNum = jsonObject.optString("totalNum");
                String totalSavedPay = jsonObject.optString("totalSavedPay");

                payExecutiveViewHolderNewEhr.totalPeopleCountContentTv.setText(totalNum);
                payExecutiveViewHolderNewEhr.approvalStatusContentTv.setText(totalSavedPay);
            } catch (Exception e) {
                e.printStackTrace();
            }

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        if (v.getTag(R.id.ehr_xin_id) != null) {
                            long forwrardId = (long) v.getTag(R.id.ehr_xin_id);
                            String forwardtype = (String) v.getTag(R.id.ehr_xin_type);
                            Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);
                            String url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=30&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;
                            Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                            intent.putExtra("useOtherUrl", true);
                            intent.putExtra("useOtherUrlStr", url);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        } else if (holder instanceof ApprovalItemCheckMonthSalaryViewHolder) {
            // The month salary row hides the transmit text and shows salary group, month and
            // total.
            ApprovalItemCheckMonthSalaryViewHolder approvalItemCheckMonthSalaryViewHolder = (ApprovalItemCheckMonthSalaryViewHolder) holder;

            approvalItemCheckMonthSalaryViewHolder.transmitTv.setVisibility(View.INVISIBLE);

            if (applyListCellEntity.operatePersonalEntity != null) {
                approvalItemCheckMonthSalaryViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (
                                applyListCellEntity.forwarder.name +
                                        "转发给我的" +
                                        (applyListCellEntity.operatePersonalEntity.name == null ? "" : applyListCellEntity.operatePersonalEntity.name) +
                                        "-月工资审核(新)"
                        ));
            } else {
                approvalItemCheckMonthSalaryViewHolder.approvalTypeTv.setText("");
            }

            MonthSalayCheckEntity monthSalayCheckEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                monthSalayCheckEntity = (MonthSalayCheckEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.MonthSalayCheck.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    monthSalayCheckEntity = builder.create().fromJson(applyListCellEntity.content, MonthSalayCheckEntity.class);
                } catch (Exception e1) {
                    monthSalayCheckEntity = null;
                }
            }
            if (monthSalayCheckEntity == null) {
                approvalItemCheckMonthSalaryViewHolder.salaryGroupTv.setText("");
                approvalItemCheckMonthSalaryViewHolder.monthTv.setText("");
                approvalItemCheckMonthSalaryViewHolder.salaryContentTv.setText("");
            } else {
                approvalItemCheckMonthSalaryViewHolder.salaryGroupTv.setText(monthSalayCheckEntity.salaryGroupName);
                // Concatenating with "" turns the month value into text exactly as Java prints it.
                approvalItemCheckMonthSalaryViewHolder.monthTv.setText(monthSalayCheckEntity.month + "");
                // trueSalaryTotal is in hundredths: 12345600 shows "¥123456.00".
                approvalItemCheckMonthSalaryViewHolder.salaryContentTv.setText("¥" + df.format(monthSalayCheckEntity.trueSalaryTotal / 100.0));
            }
            approvalItemCheckMonthSalaryViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        if (v.getTag(R.id.ehr_xin_id) != null) {
                            long forwrardId = (long) v.getTag(R.id.ehr_xin_id);
                            String forwardtype = (String) v.getTag(R.id.ehr_xin_type);
                            Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);
                            String url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=23&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;
                            Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                            intent.putExtra("useOtherUrl", true);
                            intent.putExtra("useOtherUrlStr", url);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        } else if (holder instanceof ApprovalItemCheckMonthSalaryViewHolder) {
            ApprovalItemCheckMonthSalaryViewHolder approvalItemCheckMonthSalaryViewHolder = (ApprovalItemCheckMonthSalaryViewHolder) holder;

            approvalItemCheckMonthSalaryViewHolder.transmitTv.setVisibility(View.INVISIBLE);

            if (applyListCellEntity.operatePersonalEntity != null) {
                approvalItemCheckMonthSalaryViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (
                                applyListCellEntity.forwarder.name +
                                        "转发给我的" +
                                        (applyListCellEntity.operatePersonalEntity.name == null ? "" : applyListCellEntity.operatePersonalEntity.name) +
                                        "-月工资审核(新)"
                        ));
            } else {
                approvalItemCheckMonthSalaryViewHolder.approvalTypeTv.setText("");
            }

            MonthSalayCheckEntity monthSalayCheckEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                monthSalayCheckEntity = (MonthSalayCheckEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.MonthSalayCheck.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    monthSalayCheckEntity = builder.create().fromJson(applyListCellEntity.content, MonthSalayCheckEntity.class);
                } catch (Exception e1) {
                    monthSalayCheckEntity = null;
                }
            }
            if (monthSalayCheckEntity == null) {
                approvalItemCheckMonthSalaryViewHolder.salaryGroupTv.setText("");
                approvalItemCheckMonthSalaryViewHolder.monthTv.setText("");
                approvalItemCheckMonthSalaryViewHolder.salaryContentTv.setText("");
            } else {
                approvalItemCheckMonthSalaryViewHolder.salaryGroupTv.setText(monthSalayCheckEntity.salaryGroupName);
                approvalItemCheckMonthSalaryViewHolder.monthTv.setText(monthSalayCheckEntity.month + "");
                approvalItemCheckMonthSalaryViewHolder.salaryContentTv.setText("¥" + df.format(monthSalayCheckEntity.trueSalaryTotal / 100.0));
            }
            approvalItemCheckMonthSalaryViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        if (v.getTag(R.id.ehr_xin_id) != null) {
                            long forwrardId = (long) v.getTag(R.id.ehr_xin_id);
                            String forwardtype = (String) v.getTag(R.id.ehr_xin_type);
                            Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);
                            String url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=23&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;
                            Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                            intent.putExtra("useOtherUrl", true);
                            intent.putExtra("useOtherUrlStr", url);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        } else if (holder instanceof ApprovalItemModifySalaryViewHolder) {
            // The salary-modification row shows adjust reason, organisation and effect time, and
            // opens the web page on tap.
            ApprovalItemModifySalaryViewHolder approvalItemModifySalaryViewHolder = (ApprovalItemModifySalaryViewHolder) holder;

            approvalItemModifySalaryViewHolder.transmitTv.setVisibility(View.INVISIBLE);

            if (applyListCellEntity.operatePersonalEntity != null) {
                approvalItemModifySalaryViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-岗位薪酬调整(新)")
                );
            } else {
                approvalItemModifySalaryViewHolder.approvalTypeTv.setText("");
            }

            PositionSalaryModEntity positionSalaryModEntity = null;
            try {
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                positionSalaryModEntity = (PositionSalaryModEntity) gson.fromJson(applyListCellEntity.content, ApplyTypeEnum.POSITION_SALARY_MODIFY.getClassType());
            } catch (Exception e) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    // Register an adapter to manage the date types as long values
                    builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    positionSalaryModEntity = builder.create().fromJson(applyListCellEntity.content, PositionSalaryModEntity.class);
                } catch (Exception e1) {
                    positionSalaryModEntity = null;
                }
            }
            if (positionSalaryModEntity == null) {
                approvalItemModifySalaryViewHolder.changeReasonTv.setText("");
                approvalItemModifySalaryViewHolder.organizationStructureTv.setText("");
                approvalItemModifySalaryViewHolder.effectTimeTv.setText("");
            } else {
                approvalItemModifySalaryViewHolder.changeReasonTv.setText(positionSalaryModEntity.adjustReason);

                if (positionSalaryModEntity.basicInfo.position != null && !TextUtils.isEmpty(positionSalaryModEntity.basicInfo.position.name)) {

                    approvalItemModifySalaryViewHolder.organizationStructureTv.setText(positionSalaryModEntity.basicInfo.node.name + "/" + positionSalaryModEntity.basicInfo.position.name);
                } else {
                    approvalItemModifySalaryViewHolder.organizationStructureTv.setText(positionSalaryModEntity.basicInfo.node.name);
                }
                // The effect time again comes from the list cell entity rather than from the
                // parsed content.
                approvalItemModifySalaryViewHolder.effectTimeTv.setText(format1.format(applyListCellEntity.effectTime));
            }
            approvalItemModifySalaryViewHolder.statusTitleTv.setVisibility(View.INVISIBLE);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        if (v.getTag(R.id.ehr_xin_id) != null) {
                            long forwrardId = (long) v.getTag(R.id.ehr_xin_id);
                            String forwardtype = (String) v.getTag(R.id.ehr_xin_type);
                            Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);
                            String url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=24&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;
                            Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                            intent.putExtra("useOtherUrl", true);
                            intent.putExtra("useOtherUrlStr", url);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        } else if (holder instanceof ApprovalItemMianZhiViewHolder) {
            ApprovalItemMianZhiViewHolder approvalItemModifyPositionViewHolder = (ApprovalItemMianZhiViewHolder) holder;

            approvalItemModifyPositionViewHolder.transmitTv.setVisibility(View.INVISIBLE);

            // layout variant chosen in onCreateViewHolder
            final int tagObject = (int) rootView.getTag(R.id.tag_object);

            switch (tagObject) {
                case 0:

                    if (applyListCellEntity.operatePersonalEntity != null) {
                        approvalItemModifyPositionViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                                (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-" + applyListCellEntity.title)
                        );
                    } else {
                        approvalItemModifyPositionViewHolder.approvalTypeTv.setText("");
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(applyListCellEntity.content);
                        // For variants 0 and 1, the organisation view shows the approve type name
                        // rather than a department.
                        approvalItemModifyPositionViewHolder.organizationStructureTv.setText(applyListCellEntity.approveType.name);

                        JSONObject newFirstNode = jsonObject.optJSONObject("newFirstNodeDto");

                        // Node names are chained with "-" from up to three levels. First "A",
                        // second "B" and third "C" give "A-B-C". Only the first gives "A-". A
                        // missing name key adds an empty part, because optString returns "". An
                        // empty result shows "--".
                        String firstNodeName = "";
                        if (newFirstNode != null) {
                            String tempNodeName = newFirstNode.optString("name");
                            firstNodeName = tempNodeName + "-";
                        }

                        JSONObject newSecondNode = jsonObject.optJSONObject("newTwoNodeDto");

                        if (newSecondNode != null) {
                            String tempNodeName = newSecondNode.optString("name");
                            firstNodeName = firstNodeName + tempNodeName + "-";
                        }

                        JSONObject newThreeNode = jsonObject.optJSONObject("newThreeNodeDto");

                        if (newThreeNode != null) {
                            String tempNodeName = newThreeNode.optString("name");
                            firstNodeName = firstNodeName + tempNodeName;
                        }


                        if (firstNodeName != null && !"".equals(firstNodeName)) {

                            approvalItemModifyPositionViewHolder.changeReasonTv.setText(firstNodeName);
                        } else {
                            approvalItemModifyPositionViewHolder.changeReasonTv.setText("--");
                        }

                        JSONObject newPosition = jsonObject.optJSONObject("newPositionDto");

                        // newPositionDto and newBusinessDto may be missing; a missing one shows
                        // "--".
                        approvalItemModifyPositionViewHolder.effectTimeTv.setText(newPosition == null ? "--" : newPosition.optString("name"));

                        // The business unit name goes into the status view. A missing object shows
                        // "--", while a present object without a name shows an empty string.
                        JSONObject newBusinessDto = jsonObject.optJSONObject("newBusinessDto");

                        approvalItemModifyPositionViewHolder.statusTv.setText(newBusinessDto == null ? "--" : newBusinessDto.optString("name"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 1:
                    // Variant 1 relabels three rows as appointment department, appointment
                    // position and appointment business unit, then reads the same kinds of values
                    // under different keys.
                    approvalItemModifyPositionViewHolder.applyChangeReasonTitleTv.setText("任职部门");
                    approvalItemModifyPositionViewHolder.effectTimeTitleTv.setText("任职岗位");
                    approvalItemModifyPositionViewHolder.approvalStatusTitleTv.setText("任职事业部");


                    if (applyListCellEntity.operatePersonalEntity != null) {
                        approvalItemModifyPositionViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                                (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-" + applyListCellEntity.title)
                        );
                    } else {
                        approvalItemModifyPositionViewHolder.approvalTypeTv.setText("");
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(applyListCellEntity.content);
                        approvalItemModifyPositionViewHolder.organizationStructureTv.setText(applyListCellEntity.approveType.name);

                        // Same "-" chaining as variant 0, but using the firstDept, secondDept and
                        // thirdDept keys.
                        JSONObject newFirstNode = jsonObject.optJSONObject("firstDept");

                        String firstNodeName = "";
                        if (newFirstNode != null) {
                            String tempNodeName = newFirstNode.optString("name");
                            firstNodeName = tempNodeName + "-";
                        }

                        JSONObject newSecondNode = jsonObject.optJSONObject("secondDept");

                        if (newSecondNode != null) {
                            String tempNodeName = newSecondNode.optString("name");
                            firstNodeName = firstNodeName + tempNodeName + "-";
                        }

                        JSONObject newThreeNode = jsonObject.optJSONObject("thirdDept");

                        if (newThreeNode != null) {
                            String tempNodeName = newThreeNode.optString("name");
                            firstNodeName = firstNodeName + tempNodeName;
                        }


                        if (firstNodeName != null && !"".equals(firstNodeName)) {

                            approvalItemModifyPositionViewHolder.changeReasonTv.setText(firstNodeName);
                        } else {
                            approvalItemModifyPositionViewHolder.changeReasonTv.setText("--");
                        }

                        JSONObject newPosition = jsonObject.optJSONObject("newPosition");

                        approvalItemModifyPositionViewHolder.effectTimeTv.setText(newPosition == null ? "--" : newPosition.optString("name"));

                        // The key spelling "newBussinessDto" differs from variant 0's
                        // "newBusinessDto", so each variant must keep its own key.
                        JSONObject newBusinessDto = jsonObject.optJSONObject("newBussinessDto");

                        approvalItemModifyPositionViewHolder.statusTv.setText(newBusinessDto == null ? "--" : newBusinessDto.optString("name"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Variant 2 is recruitment. It hides the status title and sets the organisation to
                // the approve type name before the content is parsed, so that text remains if
                // parsing fails.
                case 2:
                    //招聘申请
                    approvalItemModifyPositionViewHolder.approvalStatusTitleTv.setVisibility(View.INVISIBLE);

                    if (applyListCellEntity.operatePersonalEntity != null) {
                        approvalItemModifyPositionViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                                (applyListCellEntity.forwarder.name + "转发给我的" + applyListCellEntity.operatePersonalEntity.name + "-" + applyListCellEntity.title)
                        );
                    } else {
                        approvalItemModifyPositionViewHolder.approvalTypeTv.setText("");
                    }
                    approvalItemModifyPositionViewHolder.organizationStructureTv.setText(applyListCellEntity.approveType.name);
                    try {
                        JSONObject jsonObject = new JSONObject(applyListCellEntity.content);

                        //属于新
                        String isNew = jsonObject.optString("isNew");

                        // isNew counts as set unless it is empty or "0"; optString returns "" when
                        // the key is missing. When set, the rows show demand totals. Otherwise
                        // they show the requested position and the recruitment type.
                        if (isNew != null && !"".equals(isNew) && !"0".equals(isNew)) {
                            approvalItemModifyPositionViewHolder.approvalOrganizationStructureTitleTv.setText("申请部门:");
                            approvalItemModifyPositionViewHolder.applyChangeReasonTitleTv.setText("需求总量:");
                            approvalItemModifyPositionViewHolder.effectTimeTitleTv.setText("需求总人数:");
                            approvalItemModifyPositionViewHolder.approvalStatusTitleTv.setText("处理状态:");
                            // In the new form, the department comes from applyOneNode. If that
                            // object is missing, the organisation keeps the approve type name set
                            // above.
                            JSONObject jsonObject2 = jsonObject.optJSONObject("applyOneNode");
                            if (jsonObject2 != null) {
                                approvalItemModifyPositionViewHolder.organizationStructureTv.setText(jsonObject2.optString("name"));
                            }


                            String staffInterviewCount = jsonObject.optString("staffInterviewCount");

                            if (staffInterviewCount != null && !"".equals(staffInterviewCount)) {
                                approvalItemModifyPositionViewHolder.changeReasonTv.setText(staffInterviewCount);
                            } else {
                                approvalItemModifyPositionViewHolder.changeReasonTv.setText("--");
                            }


                            String peopleNumberCount = jsonObject.optString("peopleNumberCount");

                            if (peopleNumberCount != null && !"".equals(peopleNumberCount)) {
                                // The total headcount is prefixed with two spaces, and a missing
                                // count shows "--".
                                approvalItemModifyPositionViewHolder.effectTimeTv.setText("  " + peopleNumberCount);
                            } else {
                                approvalItemModifyPositionViewHolder.effectTimeTv.setText("--");
                            }

                        } else {
                            approvalItemModifyPositionViewHolder.approvalOrganizationStructureTitleTv.setText("申请部门:");
                            approvalItemModifyPositionViewHolder.applyChangeReasonTitleTv.setText("需求岗位:");
                            approvalItemModifyPositionViewHolder.effectTimeTitleTv.setText("招聘类型:");
                            approvalItemModifyPositionViewHolder.approvalStatusTitleTv.setText("处理状态:");

                            //部门
                            approvalItemModifyPositionViewHolder.organizationStructureTv.setText(jsonObject.optString("applyFullNodeNames"));

                            JSONObject jsonObject1 = jsonObject.optJSONObject("position");
                            if (jsonObject1 != null && !"".equals(jsonObject1)) {
                                String pName = jsonObject1.optString("name");
                                approvalItemModifyPositionViewHolder.changeReasonTv.setText(pName);
                            } else {
                                approvalItemModifyPositionViewHolder.changeReasonTv.setText("--");
                            }


                            JSONObject staffTypeDto = jsonObject.optJSONObject("staffTypeDto");

                            if (staffTypeDto != null && !"".equals(staffTypeDto)) {
                                String pType = staffTypeDto.optString("name");
                                approvalItemModifyPositionViewHolder.effectTimeTv.setText(pType);
                            } else {
                                approvalItemModifyPositionViewHolder.effectTimeTv.setText("--");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        if (v.getTag(R.id.ehr_xin_id) != null) {
                            long forwrardId = (long) v.getTag(R.id.ehr_xin_id);
                            String forwardtype = (String) v.getTag(R.id.ehr_xin_type);
                            Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);
                            String url;

                            // The captured variant chooses the applyTypeId: 0 gives 31, 1 gives 32
                            // and 2 gives 28. Any other value leaves the URL empty, and the
                            // activity still starts with it.
                            switch (tagObject) {
                                case 0:
                                    url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=31&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;
                                    break;
                                case 1:
                                    url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=32&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;
                                    break;
                                case 2:
                                    url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=28&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;
                                    break;
                                default:
                                    url = "";
                            }

                            Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                            intent.putExtra("useOtherUrl", true);
                            intent.putExtra("useOtherUrlStr", url);
                            context.startActivity(intent);
                        }
                    }
                }
            });
        } else if (holder instanceof ApprovalItemZhuanZhengViewHolder) {

            // The labour conversion row shows position, department path and join reason from raw
            // JSON, then calls setContentShowState.
            ApprovalItemZhuanZhengViewHolder approvalItemModifyPositionViewHolder = (ApprovalItemZhuanZhengViewHolder) holder;

            approvalItemModifyPositionViewHolder.transmitTv.setVisibility(View.INVISIBLE);

            if (applyListCellEntity.operatePersonalEntity != null) {
                approvalItemModifyPositionViewHolder.approvalTypeTv.setText(applyListCellEntity.forwarder.name == null ? "" : getTitleName
                        (
                                applyListCellEntity.forwarder.name +
                                        "转发给我的" +
                                        (applyListCellEntity.operatePersonalEntity.name == null ? "" : applyListCellEntity.operatePersonalEntity.name) +
                                        "-" +
                                        "劳务转正申请"
                        )
                );
            } else {
                approvalItemModifyPositionViewHolder.approvalTypeTv.setText("");
            }

            try {
                JSONObject jsonObject = new JSONObject(applyListCellEntity.content);
                JSONObject jsonObject1 = jsonObject.optJSONObject("position");
                String pName = null;
                if (jsonObject1 != null) {
                    pName = jsonObject1.optString("name");
                }

                // An empty or missing position name shows "--".
                if (pName != null && !"".equals(pName)) {
                    approvalItemModifyPositionViewHolder.organizationStructureTv.setText(pName);
                } else {
                    approvalItemModifyPositionViewHolder.organizationStructureTv.setText("--");
                }

                // Department levels are joined with "/". The second and third names are appended
                // only when StringUtils.isHaveStringValue accepts them. "HQ", "Ops" and "East"
                // give "HQ/Ops/East", and an empty second name gives "HQ/East".
                JSONObject jsonObject2 = jsonObject.optJSONObject("oneNode");
                String nodeName = null;
                if (jsonObject2 != null) {
                    nodeName = jsonObject2.optString("name");
                }

                JSONObject jsonObject3 = jsonObject.optJSONObject("twoNode");
                if (jsonObject3 != null) {
                    String tempName = jsonObject3.optString("name");

                    if (StringUtils.isHaveStringValue(tempName)) {
                        nodeName += "/" + tempName;
                    }
                }

                JSONObject jsonObject4 = jsonObject.optJSONObject("threeNode");
                if (jsonObject4 != null) {
                    String tempName = jsonObject4.optString("name");

                    if (StringUtils.isHaveStringValue(tempName)) {
                        nodeName += "/" + tempName;
                    }
                }

                if (nodeName != null && !"".equals(nodeName)) {

                    approvalItemModifyPositionViewHolder.changeReasonTv.setText(nodeName);
                } else {
                    approvalItemModifyPositionViewHolder.changeReasonTv.setText("--");
                }

                JSONObject jsonObject5 = jsonObject.optJSONObject("newStaffBasic");
                String joinApply = null;
                if (jsonObject5 != null) {
                    joinApply = jsonObject5.optString("joinApply");
                }

                // The join reason comes from the newStaffBasic object; empty or missing text shows
                // "--".
                if (joinApply != null && !"".equals(joinApply)) {
                    approvalItemModifyPositionViewHolder.effectTimeTv.setText(joinApply);
                } else {
                    approvalItemModifyPositionViewHolder.effectTimeTv.setText("--");
                }

                approvalItemModifyPositionViewHolder.setContentShowState();


                // The row listener is attached only when the content parses. Otherwise the holder
                // keeps the listener from its previous bind, or none.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        {
                            if (v.getTag(R.id.ehr_xin_id) != null) {
                                long forwrardId = (long) v.getTag(R.id.ehr_xin_id);
                                String forwardtype = (String) v.getTag(R.id.ehr_xin_type);
                                Integer dealedValue = (Integer) v.getTag(R.id.ehr_xin_handle);

                                String url = BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?id=" + forwrardId + "&applyTypeId=34&forwardType=" + forwardtype + "&dealedValue=" + dealedValue;

                                Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                                intent.putExtra("useOtherUrl", true);
                                intent.putExtra("useOtherUrlStr", url);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts rows straight from the list, which must not be null once the adapter is attached.
     */
    @Override
    public int getItemCount() {
        return applyListCellEntityList.size();
    }

    /**
     * Each row's approval type id, narrowed to int, becomes its view type. onCreateViewHolder maps
     * that id back to an ApplyTypeEnum, so rows of one type share recycled holders.
     */
    @Override
    public int getItemViewType(int position) {
        return (int) applyListCellEntityList.get(position).approveType.id;
    }


    /**
     * Maps a status code to a label and text colour. 0 is initiated, 1 and 2 are both in approval,
     * 3 is withdrawn, 4 is passed, 5 is rejected, and any other value falls into terminated. A
     * null view is ignored.
     */
    private void showStatusByValue(int approveStatus, TextView approvalStatusTv) {
        if (approvalStatusTv == null) {
            return;
        }
        if (approveStatus == 0) {
            approvalStatusTv.setText("发起");
            approvalStatusTv.setTextColor(Color.parseColor("#4A88FB"));
        } else if (approveStatus == 1) {
            approvalStatusTv.setText("审批中");
            approvalStatusTv.setTextColor(Color.parseColor("#4A88FB"));
        } else if (approveStatus == 2) {
            approvalStatusTv.setText("审批中");
            approvalStatusTv.setTextColor(Color.parseColor("#4A88FB"));
        } else if (approveStatus == 3) {
            approvalStatusTv.setText("已撤回");
            approvalStatusTv.setTextColor(Color.parseColor("#F16164"));
        } else if (approveStatus == 4) {
            approvalStatusTv.setText("已通过");
            approvalStatusTv.setTextColor(Color.parseColor("#46AE6E"));
        } else if (approveStatus == 5) {
            approvalStatusTv.setText("已驳回");
            approvalStatusTv.setTextColor(Color.parseColor("#F16164"));
        } else {
            approvalStatusTv.setText("已中止");
            approvalStatusTv.setTextColor(Color.parseColor("#F16164"));
        }
    }

    /**
     * Sets a click listener that posts an EventBus event named "APPROVAL_LIST_ITEM_CLICK". The
     * event carries the target activity class, approval id, page key and tab. Nothing happens when
     * the view or class is null. The listener is set on view.getRootView(), and the values are
     * copied when this method runs.
     */
    private void jumpDetailPage(View view, final Class<?> classType, final long id, final String pageKey, final int whichTab, final BaseApprovalItemViewHolder baseViewHolder) {

        if (view == null) {
            return;
        }

        if (classType == null) {
            return;
        }

        view.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpEventBusEntity jumpEventBusEntity = new JumpEventBusEntity();
                jumpEventBusEntity.classType = classType;
                jumpEventBusEntity.id = id;
                jumpEventBusEntity.pageKey = pageKey;
                jumpEventBusEntity.whichTab = whichTab;

                try {

                    // The untagged tag holds forwardId. A forwardId of 42 prints "42" and parses
                    // back to 42. A null tag prints "null", fails to parse, and leaves spareLong1
                    // unset.
                    long stringTemp = Long.parseLong(view.getTag() + "");
                    jumpEventBusEntity.spareLong1 = stringTemp;
                } catch (Exception e) {

                }


                EventBus.getDefault().post(new EventBusEntity("APPROVAL_LIST_ITEM_CLICK", jumpEventBusEntity));
            }
        });
    }

    /**
     * Reads the current field pageKey at bind time, so a later setConfig applies only to rows
     * bound after it.
     */
    private void jumpDetailPage(View view, final Class<?> classType, final long id, int whichTab, BaseApprovalItemViewHolder baseViewHolder) {
        this.jumpDetailPage(view, classType, id, this.pageKey, whichTab, baseViewHolder);
    }

    /**
     * Finds the holder bound to the event's approval id by walking hashMap. It writes a status
     * label through showStatusByValue into that holder's status view, then hides the approval bar.
     * Unlike changeItemHandleStatus, it does not check that the holder still shows that id. Holder
     * classes not listed below get only the hidden bar.
     */
    public void changeItemStatus(ApprovalEventBusEntity approvalEventBusEntity) {
        BaseApprovalItemViewHolder approvalItemViewHolder = null;
        Iterator<Map.Entry<Long, BaseApprovalItemViewHolder>> iterator = hashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, BaseApprovalItemViewHolder> entry = iterator.next();
            if (entry != null) {
                if (entry.getKey() == approvalEventBusEntity.getApprovalId()) {
                    approvalItemViewHolder = entry.getValue();
                    break;
                }
            }
        }
        if (approvalItemViewHolder == null) {
            return;
        }
        if (approvalItemViewHolder instanceof ApprovalItemEnterViewHolder) {
            ApprovalItemEnterViewHolder approvalItemEnterViewHolder = (ApprovalItemEnterViewHolder) approvalItemViewHolder;
            this.showStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemEnterViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemCheckMonthSalaryViewHolder) {
            ApprovalItemCheckMonthSalaryViewHolder approvalItemCheckMonthSalaryViewHolder = (ApprovalItemCheckMonthSalaryViewHolder) approvalItemViewHolder;

            this.showStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemCheckMonthSalaryViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemJoinViewHolder) {
            ApprovalItemJoinViewHolder approvalItemJoinViewHolder = (ApprovalItemJoinViewHolder) approvalItemViewHolder;
            this.showStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemJoinViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemModifyPositionViewHolder) {
            ApprovalItemModifyPositionViewHolder approvalItemModifyPositionViewHolder = (ApprovalItemModifyPositionViewHolder) approvalItemViewHolder;
            this.showStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemModifyPositionViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemLeaveViewHolder) {
            ApprovalItemLeaveViewHolder approvalItemLeaveViewHolder = (ApprovalItemLeaveViewHolder) approvalItemViewHolder;
            this.showStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemLeaveViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemContractReNewViewHolder) {
            ApprovalItemContractReNewViewHolder approvalItemContractReNewViewHolder = (ApprovalItemContractReNewViewHolder) approvalItemViewHolder;
            this.showStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemContractReNewViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemworktargetViewHolder) {
            ApprovalItemworktargetViewHolder approvalItemworktargetViewHolder = (ApprovalItemworktargetViewHolder) approvalItemViewHolder;
            this.showStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemworktargetViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemBussinessTripViewHolder) {
            ApprovalItemBussinessTripViewHolder approvalItemBussinessTripViewHolder = (ApprovalItemBussinessTripViewHolder) approvalItemViewHolder;
            this.showStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemBussinessTripViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemVacationViewHolder) {
            ApprovalItemVacationViewHolder approvalItemVacationViewHolder = (ApprovalItemVacationViewHolder) approvalItemViewHolder;
            // The vacation and go-out holders keep their status in differently named views, so
            // they are matched separately.
            this.showStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemVacationViewHolder.vacationStatusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemGooutViewHolder) {
            ApprovalItemGooutViewHolder approvalItemGooutViewHolder = (ApprovalItemGooutViewHolder) approvalItemViewHolder;
            this.showStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemGooutViewHolder.gooutStatusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemWorkOverTimeViewHolder) {
            ApprovalItemWorkOverTimeViewHolder approvalItemWorkOverTimeViewHolder = (ApprovalItemWorkOverTimeViewHolder) approvalItemViewHolder;
            this.showStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemWorkOverTimeViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemDeferredAttendanceViewHolder) {
            ApprovalItemDeferredAttendanceViewHolder approvalItemDeferredAttendanceViewHolder = (ApprovalItemDeferredAttendanceViewHolder) approvalItemViewHolder;
            this.showStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemDeferredAttendanceViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemModifySalaryViewHolder) {
            ApprovalItemModifySalaryViewHolder approvalItemDeferredAttendanceViewHolder = (ApprovalItemModifySalaryViewHolder) approvalItemViewHolder;
            this.showStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemDeferredAttendanceViewHolder.statusTv);
        }
        // After a status change the row no longer offers approval buttons.
        approvalItemViewHolder.approvalLl.setVisibility(View.GONE);
    }

    /**
     * Handles a "handled" event. It finds the holder for the approval id, sets the pending or
     * handled label, then removes the row from the list and notifies RecyclerView. The check below
     * stops a recycled holder now showing another row from being updated or removed by mistake.
     */
    public void changeItemHandleStatus(ApprovalEventBusEntity approvalEventBusEntity) {
        BaseApprovalItemViewHolder approvalItemViewHolder = null;
        Iterator<Map.Entry<Long, BaseApprovalItemViewHolder>> iterator = hashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, BaseApprovalItemViewHolder> entry = iterator.next();
            if (entry != null) {
                if (entry.getKey() == approvalEventBusEntity.getApprovalId()) {
                    approvalItemViewHolder = entry.getValue();
                    break;
                }
            }
        }
        // holder.applyListCellEntity is set on every bind, so comparing its id against the event
        // id confirms that the holder still shows that approval.
        if (approvalItemViewHolder == null || approvalItemViewHolder.applyListCellEntity == null
                || approvalItemViewHolder.applyListCellEntity.id != approvalEventBusEntity.getApprovalId()) {
            return;
        }
        if (approvalItemViewHolder instanceof ApprovalItemEnterViewHolder) {
            ApprovalItemEnterViewHolder approvalItemEnterViewHolder = (ApprovalItemEnterViewHolder) approvalItemViewHolder;
            this.showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemEnterViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemCheckMonthSalaryViewHolder) {
            ApprovalItemCheckMonthSalaryViewHolder approvalItemCheckMonthSalaryViewHolder = (ApprovalItemCheckMonthSalaryViewHolder) approvalItemViewHolder;

            this.showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemCheckMonthSalaryViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemJoinViewHolder) {
            ApprovalItemJoinViewHolder approvalItemJoinViewHolder = (ApprovalItemJoinViewHolder) approvalItemViewHolder;
            this.showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemJoinViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemModifyPositionViewHolder) {
            ApprovalItemModifyPositionViewHolder approvalItemModifyPositionViewHolder = (ApprovalItemModifyPositionViewHolder) approvalItemViewHolder;
            this.showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemModifyPositionViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemLeaveViewHolder) {
            ApprovalItemLeaveViewHolder approvalItemLeaveViewHolder = (ApprovalItemLeaveViewHolder) approvalItemViewHolder;
            this.showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemLeaveViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemContractReNewViewHolder) {
            ApprovalItemContractReNewViewHolder approvalItemContractReNewViewHolder = (ApprovalItemContractReNewViewHolder) approvalItemViewHolder;
            this.showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemContractReNewViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemworktargetViewHolder) {
            ApprovalItemworktargetViewHolder approvalItemworktargetViewHolder = (ApprovalItemworktargetViewHolder) approvalItemViewHolder;
            this.showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemworktargetViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemBussinessTripViewHolder) {
            ApprovalItemBussinessTripViewHolder approvalItemBussinessTripViewHolder = (ApprovalItemBussinessTripViewHolder) approvalItemViewHolder;
            this.showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemBussinessTripViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemVacationViewHolder) {
            ApprovalItemVacationViewHolder approvalItemVacationViewHolder = (ApprovalItemVacationViewHolder) approvalItemViewHolder;
            this.showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemVacationViewHolder.vacationStatusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemGooutViewHolder) {
            ApprovalItemGooutViewHolder approvalItemGooutViewHolder = (ApprovalItemGooutViewHolder) approvalItemViewHolder;
            this.showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemGooutViewHolder.gooutStatusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemWorkOverTimeViewHolder) {
            ApprovalItemWorkOverTimeViewHolder approvalItemWorkOverTimeViewHolder = (ApprovalItemWorkOverTimeViewHolder) approvalItemViewHolder;
            this.showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemWorkOverTimeViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemDeferredAttendanceViewHolder) {
            ApprovalItemDeferredAttendanceViewHolder approvalItemDeferredAttendanceViewHolder = (ApprovalItemDeferredAttendanceViewHolder) approvalItemViewHolder;
            this.showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemDeferredAttendanceViewHolder.statusTv);
        } else if (approvalItemViewHolder instanceof ApprovalItemModifySalaryViewHolder) {
            ApprovalItemModifySalaryViewHolder approvalItemDeferredAttendanceViewHolder = (ApprovalItemModifySalaryViewHolder) approvalItemViewHolder;
            this.showHandleStatusByValue(approvalEventBusEntity.getApprovalStatus(), approvalItemDeferredAttendanceViewHolder.statusTv);
        }
        approvalItemViewHolder.approvalLl.setVisibility(View.GONE);

        // The entity is removed by equality, then removal is signalled at the position stored at
        // bind time. notifyItemRangeChanged rebinds the rows after that position, so their holders
        // pick up their new positions.
        applyListCellEntityList.remove(approvalItemViewHolder.applyListCellEntity);
        this.notifyItemRemoved(approvalItemViewHolder.position);
        this.notifyItemRangeChanged(approvalItemViewHolder.position, applyListCellEntityList.size());
    }

    /**
     * Only two states are shown: 0 means waiting for me, and anything else means already handled,
     * each with its own colour. A null view is ignored.
     */
    private void showHandleStatusByValue(int approveStatus, TextView approvalStatusTv) {
        if (approvalStatusTv == null) {
            return;
        }
        if (approveStatus == 0) {
            approvalStatusTv.setText("待我处理");
            approvalStatusTv.setTextColor(Color.parseColor("#FFBA6D"));
        } else {
            approvalStatusTv.setText("我已处理");
            approvalStatusTv.setTextColor(Color.parseColor("#46AE6E"));
        }
    }

    /**
     * 刷新小红点的时候使用
     */
    public void redPointSetting(long approvalId) {
        // Looks up the holder last bound to this approval id and hides its unread dot. Unknown
        // ids, and holders whose layout has no dot view, are ignored.
        BaseApprovalItemViewHolder approvalItemViewHolder = baseApprovalItemViewHolderMap.get(approvalId);
        if (approvalItemViewHolder != null && approvalItemViewHolder.readCircleIv != null) {
            approvalItemViewHolder.readCircleIv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a summary of every row as approval id, type id and forward id, in list order. Null
     * rows are skipped. A null list gives an entity with an empty list rather than null. forwardId
     * is narrowed to int for ApprovalListEntity.
     */
    public ApprovalDetailEntity getApprovalDetailEntity() {
        ApprovalDetailEntity approvalDetailEntity = new ApprovalDetailEntity();
        List<ApprovalListEntity> approvalListEntityList = new ArrayList<>();
        for (int i = 0; (this.applyListCellEntityList != null) && (i < this.applyListCellEntityList.size()); i++) {
            ApplyListCellEntity applyListCellEntity = this.applyListCellEntityList.get(i);
            if (applyListCellEntity != null) {
                ApprovalListEntity approvalListEntity = new ApprovalListEntity();
                approvalListEntity.approvalId = applyListCellEntity.id;
                // approveType must be present on every non-null row here, just as getItemViewType
                // requires.
                approvalListEntity.approvalType = (int) applyListCellEntity.approveType.id;
                approvalListEntity.forwardId = (int) applyListCellEntity.forwardId;
                approvalListEntityList.add(approvalListEntity);
            }
        }
        approvalDetailEntity.approvalListEntityList = approvalListEntityList;
        return approvalDetailEntity;
    }

    private boolean isContainData(List<Long> list, long userId) {
        if (list == null || list.size() == 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            Long temp = list.get(i);
            if (temp != null) {
                if (temp.longValue() == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    private void addDeviceAction(View directPassBtn) {

        // The entity was attached to the button during binding, so the forward id always belongs
        // to the row whose button was tapped.
        final ApplyListCellEntity applyListCellEntity = (ApplyListCellEntity) directPassBtn.getTag(R.id.tag_object_1);


        ApprovalForwardDetailRequest approvalForwardDetailRequest = new ApprovalForwardDetailRequest();

        // The detail request carries only the forward id, and its answer provides the forwarder
        // name and remark shown in the dialog.
        approvalForwardDetailRequest.id = applyListCellEntity.forwardId;

        ServiceFactory.getInstance().getIehrService().approvalForwardDetail(approvalForwardDetailRequest)
                .enqueue(new Callback<ApprovalForwardDetailResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {

                        ApprovalForwardDetailResponse approvalForwardDetailResponse = response.body();

                        // A response without a body shows nothing. An HTTP error body also ends up
                        // here, because Retrofit calls onResponse for non-2xx responses too.
                        if (approvalForwardDetailResponse != null) {

                            // The dialog needs an AppCompatActivity, so the adapter's context is
                            // cast. It is given the forwarder's name and the forward remark from
                            // the detail response.
                            new ApplyDetailHelper().showForwardReplyDialog((AppCompatActivity) context,
                                    new IApplyDetailDialogListener() {
                                        @Override
                                        public void clcikApplyComfirmBtn(String approvalRemark, final TDialog tDialog) {


                                            // The dialog is closed before the reply is sent. The
                                            // reply carries the same forward id together with the
                                            // text the user typed.
                                            if (tDialog != null) {

                                                tDialog.dismiss();
                                            }

                                            ApprovalForwardReplyRequest approvalForwardReplyRequest = new ApprovalForwardReplyRequest();

                                            approvalForwardReplyRequest.id = applyListCellEntity.forwardId;

                                            approvalForwardReplyRequest.content = approvalRemark;

                                            ServiceFactory.getInstance().dispatch().approvalForwardReply(approvalForwardReplyRequest)
                                                    .enqueue(new Callback<DispatchResponse>() {
                                                        @Override
                                                        public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {

                                                            DispatchResponse dispatchResponse = response.body();

                                                            // Only code 0 counts as success: it triggers the
                                                            // callback refresh and the success toast. Any other
                                                            // code, or a missing body, only closes the dialog.
                                                            if (dispatchResponse != null && dispatchResponse.code == 0) {

                                                                if (adapterCallBack != null) {

                                                                    adapterCallBack.doRefresh();
                                                                }

                                                                ToastAlert.showShort("添加意见成功");
                                                            }

                                                            tDialog.dismiss();
                                                        }

                                                        @Override
                                                        public void onFailure(Call<DispatchResponse> call, Throwable t) {
                                                            // Network failure shows a toast. The dialog was
                                                            // already dismissed when the confirm button was
                                                            // pressed.
                                                            ToastAlert.showShort("添加意见失败了~");
                                                        }
                                                    });
                                        }
                                    },
                                    approvalForwardDetailResponse.approvalForwardDetail.forwarder.name,
                                    approvalForwardDetailResponse.approvalForwardDetail.remark);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApprovalForwardDetailResponse> call, Throwable t) {
                        t.printStackTrace();
                        // A failed detail request shows a toast and no dialog.
                        ToastAlert.showShort("请求失败了~");
                    }
                });
    }

    /**
     * Implemented by the screen that owns the list. doRefresh is called after an opinion reply
     * succeeds, so the screen can reload its data.
     */
    public interface AdapterCallBack {

        void doRefresh();
    }
}
