/*
 * Shows a list of forwarded approval items, each row with the replier's avatar and name, the
 * forward remark, and the reply content and time. One flag decides whose name is marked with "(我)"
 * in each row. Rows that are not yet handled hide their time and content.
 */
package com.melnono.oa.ui.home.work.approvemsg.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.response.ApprovalForwardListResponse;
import com.melnono.oa.ui.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 转发列表adapter
 */
public class ApplyForwardAdapter extends RecyclerView.Adapter<ApplyForwardAdapter.ViewHolder> {

    private Context context;
    /**
     * The empty default list is replaced by the constructor argument, so the adapter reads the
     * caller's list directly and a null argument fails in getItemCount.
     */
    private List<ApprovalForwardListResponse.ApprovalForward> forwardList = new ArrayList<>();
    private boolean isForwardMe = false;

    public ApplyForwardAdapter(Context context, List<ApprovalForwardListResponse.ApprovalForward> list) {
        this.context = context;
        forwardList = list;
    }

    /**
     * No notify call is made here, so rows that are already bound keep their old labels until the
     * caller refreshes the adapter.
     */
    public void setForwardMe(boolean isForwardMe) {
        this.isForwardMe = isForwardMe;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transmit_item_recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ApprovalForwardListResponse.ApprovalForward approvalForward = forwardList.get(position);
        // The avatar comes from the replier, not the forwarder, in both labelling modes.
        GlideUtils.setNetImage(context, approvalForward.replier.avatar, holder.civ_transmit);
        // When true, the forwarder's name stays plain and the reply line is labelled "回复(我)". When
        // false, the forwarder gets "(我)" and the reply line is a plain "回复".
        if (isForwardMe) {
            holder.tv_transmit_remark.setText(approvalForward.forwarder.name + "：" + approvalForward.remark);
            holder.tv_transmit_content.setText("回复(我)：" + approvalForward.content);
        } else {
            holder.tv_transmit_remark.setText(approvalForward.forwarder.name + "(我)：" + approvalForward.remark);
            holder.tv_transmit_content.setText("回复：" + approvalForward.content);
        }
        holder.tv_transmit_user.setText(approvalForward.replier.name);
        // replyTime is a boxed value that may be null; when set, it is read as epoch milliseconds
        // and formatted in the device's default time zone.
        if (approvalForward.replyTime != null) {
            Date date = new Date(approvalForward.replyTime);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            holder.tv_transmit_time.setText(formatter.format(date));
        }
        // A dealed value of 0 hides the time and the content, and any other value shows them. Both
        // branches set the visibility because recycled holders keep whatever state the previous
        // row left.
        if (approvalForward.dealed == 0) {
            holder.tv_transmit_time.setVisibility(View.GONE);
            holder.tv_transmit_content.setVisibility(View.GONE);
        } else {
            holder.tv_transmit_time.setVisibility(View.VISIBLE);
            holder.tv_transmit_content.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return forwardList.size();
    }

    /**
     * Caches the five child views of one row so that binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView civ_transmit;
        TextView tv_transmit_user, tv_transmit_time, tv_transmit_content, tv_transmit_remark;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            civ_transmit = itemView.findViewById(R.id.civ_transmit);
            tv_transmit_user = itemView.findViewById(R.id.tv_transmit_user);
            tv_transmit_time = itemView.findViewById(R.id.tv_transmit_time);
            tv_transmit_content = itemView.findViewById(R.id.tv_transmit_content);
            tv_transmit_remark = itemView.findViewById(R.id.tv_transmit_remark);
        }
    }
}
