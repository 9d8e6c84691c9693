/*
 * Displays a list of comment and like entries, one row each. Each row shows the actor's name,
 * either the comment text or a like icon, a thumbnail or the text of the content acted on, and a
 * timestamp. setDeptmentResponses swaps in the data and redraws every row. A tap on a row reports
 * the entry id through ClickActionListener.toDetail. A confirmed delete goes to deletePingLun or
 * deleteZan, depending on whether the entry has operatorTxt. The Context given to the constructor
 * must be an AppCompatActivity, because the delete dialog casts it to one.
 */
package com.melnono.oa.ui.home.beautyInMelnono.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoDataObjectResponse;
import com.melnono.oa.ui.home.beautyInMelnono.viewHolder.BeautyMsgViewHolder;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.wb.baselib.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class BeautyMsgAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setDeptmentResponses stores the caller's list by
     * reference.
     */
    private List<BeautyInMelnoNoDataObjectResponse.FieldData> fieldDatas = new ArrayList<>();
    private Context context;

    /**
     * Returned by getItemViewType for every row; onCreateViewHolder ignores the view type and
     * always inflates beauty_msg_item.
     */
    private int type = -1;

    /**
     * Returns the live backing list, so changes made through it only show after a notify call.
     */
    public List<BeautyInMelnoNoDataObjectResponse.FieldData> getFieldDatas() {
        return fieldDatas;
    }

    public BeautyMsgAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        View view = LayoutInflater.from(context).inflate(R.layout.beauty_msg_item, parent, false);
        baseViewHolder = new BeautyMsgViewHolder(view);

        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Holders of any other class are left unbound.
        if (holder instanceof BeautyMsgViewHolder) {
            BeautyMsgViewHolder viewHolder = (BeautyMsgViewHolder) holder;
            BeautyInMelnoNoDataObjectResponse.FieldData fieldData = fieldDatas.get(position);
            // When operatorId equals userId, the row shows areaName, or roleName if areaName is
            // empty; otherwise it shows operatorName.
            if (fieldData.operatorId.equals(fieldData.userId)) {
                if (StringUtils.isHaveStringValue(fieldData.areaName)) {
                    viewHolder.name_tv.setText(fieldData.areaName);
                } else {
                    viewHolder.name_tv.setText(fieldData.roleName);
                }
            } else {
                viewHolder.name_tv.setText(fieldData.operatorName);
            }
            // A non-empty operatorTxt marks a comment: the like icon is hidden and the delete icon
            // is always shown. An empty one marks a like.
            if (StringUtils.isHaveStringValue(fieldData.operatorTxt)) {
                //有文字则是 评论
                viewHolder.zan_iv.setVisibility(View.GONE);
                viewHolder.content_tv.setVisibility(View.VISIBLE);
                SpannableString spannableString = null;
                if (fieldData.replyName != null) {
                    // When the reply target is the current user's staffNo, replyName is
                    // overwritten in the entry itself, so later binds of this entry also show "你".
                    if (fieldData.replyCode.equals(BeanManager.getInstance().getUserInfo().staffNo)) {
                        fieldData.replyName = "你";
                    }
                    String contentStr = "回复" + fieldData.replyName + ":" + fieldData.operatorTxt;
                    spannableString = new SpannableString(contentStr);
                    int nameLength = fieldData.replyName.length();
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4B89FC"));
                    // The span skips the two-character "回复" prefix and covers only the name. For
                    // example, replyName "你" gives "回复你:…", and the span [2,3) colours just "你".
                    spannableString.setSpan(foregroundColorSpan, 2, nameLength + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    spannableString = new SpannableString(fieldData.operatorTxt);
                }

                viewHolder.content_tv.setText(spannableString);
                viewHolder.delete_iv.setVisibility(View.VISIBLE);
            } else {
                // For a like, deletion is offered only when operatorId equals userId.
                if (fieldData.operatorId.equals(fieldData.userId)) {
                    //自己的点赞
                    viewHolder.delete_iv.setVisibility(View.VISIBLE);
                } else {
                    //不是自己的点赞
                    viewHolder.delete_iv.setVisibility(View.GONE);
                }

                viewHolder.zan_iv.setVisibility(View.VISIBLE);
                viewHolder.content_tv.setVisibility(View.GONE);
            }
            // A non-empty photoOne shows a rounded image with radius 12 and icon_default_comment
            // as its placeholder; otherwise the content text is shown instead.
            if (StringUtils.isHaveStringValue(fieldData.photoOne)) {
                //有图片
                viewHolder.show_iv.setVisibility(View.VISIBLE);
                viewHolder.textContentTv.setVisibility(View.GONE);
                GlideUtils.showRoundImage(context, fieldData.photoOne, R.drawable.icon_default_comment, viewHolder.show_iv, 12);
            } else {
                //显示文字
                viewHolder.show_iv.setVisibility(View.GONE);
                viewHolder.textContentTv.setVisibility(View.VISIBLE);
                viewHolder.textContentTv.setText(fieldData.content);
            }
            // The entry is put in the view's tag, so the click handler reads it from the clicked
            // view rather than from a captured position.
            viewHolder.delete_iv.setTag(fieldData);
            viewHolder.delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BeautyInMelnoNoDataObjectResponse.FieldData fieldData = (BeautyInMelnoNoDataObjectResponse.FieldData) v.getTag();
                    AlertDialogUtils.showAlertTwoBTDialog((AppCompatActivity) context, "是否需要删除该内容?", new AlertDialogUtils.AlerDialogListener() {
                        @Override
                        public void pressCommit() {
                            // With no listener set, confirming the dialog does nothing.
                            if (clickActionListener != null) {
                                // Uses the same operatorTxt test as binding to decide between a
                                // comment and a like. Comment deletion also passes messageId.
                                if (StringUtils.isHaveStringValue(fieldData.operatorTxt)) {
                                    clickActionListener.deletePingLun(fieldData.id, fieldData.messageId);
                                } else {
                                    clickActionListener.deleteZan(fieldData.id);
                                }
                            }
                        }

                        @Override
                        public void pressCancel() {

                        }
                    });

                }
            });

            viewHolder.time_tv.setText(TimeUtils.timeStampToYMDHM(fieldData.operatorTime));
            //给点击整块范围加上监听
            viewHolder.click_ll.setTag(fieldData.id);
            // The id placed in the tag above is cast back to Long when the row is tapped.
            viewHolder.click_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickActionListener != null) {
                        clickActionListener.toDetail((Long) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * Keeps the caller's list rather than a copy and redraws every row.
     */
    public void setDeptmentResponses(List<BeautyInMelnoNoDataObjectResponse.FieldData> deptmentResponses) {
        this.fieldDatas = deptmentResponses;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fieldDatas.size();
    }

    @Override
    public int getItemViewType(int position) {

        return type;
    }


    private ClickActionListener clickActionListener;

    public ClickActionListener getClickActionListener() {
        return clickActionListener;
    }

    public void setClickActionListener(ClickActionListener clickActionListener) {
        this.clickActionListener = clickActionListener;
    }

    /**
     * Callbacks for row taps and confirmed deletions; ids come from the bound FieldData.
     */
    public interface ClickActionListener {
        public void toDetail(Long id);

        public void deletePingLun(Long id, Long messageId);

        public void deleteZan(Long id);
    }
}
