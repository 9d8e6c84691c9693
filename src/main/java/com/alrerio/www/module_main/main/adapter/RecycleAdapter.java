/*
 * Binds HomeCourseEveBean items into RecyclerView rows built from main_item_home_recycle.
 * onCreateViewHolder inflates a row and ViewHolder looks up its child views once. onBindViewHolder
 * then fills them for each position: cover, certificate marker, title, lecturer or training
 * period, enrollment count and a status label. Each bind resets every visibility and text because
 * RecyclerView reuses holders across positions. A row tap opens CourseInfoActivity with the item's
 * id and whether it is a training.
 */
package com.alrerio.www.module_main.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.course.ui.CourseInfoActivity;
import com.alrerio.www.module_main.main.bean.HomeCourseBean2.HomeCourseEveBean;
import com.alrerio.www.module_main.utils.GlideUtils;

import java.util.List;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {
    private Context mContext;
    /**
     * May be null; getItemCount reports zero then, so onBindViewHolder is never reached with a
     * null list.
     */
    private List<HomeCourseEveBean> courseEveBeans;

    public RecycleAdapter(Context context, List<HomeCourseEveBean> list) {
        this.mContext = context;
        this.courseEveBeans = list;
    }

    /**
     * Every row uses the same layout, so viewType is not consulted.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_home_recycle, parent, false);
        return new ViewHolder(view);
    }
    private String originFormat="yyyy-MM-dd HH:mm:ss";
    private String desFormat="yyyy.MM.dd";
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
            // The bean is captured as final so the click listener below opens this position's item
            // even after later binds.
            final HomeCourseEveBean bean = courseEveBeans.get(position);
            GlideUtils.showRoundImage(mContext, bean.cover, R.drawable.course_image, holder.img, 2);
            // INVISIBLE keeps the certificate icon's space, while the status label below uses GONE
            // and gives its space up.
            if (bean.is_certificate) {
                holder.iv_label.setVisibility(View.VISIBLE);
            }else{
                holder.iv_label.setVisibility(View.INVISIBLE);
            }
            holder.title.setText(bean.title);
            if ("course".equals(bean.type)){
                holder.tv_2.setText("主讲人: "+bean.teacher);
            }else{
                // Trainings show the single start_end_date value as it arrives, without combining
                // separate dates.
                holder.tv_2.setText("培训时间: "+bean.start_end_date);
            }
            // Example: study_count 20 and surplus_num 0 give "已报名: 20人"; with surplus_num 5 the
            // text becomes "已报名: 20人 (剩余5名额)".
            if (bean.surplus_num>0){
                holder.tv_3.setText("已报名: "+bean.study_count+"人 (剩余"+bean.surplus_num+"名额)");
            }else{
                holder.tv_3.setText("已报名: "+bean.study_count+"人");
            }
        // is_buy equal to 1 takes priority: a blue "已报名" label replaces any countdown.
        if (bean.is_buy==1){
            holder.tv_label.setVisibility(View.VISIBLE);
            holder.tv_label.setText("已报名");
            holder.tv_label.setBackgroundResource(R.drawable.icon_label_blue);
        }else{
            // countdown must parse as an integer when non-empty, or parseInt throws
            // NumberFormatException. For an unbought "train" item, "3" shows a red "剩3天", "0"
            // shows "即将结束", and "4" or any course hides the label.
            if (!TextUtils.isEmpty(bean.countdown)){
                int dayNums=Integer.parseInt(bean.countdown);
                if (dayNums<=3&&"train".equals(bean.type)){
                    holder.tv_label.setVisibility(View.VISIBLE);
                    holder.tv_label.setBackgroundResource(R.drawable.icon_label_red);
                    if (dayNums<1){
                        holder.tv_label.setText("即将结束");
                    }else{
                        holder.tv_label.setText("剩"+dayNums+"天");
                    }
                }else{
                    holder.tv_label.setVisibility(View.GONE);
                }
            }else{
            holder.tv_label.setVisibility(View.GONE);
            }
        }

            // Setting the listener on each bind replaces the one left by the holder's previous
            // position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isTrain="train".equals(bean.type);
                    CourseInfoActivity.start(mContext,isTrain,String.valueOf(bean.id));
                }
            });
    }

    @Override
    public int getItemCount() {
        if (courseEveBeans == null) {
            return 0;
        }
        return courseEveBeans.size();
    }

    /**
     * Child views are resolved once in the constructor, so binding only sets their contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView tv_label;
        private ImageView iv_label;
        private TextView title;
        private TextView tv_2;
        private TextView tv_3;
        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_img);
            tv_label = itemView.findViewById(R.id.tv_label);
            iv_label = itemView.findViewById(R.id.iv_label);
            title = itemView.findViewById(R.id.tv_title);
            tv_2 = itemView.findViewById(R.id.tv_2);
            tv_3 = itemView.findViewById(R.id.tv_3);
        }
    }
}
