/*
 * Binds a list of CourseExamBean entries to adapter-view rows and reuses inflated rows through a
 * ViewHolder kept in each view's tag. Each row shows the paper title and the pass rate. It also
 * shows a type label chosen by chapterId and an action button whose text and styling are chosen by
 * isPassed.
 */
package com.alrerio.www.module_main.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.commonality.bean.CourseExamBean;

import java.util.List;

/**
 * 描述：课程考试  班级任务
 */
public class CourseExamAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; getCount and getView read it on every call.
     */
    private List<CourseExamBean> mListBean;
    private Context mContext;

    public CourseExamAdapter(List<CourseExamBean> mListBean, Context mContext) {
        this.mListBean = mListBean;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mListBean.size();
    }

    @Override
    public Object getItem(int position) {
        return mListBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseExamAdapter.ViewHolder holder;
        // Inflates and caches the five TextViews only for a new row; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_item_couse_exam, null);
            holder.tv_paper_title = (TextView) convertView.findViewById(R.id.tv_paper_title);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.text_num = (TextView) convertView.findViewById(R.id.text_num);
            holder.text_look = (TextView) convertView.findViewById(R.id.text_look);
            holder.text_type = (TextView) convertView.findViewById(R.id.text_type);
            convertView.setTag(holder);
        } else {
            holder = (CourseExamAdapter.ViewHolder) convertView.getTag();
        }
        CourseExamBean bean = mListBean.get(position);
        // A chapterId of "0" marks a course exam, which hides the section title; any other value
        // marks section homework and shows it. Both branches set visibility because a recycled row
        // may carry the other state.
        if (bean.chapterId.equals("0")) {
            holder.tv_paper_title.setText(bean.paper_title);
            holder.tv_title.setVisibility(View.GONE);
            holder.text_type.setText("课程考试");

        } else {
            holder.tv_paper_title.setText(bean.paper_title);
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_title.setText(bean.title);
            holder.text_type.setText("小节作业");
        }
        holder.text_num.setText("合格率：" + bean.passRate);
        // An isPassed of "0" shows the answer button; any other value shows the report button.
        // Text, color and background are set in each branch so no styling carries over from a
        // recycled row.
        if (bean.isPassed.equals("0")) {
            holder.text_look.setText("作答");
            holder.text_look.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.text_look.setBackgroundResource(R.drawable.course_exam_btn_bg);
        } else {
            holder.text_look.setText("查看报告");
            holder.text_look.setBackgroundResource(R.drawable.task_info_bg);
            holder.text_look.setTextColor(mContext.getResources().getColor(R.color.COLOR4A88FB));

        }
        return convertView;
    }

    class ViewHolder {
        TextView text_num, text_look, tv_paper_title, tv_title, text_type;
    }
}
