/*
 * Builds the views for log comment replies and colours "@name" mentions in text. showReplyItemView
 * inflates one reply row per call, fills it from a CommentData and adds it to the given parent,
 * sending taps on the reply text to the CommentListener. textViewShowAction splits text on "@" and
 * rebuilds it in a SpannableStringBuilder, giving each mention a blue colour span.
 */
package com.melnono.oa.ui.home.logDemand.hepler;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module_employees_world.shoot.record.ScreenUtils;
import com.melnono.oa.R;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.ui.home.logDemand.LogDetailAdapter;
import com.melnono.oa.ui.home.logDemand.LogRecordReplyItemViewHolder;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.utils.GlideUtils;

public class LogDetailReplyHepler {

    /**
     * Used both for inflating layouts and for the dp-to-pixel conversion.
     */
    private Context mContent;

    public LogDetailReplyHepler(Context context){
        this.mContent=context;
    }

    public void showReplyItemView(LinearLayout parentView, LogFristApply.CommentData commentData, LogDetailAdapter.CommentListener commentListener){
         // The row is inflated without a parent, so its layout params are set by hand before it is
         // added.
         View view = LayoutInflater.from(mContent).inflate(R.layout.log_detail_reply_item,null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        // The 10 dp bottom margin is turned into pixels for this screen, spacing consecutive
        // replies apart.
        layoutParams.bottomMargin= ScreenUtils.dip2px(mContent,10);
        view.setLayoutParams(layoutParams);
        LogRecordReplyItemViewHolder logRecordReplyItemViewHolder=new LogRecordReplyItemViewHolder(view);
        GlideUtils.setNetImage(mContent,commentData.userImg,logRecordReplyItemViewHolder.replayAvatarImg);
        logRecordReplyItemViewHolder.replayUsernameTv.setText(commentData.userName+" 回复"+commentData.replyName);
        // createTime arrives as a string of the epoch timestamp; Long.parseLong throws
        // NumberFormatException if it is not numeric.
        logRecordReplyItemViewHolder.replayTimeTv.setText(TimeUtils.timeStampToYMDHM(Long.parseLong(commentData.createTime)));
        logRecordReplyItemViewHolder.replayContentTv.setText(commentData.content);
        // The comment is kept as the view's tag, so the click handler reads the data from the
        // clicked view itself.
        logRecordReplyItemViewHolder.replayContentTv.setTag(commentData);
        logRecordReplyItemViewHolder.replayContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFristApply.CommentData commentData= (LogFristApply.CommentData)v.getTag();
                // With a null listener, tapping the reply does nothing.
                if(commentListener!=null){
                    commentListener.replyComment(commentData);
                }
            }
        });
        parentView.addView(view);
    }


    public void textViewShowAction(TextView textView,String content){
        if(content.contains("@")){
            try{
                // Example: "hi @Tom thanks" splits into ["hi ", "Tom thanks"]; the first piece is
                // added as plain text, and the second becomes a blue "@Tom " followed by "thanks".
                String []splitStrs=content.split("@");
                int splitStrLen=splitStrs.length;
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                for(int i=0;i<splitStrLen;i++){
                    String splitItem=splitStrs[i];
                    if(splitItem!=null){
                        // Pieces after the first began right after an "@", so the text up to their
                        // first space is treated as the mentioned name.
                        if(i>0&&splitItem.contains(" ")){
                            String []splitStrs2=splitItem.split(" ");
                            if(splitStrs2!=null){
                                int splitStrs2Len=splitStrs2.length;
                                for(int j=0;j<splitStrs2Len;j++){
                                    if(j==0){
                                        // The span runs from the builder's length before the
                                        // append to that length plus the mention's length,
                                        // covering exactly "@name ".
                                        int startIndex=stringBuilder.length();
                                        String str="@"+splitStrs2[0]+" ";
                                        int endIndex=startIndex+str.length();
                                        stringBuilder.append(str);
                                        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4A88FB")), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    }else if(j==1){
                                        // For j == 1 the whole rest of the piece after the first
                                        // space is added at once, so later j values must add
                                        // nothing or words would repeat.
                                        stringBuilder.append(splitItem.substring(splitItem.indexOf(" ")+1));
                                    }
                                }
                            }

                        }else{//首段或片段中没有空格，原样追加
                            stringBuilder.append(splitItem);
                        }
                    }
                }
                // If an exception is thrown while building, it is swallowed and the TextView keeps
                // its earlier text.
                textView.setText(stringBuilder);
            }catch (Exception e){
            }
        }else{//没有@符号
            textView.setText(content);
        }
    }
}
