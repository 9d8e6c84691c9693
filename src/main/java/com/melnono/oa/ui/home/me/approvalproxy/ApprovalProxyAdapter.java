/*
 * Shows approval proxy records as RecyclerView rows and turns row taps into presenter calls or
 * screen changes. setData swaps in the list and redraws. onBindViewHolder fills each
 * ApprovalProxyContentViewHolder and picks one of three looks from the status text: hidden for
 * deleted, grayed with no actions for withdrawn, or active with withdraw and change buttons. The
 * withdraw button opens a confirm dialog whose confirm button calls
 * ApprovalProxyPresenter.cancelApprovalProxy. The change button starts ModifyProxyActivity with
 * the record and the system flag set by setWhitchSystem.
 */
package com.melnono.oa.ui.home.me.approvalproxy;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.manage.entity.entity.ApprovalProxyListCellEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.me.approvalproxy.modifyproxy.ModifyProxyActivity;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ApprovalProxyAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Used to inflate rows and start ModifyProxyActivity, and cast to AppCompatActivity to host
     * the confirm dialog.
     */
    private Context mContext;
    /**
     * Rows are read straight from this list with no copy; null counts as an empty list in
     * getItemCount.
     */
    private List<ApprovalProxyListCellEntity> mApprovalProxyList;
    private ApprovalProxyPresenter mApprovalProxyPresenter;
    /**
     * Holds the most recently built withdraw confirmation; each showCancelDialog call replaces it.
     */
    private TDialog mCancelDialog;

    /**
     * Passed to ModifyProxyActivity under the "whitchSystem" extra; the presenter treats 0 and 1
     * as its two backends.
     */
    private int whitchSystem = 0;

    public ApprovalProxyAdapter(Context context, ApprovalProxyPresenter presenter) {
        this.mContext = context;
        this.mApprovalProxyPresenter = presenter;
    }

    /**
     * Keeps the given reference and redraws every row, so later changes the caller makes to this
     * list show up on the next redraw.
     */
    public void setData(List<ApprovalProxyListCellEntity> approvalProxyListCellEntity) {
        mApprovalProxyList = approvalProxyListCellEntity;
        notifyDataSetChanged();
    }

    public void setWhitchSystem(int type){
        whitchSystem = type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.approval_proxy_item, parent, false);
        BaseViewHolder holder = new ApprovalProxyContentViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A row is filled only when the list is set and the record at this position has a non-null
        // status; otherwise the holder keeps whatever it showed from an earlier bind.
        if (mApprovalProxyList != null && (position >= mApprovalProxyList.size() ||
                mApprovalProxyList.get(position) != null) &&
                mApprovalProxyList.get(position).status != null) {
            ApprovalProxyContentViewHolder contentHolder = (ApprovalProxyContentViewHolder) holder;
            contentHolder.mProxyStatus.setText(mApprovalProxyList.get(position).status.desc);
            // approveType and agentInfo are read without null checks, so every shown record must
            // carry both.
            contentHolder.mProxyType.setText(mApprovalProxyList.get(position).approveType.name);
            contentHolder.mProxy.setText(mApprovalProxyList.get(position).agentInfo.name +
                    "(" + mApprovalProxyList.get(position).agentInfo.staffNo + ")");
            contentHolder.mEffectTime.setText(formatTime(mApprovalProxyList.get(position).beginTime));
            contentHolder.mCancelTime.setText(formatTime(mApprovalProxyList.get(position).endTime));
            // Reset to visible first because holders are recycled: a holder hidden for a deleted
            // record would otherwise stay hidden when reused for another record.
            contentHolder.mProxyItem.setVisibility(View.VISIBLE);
            // A status text of "已删除" (deleted) hides the whole item.
            if ("已删除".equals(mApprovalProxyList.get(position).status.desc)) {
                contentHolder.mProxyItem.setVisibility(View.GONE);
            } else if ("已收回".equals(mApprovalProxyList.get(position).status.desc)) {
                contentHolder.mCancelProxy.setVisibility(View.GONE);
                contentHolder.mChangeProxy.setVisibility(View.GONE);
                contentHolder.mCancelTime.setVisibility(View.VISIBLE);
                setItemGray(contentHolder, true);
            } else {
                contentHolder.mCancelProxy.setVisibility(View.VISIBLE);
                contentHolder.mChangeProxy.setVisibility(View.VISIBLE);
                setItemGray(contentHolder, false);
                contentHolder.mCancelTime.setVisibility(View.GONE);
                // The lambda uses the position captured at bind time, not the holder's current
                // adapter position.
                contentHolder.mCancelProxy.setOnClickListener(v -> {
                    UmengTrack.onEvent("change_agenter");
                    showCancelDialog(mApprovalProxyList.get(position).agentInfo.name,
                            mApprovalProxyList.get(position).approveType.name,
                            mApprovalProxyList.get(position).id);
                });
                contentHolder.mChangeProxy.setOnClickListener(v -> {
                    UmengTrack.onEvent("getback_agenter");
                    Intent intent = new Intent(mContext, ModifyProxyActivity.class);
                    intent.putExtra("whitchSystem", whitchSystem);
                    // The whole record goes into the intent, so putExtra only accepts it if
                    // ApprovalProxyListCellEntity is Serializable or Parcelable.
                    intent.putExtra("proxy_data", mApprovalProxyList.get(position));
                    mContext.startActivity(intent);
                });
            }
        }
    }

    /**
     * Switches the status, proxy, start time and type texts between one gray ARGB color and the
     * active colors. The end time and the two buttons keep their color.
     */
    private void setItemGray(ApprovalProxyContentViewHolder approvalProxyContentViewHolder, boolean isGray) {
        if (isGray) {
            approvalProxyContentViewHolder.mProxyStatus.setTextColor(0xFFC1C2C5);
            approvalProxyContentViewHolder.mProxy.setTextColor(0xFFC1C2C5);
            approvalProxyContentViewHolder.mEffectTime.setTextColor(0xFFC1C2C5);
            approvalProxyContentViewHolder.mProxyType.setTextColor(0xFFC1C2C5);
        } else {
            approvalProxyContentViewHolder.mProxyStatus.setTextColor(0xFF60BA82);
            approvalProxyContentViewHolder.mProxy.setTextColor(0xFF333333);
            approvalProxyContentViewHolder.mEffectTime.setTextColor(0xFF333333);
            approvalProxyContentViewHolder.mProxyType.setTextColor(0xFF00C792);
        }
    }

    /**
     * Builds and shows a modal confirmation for withdrawing one proxy. Touching outside does not
     * close it, but back does.
     */
    public void showCancelDialog(String name, String type, Long id) {
        try {
            // mContext must be an AppCompatActivity. Any exception while building or showing the
            // dialog, including a failed cast, is caught and printed, and then no dialog appears.
            mCancelDialog = new TDialog.Builder(((AppCompatActivity) mContext).getSupportFragmentManager())
                    .setLayoutRes(R.layout.approval_proxy_cancel_dialog)
                    .setWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.cancel_proxy_width))
                    .setGravity(Gravity.CENTER)
                    .setTag("DialogTest")
                    .setDimAmount(0.4f)
                    .setCancelableOutside(false)
                    .setCancelable(true)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder bindViewHolder) {
                            TextView title = bindViewHolder.getView(R.id.confirm_msg);
                            // Html.fromHtml renders the font tags so the agent name and the
                            // approval type stand out in their own color within the sentence.
                            title.setText(Html.fromHtml("确认收回<font color='#151515'>" + name + "</font>的" +
                                    "<font color='#151515'>【" + type + "】</font>审批代理权"));
                        }
                    }).addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                            // Only the two ids registered with addOnClickListener arrive here.
                            // Confirm sends the record id to the presenter and closes at once,
                            // without waiting for the network result.
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    tDialog.dismiss();
                                    break;
                                case R.id.tv_commit:
                                    mApprovalProxyPresenter.cancelApprovalProxy(id);
                                    tDialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .create()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string for null. Otherwise it shows the epoch milliseconds in the device's
     * default time zone, as year-month-day and 24-hour hours:minutes:seconds.
     */
    private String formatTime(Long time) {
        String timeStr = "";
        if (time != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timeStr = sdf.format(calendar.getTime());
        }
        return timeStr;
    }

    @Override
    public int getItemCount() {
        return mApprovalProxyList == null ? 0 : mApprovalProxyList.size();
    }

    /**
     * Asks the presenter to delete the record at viewPosition by its id, then redraws. The list is
     * not changed here; the outcome arrives through the view's deleteProxySuccess or
     * deleteProxyFailure.
     */
    public void deleteApprovalProxy(int viewPosition) {
        mApprovalProxyPresenter.deleteApprovalProxyList(mApprovalProxyList.get(viewPosition).id);
        notifyItemRemoved(viewPosition);
        notifyDataSetChanged();
    }
}
