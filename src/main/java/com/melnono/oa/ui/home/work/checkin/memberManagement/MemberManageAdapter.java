/*
 * Shows a list of staff entries as swipeable rows and turns taps into confirmed member actions.
 * The caller passes in the list and a leader id through setStaffSimpleInfos, and every row is then
 * drawn from the item_member_management layout. Each row shows an avatar, a name, a role label and
 * an action text. Delete, promote and demote each open a two-button dialog first, and only a
 * confirmed dialog calls the matching ActionListener method. The Context is cast to
 * AppCompatActivity for those dialogs, so the adapter must be built with such an activity.
 */
package com.melnono.oa.ui.home.work.checkin.memberManagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.GlideUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class MemberManageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Starts as an empty list so getItemCount is 0 before any data arrives; setStaffSimpleInfos
     * swaps in the caller's own list reference.
     */
    private List<MyCheckInResponse.StaffSimpleInfo> staffSimpleInfos = new ArrayList<>();
    /**
     * Not shown on screen; onBindViewHolder copies it into each entry it binds.
     */
    private Long leaderId;
    private ActionListener actionListener;
    /**
     * Cast to AppCompatActivity each time a confirmation dialog opens, so it must be one.
     */
    private Context context;

    public MemberManageAdapter(Context context) {
        this.context = context;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        MemberManageItemViewHolder holder = null;
        switch (position) {
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.item_member_management, viewGroup, false);
                holder = new MemberManageItemViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Replaces the data and the leader id together, then redraws every row. A null list shows as
     * zero rows, because getItemCount checks for null.
     */
    public void setStaffSimpleInfos(List<MyCheckInResponse.StaffSimpleInfo> staffSimpleInfos, Long mLeaderId) {
        this.staffSimpleInfos = staffSimpleInfos;
        this.leaderId = mLeaderId;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        if (viewHolder instanceof MemberManageItemViewHolder) {
            MemberManageItemViewHolder holder = (MemberManageItemViewHolder) viewHolder;
            MyCheckInResponse.StaffSimpleInfo staffSimpleInfo = staffSimpleInfos.get(position);
            // Writes the adapter's leader id into the entry itself, so the listener later gets an
            // entry that carries it.
            staffSimpleInfo.leaderId = this.leaderId;
            GlideUtils.setNetImage(context, staffSimpleInfo.avatar, holder.circleview);
            holder.name.setText(staffSimpleInfo.chineseName);
            // Status 9 paints name and role in the quit colour; any other status uses temp1 and
            // temp2. The colours are set on every bind, so a recycled row never keeps the previous
            // entry's colours.
            if (staffSimpleInfo.staffStatus == 9) {
                holder.name.setTextColor(context.getResources().getColor(R.color.quit));
                holder.manager.setTextColor(context.getResources().getColor(R.color.quit));
            } else {
                holder.name.setTextColor(context.getResources().getColor(R.color.temp1));
                holder.manager.setTextColor(context.getResources().getColor(R.color.temp2));
            }
            setAction(staffSimpleInfo, holder.action);
            if(staffSimpleInfo.admin == 1) {
                holder.manager.setText("管理员");
            }else {
                holder.manager.setText("普通员工");
            }
            // The entry and this row's SwipeMenuLayout are stored as tags on the button. The click
            // handler reads them back from the view, and because they are reset on every bind they
            // always match the entry now in the row.
            holder.btnDelete.setTag(staffSimpleInfo);
            holder.btnDelete.setTag(R.id.tagging_tv, holder.swipeMenuLayout);
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    AlertDialogUtils.showAlertTwoBTDialog((AppCompatActivity) context, "确认删除?", new AlertDialogUtils.AlerDialogListener() {
                        @Override
                        public void pressCommit() {
                            // Without a listener a confirmed delete does nothing, and the swipe
                            // menu stays open.
                            if (actionListener != null) {
                                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) v.getTag(R.id.tagging_tv);
                                swipeMenuLayout.smoothClose();
                                MyCheckInResponse.StaffSimpleInfo staffSimpleInfo = (MyCheckInResponse.StaffSimpleInfo) v.getTag();
                                actionListener.deleteMem(staffSimpleInfo);
                            }
                        }

                        @Override
                        public void pressCancel() {

                        }
                    });
                }
            });
        }
    }

    /**
     * Sets the action text's label, colour and tag from the entry's status and admin flag. Status
     * 9 clears the tag, which the click handler reads as "do nothing". Otherwise the tag holds the
     * entry: admin 1 offers removal of the admin role, any other value offers promotion.
     */
    public void setAction(MyCheckInResponse.StaffSimpleInfo staffSimpleInfo, TextView textView) {
        if (staffSimpleInfo.staffStatus == 9) {
            textView.setText("已离职");
            textView.setTextColor(context.getResources().getColor(R.color.quit));
            textView.setTag(null);
        } else {
            textView.setTag(staffSimpleInfo);
            if (staffSimpleInfo.admin != 1) {
                textView.setText("升级为管理员");
                textView.setTextColor(context.getResources().getColor(R.color.to_manager));
            } else {
                textView.setText("移除管理员");
                textView.setTextColor(context.getResources().getColor(R.color.out_manager));
            }
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag means the entry had status 9, so the tap is ignored.
                if (textView.getTag() != null) {
                    final MyCheckInResponse.StaffSimpleInfo tag = (MyCheckInResponse.StaffSimpleInfo) textView.getTag();
                    // The admin flag is read from the tagged entry at click time, so the dialog
                    // matches the label drawn in the last bind.
                    if (tag.admin != 1) {
                        AlertDialogUtils.showAlertTwoBTDialog((AppCompatActivity) context, "确认升级为管理员吗?", new AlertDialogUtils.AlerDialogListener() {
                            @Override
                            public void pressCommit() {
                                if (actionListener != null) {
                                    actionListener.upToManager(tag);
                                }
                            }

                            @Override
                            public void pressCancel() {

                            }
                        });
                    } else {
                        AlertDialogUtils.showAlertTwoBTDialog((AppCompatActivity) context, "确认移除管理员吗?", new AlertDialogUtils.AlerDialogListener() {
                            @Override
                            public void pressCommit() {
                                if (actionListener != null) {
                                    actionListener.downFromManager(tag);
                                }
                            }

                            @Override
                            public void pressCancel() {

                            }
                        });
                    }

                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Guards against a null list passed to setStaffSimpleInfos.
        if (staffSimpleInfos != null) {
            return staffSimpleInfos.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Implemented by the screen that owns the adapter. Each method runs only after the user
     * confirms its dialog, and it receives the entry bound to the tapped row.
     */
    public interface ActionListener {
        public void upToManager(MyCheckInResponse.StaffSimpleInfo staffSimpleInfo);
        public void deleteMem(MyCheckInResponse.StaffSimpleInfo staffSimpleInfo);
        public void downFromManager(MyCheckInResponse.StaffSimpleInfo staffSimpleInfo);
    }

}
