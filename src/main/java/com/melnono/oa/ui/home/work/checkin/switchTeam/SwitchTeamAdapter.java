/*
 * Binds the team list into rows and tracks which team is selected through the isBeSelected flag on
 * each record. A row is flagged when its leaderId and nodeId both equal the values passed in from
 * the activity. A tap clears the flag on every record, sets it on the tapped one and reports the
 * index through SelectListener. The list stays empty until setMyTeamResponse supplies data.
 */
package com.melnono.oa.ui.home.work.checkin.switchTeam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;
import com.melnono.oa.ui.home.work.checkin.response.MyTeamResponse;

/**
 * 切换团队
 */
public class SwitchTeamAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;

    /**
     * Starts as an empty response so getItemCount can run before data arrives; a null data list
     * counts as zero rows.
     */
    private MyTeamResponse myTeamResponse = new MyTeamResponse();
    /**
     * The setters unbox their Long argument into this field, so passing null throws
     * NullPointerException.
     */
    private long leaderId;
    private long nodeId;
    private String teamName;
    private SelectListener selectListener;

    public SwitchTeamAdapter(Context context){
        this.context = context;
    }
    public void setLeaderId(Long leaderId) {
        this.leaderId = leaderId;
    }

    public void setNodeId(Long nodeId) {
        this.nodeId = nodeId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // getItemViewType always returns 1, so the default branch, which would return null, is
        // never reached.
        BaseViewHolder viewHolder = null;
        switch (viewType) {

            case 1: {
                View item = LayoutInflater.from(context).inflate(R.layout.item_switch_team, parent, false);
                viewHolder = new SwitchTeamItemViewHolder(item);
            }
            break;


            default: {

            }
            break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        if (holder instanceof SwitchTeamItemViewHolder) {
            final SwitchTeamItemViewHolder switchTeamItemViewHolder = (SwitchTeamItemViewHolder) holder;
            final MyCheckInResponse myCheckInResponse = myTeamResponse.data.get(position);
            // Both leaderId and nodeId must match. For example, with extras leaderId 5 and nodeId
            // 7, only a record whose leaderId is 5 and nodeId is 7 is flagged. The flag is only
            // ever set here, never cleared.
            if (Long.valueOf(leaderId).equals(myCheckInResponse.leaderId) && Long.valueOf(nodeId).equals(myCheckInResponse.nodeId)) {
                myCheckInResponse.isBeSelected = true;
            }
            if (myCheckInResponse.isBeSelected) {
                switchTeamItemViewHolder.selectIv.setVisibility(View.VISIBLE);
            } else {
                switchTeamItemViewHolder.selectIv.setVisibility(View.GONE);
            }
            // Storing the position in the tag lets the shared click handler find the row that was
            // bound to this view.
            switchTeamItemViewHolder.totalLl.setTag(position);
            switchTeamItemViewHolder.totalLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    // No notify call follows, so check icons that are already on screen change
                    // only when their rows are bound again.
                    for (final MyCheckInResponse myCheckInResponse : myTeamResponse.data) {
                        myCheckInResponse.isBeSelected = false;

                    }
                    myTeamResponse.data.get(index).isBeSelected = true;
                    if (selectListener != null) {
                        selectListener.beSelected(index);
                    }
                }
            });
            switchTeamItemViewHolder.teamname.setText(myCheckInResponse.teamName);
            // Writing "" back into the record keeps the label from reading "团队成员:null" on this and
            // later binds.
            if (myCheckInResponse.memNames == null) {
                myCheckInResponse.memNames = "";
            }
            switchTeamItemViewHolder.memname.setText("团队成员:" + myCheckInResponse.memNames);
        }
    }

    public void setMyTeamResponse(MyTeamResponse myTeamResponse) {
        this.myTeamResponse = myTeamResponse;
        // Replaces the whole list and rebinds every row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return myTeamResponse != null && myTeamResponse.data != null ? myTeamResponse.data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }


    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {
        public void beSelected(int index);
    }

}
