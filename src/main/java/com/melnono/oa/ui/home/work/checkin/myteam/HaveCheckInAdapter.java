/*
 * Binds staff daily sign-in records to RecyclerView rows, each showing avatar, sign time, name,
 * sign location, office location and a label for two sign types. The list arrives through
 * setStaffDaliySignInfos, which swaps it in and redraws every row. The query set through
 * setMyCheckInApply supplies the date used when a row is tapped. A tap opens MyCheckInActivity for
 * that staff member, flagged as another person's record, on the query's year, month and day.
 */
package com.melnono.oa.ui.home.work.checkin.myteam;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.checkin.myCheckIn.MyCheckInActivity;
import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HaveCheckInAdapter extends RecyclerView.Adapter<BaseViewHolder> {
  /**
   * Starts empty so getItemCount returns 0 before data arrives; the setter later replaces this
   * reference without copying, so the caller's list is what gets drawn.
   */
  private List<MyCheckInResponse.StaffDaliySignInfo> staffDaliySignInfos = new ArrayList<>();
  private Context context;
  private Long currentStamp;
  /**
   * Its year, month and day strings are parsed only when a row is tapped, so it must be set before
   * any click.
   */
  private MyCheckInApply myCheckInApply;

  public HaveCheckInAdapter(Context context) {
    this.context = context;
  }

  public void setMyCheckInApply(MyCheckInApply myCheckInApply) {
    this.myCheckInApply = myCheckInApply;
  }

  public void setCurrentStamp(Long currentStamp) {
    this.currentStamp = currentStamp;
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Only view type 1 gets a holder; getItemViewType returns 1 for every position, so the null
    // default is not reached through this adapter.
    BaseViewHolder baseViewHolder = null;
    switch (viewType) {


      case 1:
        View view = LayoutInflater.from(context).inflate(R.layout.item_myteam_checkin, parent, false);
        baseViewHolder = new MyTeamItemHolder(view);
        break;
      default:
        break;
    }

    return baseViewHolder;
  }

  @Override
  public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
    if (holder instanceof MyTeamItemHolder) {
      MyTeamItemHolder myTeamItemHolder = (MyTeamItemHolder) holder;
      MyCheckInResponse.StaffDaliySignInfo staffDaliySignInfo = staffDaliySignInfos.get(position);
      GlideUtils.setNetImage(context, staffDaliySignInfo.avatar, myTeamItemHolder.circleImageView);
      myTeamItemHolder.date.setText(staffDaliySignInfo.signTime);

      // Type 11 shows a field-work label and type 12 an overtime label, each with its own
      // background; any other type hides the label, which is needed because a recycled row keeps
      // the previous row's visibility.
      if (staffDaliySignInfo.signType == 11) {
        myTeamItemHolder.statusTv.setVisibility(View.VISIBLE);
        myTeamItemHolder.statusTv.setText("外勤");
        myTeamItemHolder.statusTv.setBackgroundResource(R.drawable.cornor_oragle_red_1);
      } else if (staffDaliySignInfo.signType == 12) {
        myTeamItemHolder.statusTv.setVisibility(View.VISIBLE);
        myTeamItemHolder.statusTv.setText("加班");
        myTeamItemHolder.statusTv.setBackgroundResource(R.drawable.cornor_blue_1);
      } else {
        myTeamItemHolder.statusTv.setVisibility(View.GONE);
      }

      myTeamItemHolder.name.setText(staffDaliySignInfo.staffName);
      myTeamItemHolder.location.setText(staffDaliySignInfo.signLocation);
      myTeamItemHolder.worklocation.setText("办公驻地:" + staffDaliySignInfo.workLocation);
      // The record is stored as the row's tag and read back in onClick, so a recycled row opens
      // whichever record it was last bound to.
      myTeamItemHolder.totalLl.setTag(staffDaliySignInfo);
      myTeamItemHolder.totalLl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MyCheckInResponse.StaffDaliySignInfo tag = (MyCheckInResponse.StaffDaliySignInfo) view.getTag();
          Intent intent = new Intent(context, MyCheckInActivity.class);
          intent.putExtra("otherPerson", true);
          intent.putExtra("staffId", tag.staffId);
          intent.putExtra("picUrl", tag.avatar);
          // The date parts are strings turned into ints here; a null or non-numeric value throws
          // NumberFormatException, and an unset query throws NullPointerException.
          intent.putExtra("year", Integer.parseInt(myCheckInApply.year));
          intent.putExtra("month", Integer.parseInt(myCheckInApply.month));
          intent.putExtra("day", Integer.parseInt(myCheckInApply.day));
          intent.putExtra("staffName", tag.staffName);
          context.startActivity(intent);
        }
      });
    }
  }

  public void setStaffDaliySignInfos(List<MyCheckInResponse.StaffDaliySignInfo> staffDaliySignInfos) {
    this.staffDaliySignInfos = staffDaliySignInfos;
    // No per-item diff is computed, so every visible row is rebound.
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return staffDaliySignInfos.size();
  }

  @Override
  public int getItemViewType(int position) {
    return 1;
  }
}
