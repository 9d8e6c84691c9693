/*
 * Fills RecyclerView rows from a list of HomeCourseEveBean with the same row layout and field
 * rules as the list-view adapter beside it. onCreateViewHolder inflates main_item_home_recycle and
 * MyMainViewHolder caches the child views. onBindViewHolder sets every image, visibility and text
 * for the item at the given position. It does so on each bind because holders are reused between
 * positions. Tapping a row starts CourseInfoActivity for that item.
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

@Deprecated
public class RvMainCourseAdapter extends RecyclerView.Adapter<RvMainCourseAdapter.MyMainViewHolder> {
    private Context mContext;
    /**
     * Kept by reference and must be non-null, since getItemCount and onBindViewHolder use it
     * without a check.
     */
    private List<HomeCourseEveBean> list;

    public RvMainCourseAdapter(Context context, List<HomeCourseEveBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public MyMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_home_recycle, parent, false);
        return new MyMainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyMainViewHolder holder, int position) {
        // Final so the click listener keeps this exact item after the holder is rebound elsewhere.
        final HomeCourseEveBean bean = list.get(position);
        GlideUtils.showRoundImage(mContext, bean.cover, R.drawable.course_image, holder.img, 2);
        if (bean.is_certificate) {
            holder.iv_label.setVisibility(View.VISIBLE);
        }else{
            holder.iv_label.setVisibility(View.INVISIBLE);
        }
        holder.title.setText(bean.title);
        if ("course".equals(bean.type)){
            holder.tv_2.setText("主讲人: "+bean.teacher);
        }else{
            // Non-course items join start_date and end_date with a hyphen, so null dates print as
            // "null".
            holder.tv_2.setText("培训时间: "+bean.start_date+"-"+bean.end_date);
        }
        // Example: study_count 8 and surplus_num 2 give "已报名: 8人 (剩余2名额)"; once surplus_num
        // reaches 0, a course shows limit_num and other types show study_count.
        if (bean.surplus_num>0){
            holder.tv_3.setText("已报名: "+bean.study_count+"人 (剩余"+bean.surplus_num+"名额)");
        }else{
            if ("course".equals(bean.type)){
                holder.tv_3.setText("已报名: "+bean.limit_num+"人");
            }else{
                holder.tv_3.setText("已报名: "+bean.study_count+"人");
            }
        }
        // A bought item always shows the blue "已报名" label, whatever its countdown.
        if (bean.is_buy==1){
            holder.tv_label.setVisibility(View.VISIBLE);
            holder.tv_label.setText("已报名");
            holder.tv_label.setBackgroundResource(R.drawable.icon_label_blue);
        }else{
            // countdown, when non-empty, must be an integer string or parseInt throws
            // NumberFormatException. Only unbought "train" items with at most 3 days get the red
            // label: "1" reads "剩1天", and "0" or below read "即将结束".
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
                // An empty or null countdown hides the label entirely, so no blank space is left
                // in the row.
                holder.tv_label.setVisibility(View.GONE);
            }
        }

            // Replaced on each bind; the type check makes isTrain true only for "train".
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
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets their contents.
     */
    class MyMainViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView tv_label;
        private ImageView iv_label;
        private TextView title;
        private TextView tv_2;
        private TextView tv_3;

        public MyMainViewHolder(View itemView) {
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
