package com.baijiayun.groupclassui.window.toolbox.answerer;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.baijiahulian.common.cropperv2.uikit.CircleColorView;
import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.base.CommonAdapter;
import com.baijiayun.groupclassui.base.ViewHolder;
import com.baijiayun.livecore.models.LPUserAnswerDetail;
import com.baijiayun.livecore.utils.CommonUtils;

import java.util.List;

public class AnswererDetailAdapter extends CommonAdapter<LPUserAnswerDetail> {
    public AnswererDetailAdapter(Context context,List<LPUserAnswerDetail> mDatas) {
        super(context, R.layout.bjy_group_item_answerer_record, mDatas);
    }

    @Override
    public void convert(ViewHolder helper, LPUserAnswerDetail item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvSelected = helper.getView(R.id.tv_selected);
        View rl_layout_group = helper.getView(R.id.rl_layout_group);
        TextView tv_group_name = helper.getView(R.id.tv_group_name);
        CircleColorView view_group_color = helper.getView(R.id.view_group_color);
        // The group row is shown only when the user has a group item and a non-zero groupId.
        // Color.parseColor throws IllegalArgumentException if the color string cannot be parsed.
        if (item.user.groupItem != null && item.user.groupId != 0) {
            rl_layout_group.setVisibility(View.VISIBLE);
            tv_group_name.setText(item.user.groupItem.name);
            view_group_color.setColor(Color.parseColor(item.user.groupItem.color));
        } else {
            rl_layout_group.setVisibility(View.GONE);
        }

        tvTitle.setText(CommonUtils.getEncodePhoneNumber(item.user.name));

        tvTime.setText(getTimeString(item.timeUsed));

        tvSelected.setText(getChoices(item.choices));
    }

    /**
     * time is in seconds. 125 gives "用时：02:05". 0 gives "00:00" with no prefix. Minutes above 99
     * print all their digits.
     */
    private String getTimeString(long time) {
        StringBuilder sb = new StringBuilder();

        long min = time / 60;
        long second = time % 60;
        if (time!=0){
            sb.append("用时：");
        }
        sb.append(min > 9 ? "" : "0");

        sb.append(min);

        sb.append(":");

        sb.append(second > 9 ? "" : "0");

        sb.append(second);

        return sb.toString();
    }

    /**
     * A null or empty array returns the not-selected text. Otherwise choices are joined in order,
     * each followed by a space, including a trailing one after the last.
     */
    private String getChoices(String[] choices) {

        if (choices==null || choices.length == 0) {
            return "未选择";
        }
        StringBuilder sb = new StringBuilder();
        for (String choice : choices) {
            sb.append(choice);
            sb.append(" ");
        }
        return sb.toString();
    }
}
