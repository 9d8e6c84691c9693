/*
 * Binds a list of followed people to rows showing avatar, name, position, resident location and
 * the first attendance status, with a coloured badge, trip destinations and application info. The
 * row count and view types come from typeList, which createTypeList rebuilds from schedules in the
 * constructor and in setSchedules. The list must therefore be replaced through setSchedules for
 * the count to follow it. Avatar taps open a person-info screen, and status taps go to the
 * ActionListener. Detail taps open a web page for the status's application, and each click finds
 * its item through a tag written at bind time.
 */
package com.melnono.oa.ui.home.executiveAgenda;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnono.oa.R;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview.NewOaWebViewNewEhrActivity;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScheduleAdapter extends BaseApprovalAdapter {
    private Context mContext;
    private HashMap<Long, Integer> canClickHashMap;
    private ActionListener actionListener;
    /**
     * Points at the holder of the most recent bind; every onBindViewHolder overwrites it, so click
     * code must not rely on it later.
     */
    private ScheduleItemViewHolder scheduleItemViewHolder;
    /**
     * One entry per schedule; its size is what getItemCount reports.
     */
    private List<Integer> typeList = new ArrayList<>();

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Starts as an empty list, so the constructor's createTypeList yields zero rows before
     * setSchedules runs.
     */
    private List<FollowDataResponse.FollowDataItem> schedules = new ArrayList<>();

    public ScheduleAdapter(Context context) {
        super(context);
        this.mContext = context;
        initData();

    }

    private void initData() {
        createTypeList();

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.executive_agenda_item, parent, false);
        return new ScheduleItemViewHolder(contentView);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ScheduleItemViewHolder) {
            scheduleItemViewHolder = (ScheduleItemViewHolder) holder;
            // The position indexes schedules directly, which lines up with typeList because both
            // are set in the same setSchedules call.
            FollowDataResponse.FollowDataItem item = schedules.get(position);
            scheduleItemViewHolder.nameTv.setText(item.name);
            GlideUtils.setNetImageWithCorner(context, item.avatar, scheduleItemViewHolder.iconCv, R.drawable.picture_empty);
            // The position is stored as a tag rather than captured, so after the row is rebound a
            // tap reads the new position and opens the current item.
            scheduleItemViewHolder.iconCv.setTag(R.id.tag_position, position);
            scheduleItemViewHolder.iconCv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tagPosition = (int) view.getTag(R.id.tag_position);

                    FollowDataResponse.FollowDataItem tag = schedules.get(tagPosition);
                    Intent intent = new Intent(context, PersonInfoActivity.class);
                    // The whole item is passed as the personInfo extra, so the person-info screen
                    // receives it without another lookup.
                    intent.putExtra("personInfo", tag);
                    context.startActivity(intent);
                }
            });
            scheduleItemViewHolder.positionTv.setText(item.positionName);
            if (item.workPlace == null) {
                // INVISIBLE rather than GONE keeps the location's space in the row when there is
                // no work place.
                scheduleItemViewHolder.locationTv.setVisibility(View.INVISIBLE);
            } else {
                scheduleItemViewHolder.locationTv.setVisibility(View.VISIBLE);
                scheduleItemViewHolder.locationTv.setText("常驻地：" + item.workPlace);
            }
            List<FollowDataResponse.SttendanceStatus> attendanceStatus = item.attendanceStatus;
            // Only the first status is shown; with no statuses, the status views are hidden or
            // cleared and the badge takes the layout's colour.
            if (attendanceStatus != null && attendanceStatus.size() > 0) {
                FollowDataResponse.SttendanceStatus sttendanceStatus = attendanceStatus.get(0);
                if ("出差".equals(sttendanceStatus.name)) {
                    // Only an empty destinations string hides the view; any other value is shown.
                    if ("".equals(sttendanceStatus.destinations)) {
                        scheduleItemViewHolder.whereTv.setVisibility(View.GONE);

                    } else {
                        scheduleItemViewHolder.whereTv.setVisibility(View.VISIBLE);
                        // Show at most the first three destinations
                        String[] split = sttendanceStatus.destinations.split(",");
                        if (split.length > 3) {
                            // The shortened string is written back into the item, so "a,b,c,d"
                            // becomes "a,b,c" and later binds of the same item find only three
                            // parts.
                            sttendanceStatus.destinations = split[0] + "," + split[1] + "," + split[2];
                        }
                        scheduleItemViewHolder.whereTv.setText(sttendanceStatus.destinations);
                    }
                } else {
                    scheduleItemViewHolder.whereTv.setVisibility(View.GONE);
                }
                // An empty application status name hides its view; any other name is shown as
                // given.
                if ("".equals(sttendanceStatus.applyStatusName)) {
                    scheduleItemViewHolder.orderStatusTv.setVisibility(View.GONE);

                } else {
                    scheduleItemViewHolder.orderStatusTv.setVisibility(View.VISIBLE);
                    scheduleItemViewHolder.orderStatusTv.setText(sttendanceStatus.applyStatusName);
                }
                // An applyId of 0 is treated as no application and hides the order info block.
                if (sttendanceStatus.applyId == 0) {
                    scheduleItemViewHolder.orderInfoLl.setVisibility(View.GONE);
                } else {
                    scheduleItemViewHolder.orderInfoLl.setVisibility(View.VISIBLE);
                }
                // Status names other than these three take the 在岗 colours, which the row's layout
                // starts with, so a reused row drops the colours of the item it showed before.
                switch (sttendanceStatus.name) {
                    case "请假":
                        scheduleItemViewHolder.statusTv.setBackgroundResource(R.drawable.pink_circle_number_bg);
                        scheduleItemViewHolder.statusContentTv.setTextColor(Color.parseColor("#FFF16164"));
                        break;
                    case "出差":
                        scheduleItemViewHolder.statusTv.setBackgroundResource(R.drawable.orange_circle_number_bg);
                        scheduleItemViewHolder.statusContentTv.setTextColor(Color.parseColor("#FFFFA957"));
                        break;
                    case "在岗":
                    default:
                        scheduleItemViewHolder.statusTv.setBackgroundResource(R.drawable.blue_circle_number_bg);
                        scheduleItemViewHolder.statusContentTv.setTextColor(Color.parseColor("#00C792"));
                        break;
                }
                scheduleItemViewHolder.statusContentTv.setText(sttendanceStatus.name);
            } else {
                // Every status view is reset because a reused row may still show the previous
                // item's status.
                scheduleItemViewHolder.whereTv.setVisibility(View.GONE);
                scheduleItemViewHolder.orderStatusTv.setVisibility(View.GONE);
                scheduleItemViewHolder.orderInfoLl.setVisibility(View.GONE);
                scheduleItemViewHolder.statusContentTv.setText("");
                scheduleItemViewHolder.statusTv.setBackgroundResource(R.drawable.blue_circle_number_bg);
            }
            // The item itself is the tag, so the listener hands ActionListener the bound item
            // rather than one found by position.
            scheduleItemViewHolder.statusContentTv.setTag(item);
            scheduleItemViewHolder.statusContentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FollowDataResponse.FollowDataItem tag = (FollowDataResponse.FollowDataItem) view.getTag();
                    if (actionListener != null) {
                        actionListener.changeStatus(tag);
                    }
                }
            });
            scheduleItemViewHolder.orderDetailTv.setTag(R.id.tag_position, position);
            // Captured as a local because by the time of the tap the scheduleItemViewHolder field
            // may point at another row bound later.
            final ScheduleItemViewHolder rowHolder = scheduleItemViewHolder;

            scheduleItemViewHolder.orderDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int tagPosition = (int) view.getTag(R.id.tag_position);
                    FollowDataResponse.FollowDataItem item = schedules.get(tagPosition);
                    List<FollowDataResponse.SttendanceStatus> attendanceStatus = item.attendanceStatus;
                    // Taps on items without any status do nothing.
                    if (attendanceStatus != null && attendanceStatus.size() > 0) {
                        FollowDataResponse.SttendanceStatus sttendanceStatus = attendanceStatus.get(0);
                        Intent intent = new Intent(context, NewOaWebViewNewEhrActivity.class);
                        intent.putExtra("useOtherUrl", true);

                        // Both handled names build the same URL from the EHR base, applyId and
                        // attendanceType; any other name leaves useOtherUrlStr unset, yet the
                        // activity still starts.
                        switch (sttendanceStatus.name) {
                            case "请假":
                                intent.putExtra("useOtherUrlStr", BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?applyId=" + sttendanceStatus.applyId + "&applyTypeId=" + sttendanceStatus.attendanceType);
                                break;
                            case "出差":
                                intent.putExtra("useOtherUrlStr", BaseConfig.INSTANCE.getmNewEhrUrl() + "/ehr-app/#/msgIndex?applyId=" + sttendanceStatus.applyId + "&applyTypeId=" + sttendanceStatus.attendanceType);
                                break;
                        }
                        context.startActivity(intent);
                        // After the page is started, this row's status text is set to the status
                        // name again.
                        rowHolder.statusContentTv.setText(sttendanceStatus.name);
                    }

                }
            });

        }

    }

    public List<FollowDataResponse.FollowDataItem> getSchedules() {
        return schedules;
    }

    /**
     * Replaces the list and rebuilds typeList before notifyDataSetChanged, so the count reported
     * during the refresh matches the new list; a null list gives an empty typeList and zero rows.
     */
    public void setSchedules(List<FollowDataResponse.FollowDataItem> schedules, HashMap<Long, Integer> canClickHashMap) {
        this.schedules = schedules;
        this.canClickHashMap = canClickHashMap;
        createTypeList();
        notifyDataSetChanged();
    }

    public interface ActionListener {
        /**
         * Receives the item whose status text was tapped.
         */
        void changeStatus(FollowDataResponse.FollowDataItem item);
    }


    // Every item uses the same view type
    private void createTypeList() {
        // A fresh list is built each time from the current schedules, so its size always equals
        // schedules' size, or zero when schedules is null.
        typeList = new ArrayList<>();
        if (schedules != null) {
            int length = schedules.size();
            for (int i = 0; i < length; i++) {
                typeList.add(666);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same constant, so all rows share one holder type and
        // onCreateViewHolder ignores viewType.
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }
}
