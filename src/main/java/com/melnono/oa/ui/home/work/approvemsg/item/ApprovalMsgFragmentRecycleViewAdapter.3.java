package com.melnono.oa.ui.home.work.approvemsg.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.ApplyListCellEntity;
import com.melnono.oa.manage.entity.response.ApprovalForwardDetailResponse;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.approvemsg.ApplyDetailHelper;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalDetailEntity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.ApprovalListEntity;
import com.melnono.oa.ui.home.work.approvemsg.IApplyDetailDialogListener;
import com.melnono.oa.ui.home.work.approvemsg.JumpEventBusEntity;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemBussinessTripViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemCheckMonthSalaryViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemContractReNewViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemDeferredAttendanceViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemEnterViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemGooutViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemJoinViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemLeaveViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemModifyPositionViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemModifySalaryViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemVacationViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemWorkOverTimeViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.ApprovalItemworktargetViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.item.BaseApprovalItemViewHolder;
import com.melnono.oa.ui.view.dialog.TDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds approval rows whose holder is chosen by approval type, and tracks holders by approval id
 * so later status events can update a visible row in place.
 */
public class ApprovalMsgFragmentRecycleViewAdapter extends RecyclerView.Adapter<BaseApprovalItemViewHolder> {

    private Context context;

    // 数据源
    private List<ApplyListCellEntity> applyListCellEntityList;

    // adapter回调
    private AdapterCallBack adapterCallBack;

    // 每个Item的viewHolder
    private Map<Long, BaseApprovalItemViewHolder> hashMap = new HashMap<>();

    // 当前页面标志
    private String pageKey = "";

    // 是否是转发页
    private boolean isFromForward = false;

    // 是否从红白事进入此页面
    private boolean isFromRedAndWhite = false;

    @Override
    public int getItemCount() {
        // The data source must be set before the adapter is queried; a null list throws here.
        return applyListCellEntityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the approval type id narrowed to int. getApprovalDetailEntity reports
        // the same narrowed id as approvalType, so both must share one numbering.
        return (int) applyListCellEntityList.get(position).approveType.id;
    }


    /**
     * 设置审批状态
     */
    private void showStatusByValue(int status, TextView textView) {
        // A holder without this label is skipped quietly.
        if (textView == null) {
            return;
        }
        // Codes 1 and 2 show the same in-progress label. Any value outside 0 to 5, negatives
        // included, falls through to the terminated label.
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
        if (view == null || mClass == null) {
            return;
        }
        // The listener is set on the root of the given view, not the view itself, so a later call
        // that reaches the same root replaces this listener.
        view.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In red-and-white mode a tap only hands the approval id back by event and closes
                // the hosting screen, so context must be an AppCompatActivity here or the cast
                // fails.
                if (isFromRedAndWhite) {
                    EventBus.getDefault().post(new EventBusEntity("RED_AND_WHITE_APPLY_ID", id));
                    ((AppCompatActivity) context).finish();
                } else {
                    JumpEventBusEntity jumpEventBusEntity = new JumpEventBusEntity();
                    jumpEventBusEntity.classType = mClass;
                    jumpEventBusEntity.id = id;
                    jumpEventBusEntity.pageKey = pageKey;
                    jumpEventBusEntity.whichTab = whichTab;
                    try {
                        // 如果是转发界面
                        if (isFromForward) {
                            // The forward id is read from the view's tag as text. A missing or
                            // non-numeric tag throws, the empty catch swallows it, and the forward
                            // extras stay unset while the click event is still posted.
                            jumpEventBusEntity.spareLong1 = Long.parseLong(view.getTag().toString());
                            jumpEventBusEntity.spareObject1 = getApprovalDetailEntity();
                            jumpEventBusEntity.spareBoolean1 = true;
                        }
                    } catch (Exception e) {
                    }
                    // Posted for normal and forward pages alike; the receiver of this event
                    // performs the actual navigation.
                    EventBus.getDefault().post(new EventBusEntity("APPROVAL_LIST_ITEM_CLICK", jumpEventBusEntity));
                }
            }

        });
    }

    // 详情跳转
    private void jumpDetailPage(View view, final Class<?> mClass, final long id, int whichTab, BaseApprovalItemViewHolder baseViewHolder) {
        // Uses the adapter's current pageKey, read when this method is called rather than when the
        // click happens.
        jumpDetailPage(view, mClass, id, this.pageKey, whichTab, baseViewHolder);
    }

    /**
     * 改变状态
     */
    public void changeItemStatus(ApprovalEventBusEntity approvalEventBusEntity) {
        // 通过主键找到viewholder
        Set<Map.Entry<Long, BaseApprovalItemViewHolder>> set = hashMap.entrySet();
        Iterator<Map.Entry<Long, BaseApprovalItemViewHolder>> iterator = set.iterator();

        BaseApprovalItemViewHolder baseViewHolder = null;
        // The loop stops at the first entry whose key equals the approval id. If no holder is
        // registered for that id, the method changes nothing.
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
        if (baseViewHolder == null) {
            return;
        }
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
            // Vacation and go-out holders keep their status label in differently named fields, so
            // they cannot share the statusTv branch.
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
        // The approval bar is hidden for any holder that was found, including types not listed
        // above, whose status label is left as it was.
        baseViewHolder.approvalLl.setVisibility(View.GONE);
    }

    /**
     * 改变状态
     */
    public void changeItemHandleStatus(ApprovalEventBusEntity approvalEventBusEntity) {
        // 通过主键找到viewholder
        Set<Map.Entry<Long, BaseApprovalItemViewHolder>> set = hashMap.entrySet();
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
        if (baseViewHolder == null) {
            return;
        }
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
            // As with status changes, vacation and go-out holders use their own label fields.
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
        // Removal matches the entity object the holder carries; after this the remaining rows no
        // longer sit at their old positions, which is why both notifications below follow.
        applyListCellEntityList.remove(baseViewHolder.applyListCellEntity);

        // Removal is signalled at the position the holder recorded when bound, and every row from
        // there on is then marked changed, so rows that shifted up are rebound instead of keeping
        // stale positions.
        notifyItemRemoved(baseViewHolder.position);
        notifyItemRangeChanged(baseViewHolder.position, applyListCellEntityList.size());
    }

    /**
     * 设置处理状态
     */
    private void showHandleStatusByValue(int status, TextView textView) {
        // A holder without this label is skipped quietly.
        if (textView == null) {
            return;
        }
        // Only 0 means waiting for me to handle it; every other code is shown as handled.
        if (status == 0) {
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

        ApprovalDetailEntity entity = new ApprovalDetailEntity();

        List<ApprovalListEntity> approvalDetailCell = new ArrayList<ApprovalListEntity>();

        // A null data source yields an empty list. Null cells are skipped, so indexes in the
        // result can differ from adapter positions.
        if (applyListCellEntityList != null) {
            for (int i = 0; i < applyListCellEntityList.size(); i++) {
                ApplyListCellEntity cell = applyListCellEntityList.get(i);
                if (cell == null) {
                    continue;
                }
                ApprovalListEntity applyListCell = new ApprovalListEntity();
                applyListCell.approvalId = cell.id;
                // A cell whose approveType is null throws here; when called from a click, the
                // surrounding catch absorbs it and the forward extras stay unset.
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
        if (approveStaffIds == null || approveStaffIds.size() == 0) {
            return false;
        }
        for (int i = 0; i < approveStaffIds.size(); i++) {
            Long id = approveStaffIds.get(i);
            if (id == null) {
                continue;
            }
            // Null ids were skipped above, so unboxing here cannot throw and a null never counts
            // as a match.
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
        String result = null;
        try {
            // Titles longer than 15 UTF-16 chars keep the first 15 plus "...". A 20-char title
            // becomes 18 chars; a title of exactly 15 is kept whole.
            if (temp.length() > 15) {
                result = temp.substring(0, 15) + "...";
            } else {
                result = temp;
            }
        } catch (Exception e) {

        }
        // A null title throws on length(), leaving result null, so the null input is returned
        // unchanged.
        if (result == null) {
            return temp;
        }
        return result;
    }

    // 添加意见
    private void addDeviceAction(View view) {
        // The tag under tag_object_1 must hold the row's ApplyListCellEntity; its forwardId drives
        // both the detail request and the reply request.
        ApplyListCellEntity applyListCellEntity = (ApplyListCellEntity) (view.getTag(R.id.tag_object_1));
        ApprovalForwardDetailRequest request = new ApprovalForwardDetailRequest();
        request.id = applyListCellEntity.forwardId;
        Call<ApprovalForwardDetailResponse> call = ServiceFactory.getInstance().getIehrService().approvalForwardDetail(request);
        call.enqueue(new Callback<ApprovalForwardDetailResponse>() {
            @Override
            public void onResponse(Call<ApprovalForwardDetailResponse> call, Response<ApprovalForwardDetailResponse> response) {
                ApprovalForwardDetailResponse body = response.body();
                // A response with no body ends the flow with no dialog and no message.
                if (body != null) {
                    ApplyDetailHelper helper = new ApplyDetailHelper();
                    // The dialog is prefilled with the forwarder's name and the remark taken from
                    // the detail response.
                    helper.showForwardReplyDialog((AppCompatActivity) context, new IApplyDetailDialogListener() {
                        @Override
                        public void clcikApplyComfirmBtn(String data, final TDialog tDialog) {
                            // The dialog is closed before the reply is sent and closed again once
                            // any reply response arrives.
                            if (tDialog != null) {
                                tDialog.dismiss();
                            }
                            ApprovalForwardReplyRequest request = new ApprovalForwardReplyRequest();
                            request.id = applyListCellEntity.forwardId;
                            request.content = data;
                            Call<DispatchResponse> call = ServiceFactory.getInstance().dispatch().approvalForwardReply(request);
                            call.enqueue(new Callback<DispatchResponse>() {
                                @Override
                                public void onResponse(Call<DispatchResponse> call, Response<DispatchResponse> response) {
                                    if (response.body() != null) {
                                        DispatchResponse data1 = response.body();
                                        // Only code 0 counts as success. It triggers the owner
                                        // refresh, the toast and the search refresh event; any
                                        // other code ends silently.
                                        if (data1.code == 0) {
                                            if (adapterCallBack != null) {
                                                adapterCallBack.doRefresh();
                                            }
                                            ToastAlert.showShort("添加意见成功");

                                            EventBus.getDefault().post(new EventBusEntity("APPLY_SEARCH_FUNCTION_REFRASH", null));
                                        }
                                    }
                                    tDialog.dismiss();
                                }

                                @Override
                                public void onFailure(Call<DispatchResponse> call, Throwable throwable) {
                                    // A network failure only shows a toast; the list is not
                                    // refreshed.
                                    ToastAlert.showShort("添加意见失败了~");
                                }
                            });
                        }
                    }, body.approvalForwardDetail.forwarder.name, body.approvalForwardDetail.remark);
                }
            }

            @Override
            public void onFailure(Call<ApprovalForwardDetailResponse> call, Throwable throwable) {
                // Detail request failures are logged and shown as a toast; no dialog opens.
                throwable.printStackTrace();
                ToastAlert.showShort("请求失败了~");
            }
        });

    }


    /**
     * Called after a forward reply succeeds so the owner reloads the list.
     */
    public interface AdapterCallBack {
        void doRefresh();
    }
}
