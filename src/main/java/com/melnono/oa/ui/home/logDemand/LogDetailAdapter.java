/*
 * Shows one submitted log and its comment thread in a single RecyclerView with one view type:
 * position 0 renders the log body, and each later position renders one entry of weeklyComments.
 * Nothing is displayed until setLogFristDataObjectResponses supplies data, which also triggers a
 * full redraw. Each holder contains both a body section and a comment section, and every bind
 * toggles their visibility and clears their dynamic containers, because holders are recycled
 * between the two roles. Reply taps, including taps on nested replies, go to the CommentListener,
 * which is read at tap time and so may be set after binding.
 */
package com.melnono.oa.ui.home.logDemand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.logDemand.hepler.LogDetailReplyHepler;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.utils.GlideUtils;

public class LogDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private LogFristDataObjectResponse logFristDataObjectResponses;
    private CommentListener commentListener;

    /**
     * replyComment receives the comment being answered.
     */
    public interface CommentListener {
        void replyComment(LogFristApply.CommentData commentData);

        void deleteComment(String objId, String commentId);
    }

    public void setLogFristDataObjectResponses(LogFristDataObjectResponse logFristDataObjectResponses) {
        this.logFristDataObjectResponses = logFristDataObjectResponses;
        notifyDataSetChanged();
    }

    public LogDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.log_detail_item, parent, false);
        BaseViewHolder logDetailItemViewHolder = new LogDetailItemViewHolder(view);
        return logDetailItemViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof LogDetailItemViewHolder) {
            LogDetailItemViewHolder logDetailItemViewHolder = (LogDetailItemViewHolder) holder;

            // Body row. Comment positions are shifted by one because this row comes before the
            // comments.
            if (position == 0) {
                logDetailItemViewHolder.logDetailLl.setVisibility(View.VISIBLE);
                logDetailItemViewHolder.commentLl.setVisibility(View.GONE);
                // updateTime must be a numeric timestamp string, because Long.parseLong throws on
                // anything else.
                String time = TimeUtils.timeStampToYMDHM(Long.parseLong(logFristDataObjectResponses.updateTime));
                logDetailItemViewHolder.timeTv.setText(time + " 提交");
                // Type "1" gets a daily completion title; "2" gets a weekly one with a next-week
                // plan heading; "3" gets a monthly one with a next-month plan heading. Any other
                // value leaves both titles as the layout or an earlier bind left them.
                switch (logFristDataObjectResponses.type) {
                    case "1":
                        logDetailItemViewHolder.todayTitleTv.setText("今日完成情况:");
                        break;
                    case "2":
                        logDetailItemViewHolder.todayTitleTv.setText("本周完成情况:");
                        logDetailItemViewHolder.dbTitleTv.setText("下周计划");
                        break;
                    case "3":
                        logDetailItemViewHolder.todayTitleTv.setText("本月完成情况:");
                        logDetailItemViewHolder.dbTitleTv.setText("下月计划");
                        break;
                }
                // Clearing first stops a recycled holder from keeping rows added by an earlier
                // bind.
                logDetailItemViewHolder.insert1ll.removeAllViews();
                logDetailItemViewHolder.insert2ll.removeAllViews();
                logDetailItemViewHolder.insert3ll.removeAllViews();
                // Items are numbered from 1 by list position. A null content shows "-" but still
                // uses up its number, so the contents a, null, b give "1.a", "-", "3.b". An empty
                // or missing first list leaves insert1ll empty, whereas the other two lists get a
                // single "-".
                if (logFristDataObjectResponses.weeklyPlanList != null && logFristDataObjectResponses.weeklyPlanList.size() > 0) {
                    int index = 1;
                    for (LogFristApply.PlanData p : logFristDataObjectResponses.weeklyPlanList) {
                        if (p.content != null) {
                            addLogRecordItemViewHolder(index + "." + p.content, logDetailItemViewHolder.insert1ll);
                        } else {
                            addLogRecordItemViewHolder("-", logDetailItemViewHolder.insert1ll);
                        }
                        index++;
                    }
                }
                if (logFristDataObjectResponses.weeklyPlanListNo != null && logFristDataObjectResponses.weeklyPlanListNo.size() > 0) {
                    int index = 1;
                    for (LogFristApply.PlanData p : logFristDataObjectResponses.weeklyPlanListNo) {
                        if (p.content != null) {
                            addLogRecordItemViewHolder(index + "." + p.content, logDetailItemViewHolder.insert2ll);
                        } else {
                            addLogRecordItemViewHolder("-", logDetailItemViewHolder.insert2ll);
                        }
                        index++;
                    }
                } else {
                    addLogRecordItemViewHolder("-", logDetailItemViewHolder.insert2ll);
                }

                // Daily logs hide the plan heading and leave insert3ll empty after the clear
                // above.
                if (logFristDataObjectResponses.type.equals("1")) {
                    logDetailItemViewHolder.dbTitleTv.setVisibility(View.GONE);
                } else {
                    logDetailItemViewHolder.dbTitleTv.setVisibility(View.VISIBLE);
                    if (logFristDataObjectResponses.weeklyPlanListDb != null && logFristDataObjectResponses.weeklyPlanListDb.size() > 0) {
                        int index = 1;
                        for (LogFristApply.PlanData p : logFristDataObjectResponses.weeklyPlanListDb) {
                            if (p.content != null) {
                                addLogRecordItemViewHolder(index + "." + p.content, logDetailItemViewHolder.insert3ll);
                            } else {
                                addLogRecordItemViewHolder("-", logDetailItemViewHolder.insert3ll);
                            }
                            index++;
                        }

                    } else {
                        addLogRecordItemViewHolder("-", logDetailItemViewHolder.insert3ll);
                    }
                }
            } else {
                // Position p shows weeklyComments[p - 1]; for example, position 3 shows the
                // comment at index 2.
                LogFristApply.CommentData commentData = logFristDataObjectResponses.weeklyComments.get(position - 1);
                // The comment is stored as a tag so the click handler reads whatever comment is
                // currently bound to the view, not one captured when the listener was first
                // attached.
                logDetailItemViewHolder.commentLl.setTag(commentData);
                logDetailItemViewHolder.clickReplyLl.setTag(commentData);
                logDetailItemViewHolder.clickReplyLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogFristApply.CommentData commentData1 = (LogFristApply.CommentData) v.getTag();
                        if (commentListener != null) {
                            commentListener.replyComment(commentData1);

                        }
                    }
                });
                logDetailItemViewHolder.logDetailLl.setVisibility(View.GONE);
                logDetailItemViewHolder.commentLl.setVisibility(View.VISIBLE);
                GlideUtils.setNetImage(mContext, commentData.userImg, logDetailItemViewHolder.iconCiv);
                logDetailItemViewHolder.nameTv.setText(commentData.userName);
                logDetailItemViewHolder.recordTimeTv.setText(TimeUtils.timeStampToYMDHM(Long.valueOf(Long.parseLong(commentData.updateTime))));
                // A new helper is created on each bind, and it builds each reply row into the
                // cleared reply container.
                LogDetailReplyHepler logDetailReplyHepler=new LogDetailReplyHepler(mContext);
                logDetailItemViewHolder.replayContaniner.removeAllViews();
                if(commentData.commentReplyData!=null) {
                    for (LogFristApply.CommentData c:commentData.commentReplyData) {

                        // A tap on a nested reply creates a new CommentData with its id taken from
                        // the reply's commentId and with the reply author's code and name, then
                        // passes it to the outer listener.
                        logDetailReplyHepler.showReplyItemView(logDetailItemViewHolder.replayContaniner, c, new CommentListener() {
                            @Override
                            public void replyComment(LogFristApply.CommentData commentData1) {
                                if (commentListener != null){
                                    LogFristApply.CommentData replyCommentData = new LogFristApply.CommentData();
                                    replyCommentData.id = commentData1.commentId;
                                    replyCommentData.userCode = commentData1.userCode;
                                    replyCommentData.userName = commentData1.userName;
                                    commentListener.replyComment(replyCommentData);
                                }
                            }

                            @Override
                            public void deleteComment(String objId, String commentId) {

                            }
                        });
                    }
                }
                logDetailItemViewHolder.contentTv.setText(commentData.content);
            }
        }

    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Inflates one log_record_item1 row with the given text and appends it to the container. The
     * layout is inflated without a parent, so width MATCH_PARENT and height WRAP_CONTENT are set
     * explicitly.
     */
    private void addLogRecordItemViewHolder(String recordStr, LinearLayout insertLinearLayout) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(mContext).inflate(R.layout.log_record_item1, null);
        view.setLayoutParams(layoutParams);
        LogRecordItemViewHolder logRecordItemViewHolder = new LogRecordItemViewHolder(view);
        logRecordItemViewHolder.recordTv.setText(recordStr);
        insertLinearLayout.addView(view);
    }

    /**
     * Null data gives 0 items. Otherwise there is one body row plus one row per comment, so three
     * comments give 4 items and a missing or empty comment list gives 1.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        if (logFristDataObjectResponses != null && logFristDataObjectResponses.weeklyComments != null && logFristDataObjectResponses.weeklyComments.size() > 0) {
            size = logFristDataObjectResponses.weeklyComments.size();
        }
        if (logFristDataObjectResponses == null) {
            return 0;
        } else {
            return size + 1;
        }
    }

}
