/*
 * Binds a list of log records into one card layout per row, showing the update time, avatar,
 * author name, a type label and a period chosen from the record's type code "1", "2" or "3", plus
 * up to three text sections built from plan lists. The fragment fills the list through setList, or
 * by changing getList() and then calling setList. Taps on parts of a card do one of three things:
 * open WriteLogActivity (the edit icon shows only when the record's userCode equals the signed-in
 * staff number), open LogDetailActivity by id, or post an EventBus event carrying the record.
 * getItemViewType returns typeList.get(0), which is always 0, so onCreateViewHolder inflates
 * read_log_item.
 */
package com.melnono.oa.ui.home.logDemand;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReadLogAdapter extends BaseApprovalAdapter {

    /**
     * The click handlers start activities from this Context; inflation and image loading use the
     * inherited context field instead.
     */
    private Context mContext;
    /**
     * createTypeList fills this with a single 0, which getItemViewType returns for every position.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * Starts empty, so getItemCount is 0 until data arrives; setList swaps in the caller's list
     * reference, and getList hands back that same object.
     */
    private List<LogFristDataObjectResponse> list = new ArrayList<>();
    private boolean showXiaShu = true;

    public ReadLogAdapter(Context context) {
        super(context);
        this.mContext = context;
        initData();
    }

    public void setShowXiaShu(boolean showXiaShu) {
        this.showXiaShu = showXiaShu;
    }

    private void initData() {
        createTypeList();
    }

    /**
     * Inflates read_log_item for view type 0 with attachToRoot false, because RecyclerView
     * attaches row views itself.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.read_log_item, parent, false);
                viewHolder = new ReadLogItemViewHolder(view);
                break;
        }
        return viewHolder;
    }

    public List<LogFristDataObjectResponse> getList() {
        return list;
    }

    /**
     * Fills a recycled card from the record at this position, so each field that differs between
     * records has to be set again on every bind.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ReadLogItemViewHolder) {
            final LogFristDataObjectResponse dataObjectResponse = list.get(position);
           final ReadLogItemViewHolder logItemViewHolder = (ReadLogItemViewHolder) holder;
            String type = "";
            // updateTime must hold a numeric timestamp string; parseLong throws
            // NumberFormatException otherwise, and the same holds for weeklyTime, weeklyBegin and
            // weeklyEnd below.
            String timeStampToYMDHM = TimeUtils.timeStampToYMDHM(Long.parseLong(dataObjectResponse.updateTime));
            logItemViewHolder.timeTv.setText(timeStampToYMDHM);//更新时间
            GlideUtils.setNetImage(context, dataObjectResponse.userImag, logItemViewHolder.iconCiv);//头像
            // Code "1" shows one date from weeklyTime, "2" shows "begin~end" from two timestamps,
            // and "3" shows weeklyMonth as given; any other code sets neither text and leaves the
            // type label empty.
            switch (dataObjectResponse.type){
                case "1":
                    logItemViewHolder.recordTimeTv.setText(TimeUtils.timeStampToYMD(Long.valueOf(Long.parseLong(dataObjectResponse.weeklyTime))));
                    logItemViewHolder.titleTv.setText("今日完成情况:");
                    type="日报";
                    break;
                case "2":
                    logItemViewHolder.recordTimeTv.setText(TimeUtils.timeStampToYMD(Long.valueOf(Long.parseLong(dataObjectResponse.weeklyBegin))) + "~" + TimeUtils.timeStampToYMD(Long.valueOf(Long.parseLong(dataObjectResponse.weeklyEnd))));
                    logItemViewHolder.titleTv.setText("本周完成情况:");
                    // dbTitleTv text is set only for codes "2" and "3"; for code "1" the view is
                    // hidden further down.
                    logItemViewHolder.dbTitleTv.setText("下周计划");
                    type="周报";
                    break;
                case "3":
                    logItemViewHolder.titleTv.setText("本月完成情况:");
                    logItemViewHolder.recordTimeTv.setText(dataObjectResponse.weeklyMonth);
                    logItemViewHolder.dbTitleTv.setText("下月计划");
                    type="月报";
                    break;
            }
            logItemViewHolder.nameTv.setText(dataObjectResponse.userName);
            logItemViewHolder.typeTv.setText(type);
            // userCode must be non-null because equals is called on it; INVISIBLE rather than GONE
            // keeps the icon's space, so the header layout does not shift between rows.
            if (dataObjectResponse.userCode.equals(BeanManager.getInstance().getUserInfo().staffNo)) {
                logItemViewHolder.editIv.setVisibility(View.VISIBLE);
            } else {
                logItemViewHolder.editIv.setVisibility(View.INVISIBLE);
            }
            // The listener reads the record back from the view's tag, so a tap acts on the record
            // last bound to this holder.
            logItemViewHolder.editIv.setTag(dataObjectResponse);
            logItemViewHolder.editIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogFristDataObjectResponse  dataObjectResponse = (LogFristDataObjectResponse) view.getTag();
                    Intent intent = new Intent(mContext, WriteLogActivity.class);
                    // The int "type" extra mirrors the string code (1 to 3) next to its "title"
                    // label, and "logId" tells WriteLogActivity which log to edit.
                    switch (dataObjectResponse.type){
                        case "1":
                            intent.putExtra("title", "日报");
                            intent.putExtra("type", 1);
                            break;
                        case "2":
                            intent.putExtra("title", "周报");
                            intent.putExtra("type", 2);
                            break;
                        case "3":
                            intent.putExtra("title", "月报");
                            intent.putExtra("type", 3);
                            break;
                    }
                    intent.putExtra("logId", dataObjectResponse.id);
                    mContext.startActivity(intent);
                }
            });
            // The id is turned into a String here, so the tag cast below succeeds and
            // LogDetailActivity receives "id" as a String extra.
            logItemViewHolder.reportToLl.setTag(dataObjectResponse.id + "");
            logItemViewHolder.reportToLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String tag = (String) view.getTag();


                    Intent intent = new Intent(mContext, LogDetailActivity.class);

                    intent.putExtra("id",tag);

                    mContext.startActivity(intent);
                }
            });

            // Holders are recycled, so the three containers are emptied first; without this, each
            // bind would add another section under the old ones.
            logItemViewHolder.insert1ll.removeAllViews();
            logItemViewHolder.insert2ll.removeAllViews();
            logItemViewHolder.insert3ll.removeAllViews();
            List<LogFristApply.PlanData> weeklyPlanList = dataObjectResponse.weeklyPlanList;

            // Builds numbered lines: contents "A" and "B" give "1.A\n2.B". If an item has null
            // content, the whole section becomes "-" and the loop stops. A null or empty list also
            // gives "-".
            if (weeklyPlanList != null && dataObjectResponse.weeklyPlanList.size() > 0) {

                String insert1Str = "";
                int index = 1;
                for (final LogFristApply.PlanData planData : dataObjectResponse.weeklyPlanList) {
                    if (planData.content == null) {
                        insert1Str = "-";
                        break;
                    } else {
                        if (index == 1) {
                            insert1Str = (index + "." + planData.content);
                        } else {
                            insert1Str = (insert1Str + "\n" + index + "." + planData.content);
                        }
                        index++;
                    }
                }
                addLogRecordItemViewHolder(insert1Str, logItemViewHolder.insert1ll);
            } else {
                addLogRecordItemViewHolder("-", logItemViewHolder.insert1ll);
            }


            // Same numbering and "-" rules, applied to weeklyPlanListNo for the second section.
            if (dataObjectResponse.weeklyPlanListNo != null && dataObjectResponse.weeklyPlanListNo.size() > 0) {

                String insert2Str = "";
                int index = 1;
                for (final LogFristApply.PlanData planData : dataObjectResponse.weeklyPlanListNo) {
                    if (planData.content == null) {
                        insert2Str = "-";
                        break;
                    } else {
                        if (index == 1) {
                            insert2Str = (index + "." + planData.content);
                        } else {
                            insert2Str = (insert2Str + "\n" + index + "." + planData.content);
                        }
                        index++;
                    }
                }
                addLogRecordItemViewHolder(insert2Str, logItemViewHolder.insert2ll);
            } else {
                addLogRecordItemViewHolder("-", logItemViewHolder.insert2ll);
            }

            // The third section exists only for codes other than "1"; for "1" its title is hidden
            // and insert3ll stays empty because it was cleared above.
            if (!dataObjectResponse.type.equals("1")) {
                logItemViewHolder.dbTitleTv.setVisibility(View.VISIBLE);
                if (dataObjectResponse.weeklyPlanListDb != null && dataObjectResponse.weeklyPlanListDb.size() > 0) {

                    String insert3Str = "";
                    int index = 1;
                    for (final LogFristApply.PlanData planData : dataObjectResponse.weeklyPlanListDb) {
                        if (planData.content == null) {
                            insert3Str = "-";
                            break;
                        } else {
                            if (index == 1) {
                                insert3Str = (index + "." + planData.content);
                            } else {
                                insert3Str = (insert3Str + "\n" + index + "." + planData.content);
                            }
                            index++;
                        }
                    }
                    addLogRecordItemViewHolder(insert3Str, logItemViewHolder.insert3ll);
                } else {
                    addLogRecordItemViewHolder("-", logItemViewHolder.insert3ll);
                }


            } else {
                logItemViewHolder.dbTitleTv.setVisibility(View.GONE);
            }
            // Tapping the header posts a "STAFF_PEOPLE_NO_NEW" event carrying this row's record to
            // EventBus subscribers.
            logItemViewHolder.headRl.setTag(dataObjectResponse);
            logItemViewHolder.headRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogFristDataObjectResponse dataObjectResponse = (LogFristDataObjectResponse) view.getTag();
                    EventBus.getDefault().post(new EventBusEntity("STAFF_PEOPLE_NO_NEW", dataObjectResponse));
                }
            });
        }
    }

    /**
     * The item is inflated with no parent, so its width and height would be lost without the
     * explicit MATCH_PARENT/WRAP_CONTENT params. Each call appends one section view to the given
     * container.
     */
    private void addLogRecordItemViewHolder(String insert1Str, LinearLayout insert1Ll) {


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(context).inflate(R.layout.log_record_item, null);
        view.setLayoutParams(layoutParams);
        LogRecordItemViewHolder logRecordItemViewHolder = new LogRecordItemViewHolder(view);

        logRecordItemViewHolder.recordTv.setText(insert1Str);


        insert1Ll.addView(view);
    }

    /**
     * Replaces the backing reference and redraws every row; passing back the list from getList()
     * simply refreshes the display.
     */
    public void setList(List<LogFristDataObjectResponse> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private void createTypeList() {
        typeList = new ArrayList<>();
        typeList.add(0);
    }

    /**
     * Every row reports view type 0, the only entry in typeList.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(0);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
