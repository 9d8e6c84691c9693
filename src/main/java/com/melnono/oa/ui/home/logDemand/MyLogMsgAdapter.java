/*
 * Fills a RecyclerView list of work-log message reminders. setList replaces the backing list,
 * rebuilds a parallel list of view types with one 0 per entry, and refreshes. Binding picks the
 * date header from the log's own type (daily, weekly or monthly) and the sender and wording from
 * the message type (report, comment, reply or mention). It then writes the three plan sections as
 * numbered text. Tapping a row's content opens LogDetailActivity with the log id and message id
 * stored as view tags.
 */
package com.melnono.oa.ui.home.logDemand;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.work.approvemsg.BaseApprovalAdapter;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**我的工作日志——消息提醒Adapter
 */

public class MyLogMsgAdapter extends BaseApprovalAdapter {
    private ClickListener clickListener;
    /**
     * Holds one view type per entry in list; getItemViewType indexes it by position, so it must
     * stay the same length as list.
     */
    private List<Integer> typeList = new ArrayList<>();
    /**
     * setList stores the caller's list by reference and getList returns that same reference.
     */
    private List<LogFristDataObjectResponse> list = new ArrayList<>();
    private Context mContext;

    /**
     * Constructor
     */
    public MyLogMsgAdapter(Context context) {
        super(context);
        mContext = context;
        // At construction list is empty, so typeList starts empty too.
        initData();
    }

    private void initData() {
        createTypeList();
    }

    /**
     * Only view type 0 gets a holder; any other type returns null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {

            case 0:
                final View view = LayoutInflater.from(context).inflate(R.layout.my_log_msg_item, parent, false);
                holder = new LogMsgItemViewHolder( view);
                break;

            default:
                break;
        }
        return holder;
    }


    /**
     * Only "0" (unread, pink) and "1" (read, grey) change the label. Any other value leaves
     * whatever a recycled view showed before, and a null status throws NullPointerException
     * because a switch on a String dereferences it.
     */
    private void setStatus(TextView statusTv, String status) {
        switch (status) {
            case "0"://未读
                statusTv.setText("未读");
                statusTv.setBackgroundResource(R.drawable.pink_corner_border3);
                statusTv.setTextColor(Color.parseColor("#F16164"));
                break;

            case "1"://已读
                statusTv.setText("已读");
                statusTv.setBackgroundResource(R.drawable.grey_corner_border3);
                statusTv.setTextColor(Color.parseColor("#8F9296"));

                break;

            default:
                break;
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        public void clickItem(String msg_id);
    }

    public List<LogFristDataObjectResponse> getList() {
        return list;
    }

    /**
     * Every timestamp field is parsed with Long.parseLong as milliseconds, so a non-numeric value
     * throws NumberFormatException during binding.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder innerHolder, int position) {
        if (innerHolder instanceof LogMsgItemViewHolder) {
            LogFristDataObjectResponse response = list.get(position);
            LogMsgItemViewHolder myLogMsgItemViewHolder = (LogMsgItemViewHolder) innerHolder;

            myLogMsgItemViewHolder.timeTv.setText(TimeUtils.timeStampToYMDHM(Long.parseLong(response.createTime)));

            String type = "";
            // The log type sets both the header text and the label spliced into the report
            // message. For an unknown type the label stays "", so a report row would read
            // "向你汇报了一篇" with nothing after it.
            switch (response.weeklies.type) {
                case "1":
                    // 日报
                    type = "日报";

                    // A daily log shows a single date followed by its weekday, both taken from
                    // weeklyTime.
                    long recordTime = Long.parseLong(response.weeklies.weeklyTime);
                    String week = TimeUtils.getWeek(new Date(recordTime));
                    myLogMsgItemViewHolder.recordTimeTv.setText(TimeUtils.timeStampToYMD2(recordTime) + " " + week);

                    myLogMsgItemViewHolder.titleTv.setText("今日完成情况");
                    break;

                case "2":
                    // 周报
                    type = "周报";

                    // A weekly log shows its range as "begin~end", both formatted from millisecond
                    // timestamps.
                    myLogMsgItemViewHolder.recordTimeTv.setText(
                            TimeUtils.timeStampToYMD2(Long.parseLong(response.weeklies.weeklyBegin)) +
                                    "~" + TimeUtils.timeStampToYMD2(Long.parseLong(response.weeklies.weeklyEnd)));
                    myLogMsgItemViewHolder.titleTv.setText("本周完成情况");
                    myLogMsgItemViewHolder.dbTitleTv.setText("下周计划");
                    break;

                case "3":
                    // 月报
                    type = "月报";
                    myLogMsgItemViewHolder.titleTv.setText("本月完成情况");

                    // A monthly log shows weeklyMonth as it arrives, with no parsing.
                    myLogMsgItemViewHolder.recordTimeTv.setText(response.weeklies.weeklyMonth);
                    myLogMsgItemViewHolder.dbTitleTv.setText("下月计划");
                    break;

                default:
                    break;
            }

            // For a report, the avatar and name come from the log's author; for types 2 to 4 they
            // come from the replier.
            switch (response.type) {
                case "1":
                    // 发送给我的
                    // 头像
                    GlideUtils.setNetImage(
                            context,
                            response.weeklies.userImag,
                            myLogMsgItemViewHolder.iconCiv);

                    // 汇报人
                    myLogMsgItemViewHolder.nameTv.setText(response.weeklies.userName);

                    break;
                case "2":
                case "3":
                case "4":
                    // 发送给我的
                    // 头像
                    if (response.replyImage != null) {
                        GlideUtils.setNetImage(
                                context,
                                response.replyImage,
                                myLogMsgItemViewHolder.iconCiv);
                    }
                    // 评论人
                    myLogMsgItemViewHolder.nameTv.setText(response.replyName);

                    break;
                default:
                    break;
            }

            // For type 1 the report block is shown and the data text hidden; types 2 to 4 do the
            // reverse and show the message content.
            switch (response.type) {
                case "1":
                    // 消息内容——汇报
                    myLogMsgItemViewHolder.contentTv.setText("向你汇报了一篇" + type);
                    myLogMsgItemViewHolder.reportLl.setVisibility(View.VISIBLE);
                    myLogMsgItemViewHolder.dataTv.setVisibility(View.GONE);
                    break;
                case "2":
                    // 消息内容——评论
                    myLogMsgItemViewHolder.contentTv.setText("评论了你");
                    myLogMsgItemViewHolder.reportLl.setVisibility(View.GONE);
                    myLogMsgItemViewHolder.dataTv.setVisibility(View.VISIBLE);
                    myLogMsgItemViewHolder.dataTv.setText(response.content);
                    break;
                case "3":
                    // 消息内容——回复
                    myLogMsgItemViewHolder.contentTv.setText("回复了你");
                    myLogMsgItemViewHolder.reportLl.setVisibility(View.GONE);
                    myLogMsgItemViewHolder.dataTv.setVisibility(View.VISIBLE);
                    myLogMsgItemViewHolder.dataTv.setText(response.content);
                    break;
                case "4":
                    // 消息内容——提醒
                    myLogMsgItemViewHolder.contentTv.setText("提到了你");
                    myLogMsgItemViewHolder.reportLl.setVisibility(View.GONE);
                    myLogMsgItemViewHolder.dataTv.setVisibility(View.VISIBLE);
                    myLogMsgItemViewHolder.dataTv.setText(response.content);
                    break;
                default:
                    break;
            }

            // 消息已读未读状态
            setStatus(myLogMsgItemViewHolder.unreadTv, response.status);

            // The message id and log id go into tags, and the click handler reads them back from
            // the view, so every click uses the values of the latest bind.
            myLogMsgItemViewHolder.reportContentLl.setTag(response.id + "");


            myLogMsgItemViewHolder.reportContentLl.setTag(R.id.tag_position, response.weeklies.id + "");
            myLogMsgItemViewHolder.reportContentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String msg_id = (String) v.getTag();
                    String id = (String) v.getTag(R.id.tag_position);

                    // The detail screen receives the log id as "id", the message id as "msg_id",
                    // and fromMsg=true.
                    Intent intent = new Intent(mContext, LogDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("msg_id", msg_id);
                    // 从MSG那里过去的
                    intent.putExtra("fromMsg", true);
                    mContext.startActivity(intent);
                }
            });


            // Recycled rows keep the views added on earlier binds, so the three sections are
            // emptied first to stop rows piling up.
            myLogMsgItemViewHolder.insert1ll.removeAllViews();
            myLogMsgItemViewHolder.insert2ll.removeAllViews();
            myLogMsgItemViewHolder.insert3ll.removeAllViews();

            // Builds numbered lines from the plan contents, so "A" and "B" give "1.A\n2.B". If any
            // content is null the whole section becomes "-" at once, dropping the lines built so
            // far; an empty or null list also shows "-".
            String finish = "";
            if (response.weeklies.weeklyPlanList != null && response.weeklies.weeklyPlanList.size() > 0) {
                int i = 1;
                for (LogFristApply.PlanData planData : response.weeklies.weeklyPlanList) {
                    if (planData.content == null) {
                        finish = "-";
                        break;
                    }
                    if (i == 1) {
                        finish = i + "." + planData.content;
                    } else {
                        finish = finish + "\n" + i + "." + planData.content;
                    }
                    i++;
                }
                addLogRecordItemViewHolder(finish, myLogMsgItemViewHolder.insert1ll);
            } else {
                addLogRecordItemViewHolder("-", myLogMsgItemViewHolder.insert1ll);
            }

            // finish is reset here because it still holds the previous section's text.
            if (response.weeklies.weeklyPlanListNo != null && response.weeklies.weeklyPlanListNo.size() > 0) {
                finish = "";
                int i = 1;
                for (LogFristApply.PlanData planData : response.weeklies.weeklyPlanListNo) {
                    if (planData.content == null) {
                        finish = "-";
                        break;
                    }
                    if (i == 1) {
                        finish = i + "." + planData.content;
                    } else {
                        finish = finish + "\n" + i + "." + planData.content;
                    }
                    i++;
                }
                addLogRecordItemViewHolder(finish, myLogMsgItemViewHolder.insert2ll);
            } else {
                addLogRecordItemViewHolder("-", myLogMsgItemViewHolder.insert2ll);
            }

            // Only weekly and monthly logs get the third, planned-items section; for a daily log
            // its title is hidden and insert3ll stays empty.
            if (!response.weeklies.type.equals("1")) {
                myLogMsgItemViewHolder.dbTitleTv.setVisibility(View.VISIBLE);

                // 下周，下月需要获取待办
                if (response.weeklies.weeklyPlanListDb != null
                        && response.weeklies.weeklyPlanListDb.size() > 0) {
                    finish = "";
                    int i = 1;
                    for (LogFristApply.PlanData planData : response.weeklies.weeklyPlanListDb) {
                        if (planData.content == null) {
                            finish = "-";
                            break;
                        }
                        if (i == 1) {
                            finish = i + "." + planData.content;
                        } else {
                            finish = finish + "\n" + i + "." + planData.content;
                        }
                        i++;
                    }
                    addLogRecordItemViewHolder(finish, myLogMsgItemViewHolder.insert3ll);
                } else {
                    addLogRecordItemViewHolder("-", myLogMsgItemViewHolder.insert3ll);
                }
            } else {
                myLogMsgItemViewHolder.dbTitleTv.setVisibility(View.GONE);
            }
        }
    }

    // 添加一条recordList到最外层Ll
    private void addLogRecordItemViewHolder(String recordStr, LinearLayout insertLinearLayout) {
        // The row is inflated without a parent, so layout params are set by hand: full width,
        // height wrapping its content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.log_record_item, null);
        view.setLayoutParams(params);

        LogRecordItemViewHolder logRecordItemViewHolder = new LogRecordItemViewHolder(view);
        logRecordItemViewHolder.recordTv.setText(recordStr);
        insertLinearLayout.addView(view);
    }

    /**
     * Changing the list through getList without calling setList leaves typeList short, and this
     * lookup then throws IndexOutOfBoundsException.
     */
    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The type list is rebuilt before notifyDataSetChanged so that getItemViewType matches the new
     * size during the refresh.
     */
    public void setList(List<LogFristDataObjectResponse> list) {
        this.list = list;
        initData();
        notifyDataSetChanged();
    }


    /**
     * A new list is built rather than the old one cleared, with one 0 added per entry, which is
     * the only view type onCreateViewHolder handles.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();
        for (LogFristDataObjectResponse bean : list) {
            typeList.add(0);
        }
    }
}
