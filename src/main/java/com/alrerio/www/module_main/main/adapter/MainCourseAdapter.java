/*
 * Supplies rows for a list-style view from a list of HomeCourseEveBean: a cover image, a
 * certificate marker, a title, a lecturer or training-period line, an enrollment count and an
 * optional status label. getView inflates main_item_home_recycle only when no recycled row is
 * offered. It caches the child views in a CourseViewHolder stored as the row's tag and reads them
 * back on reuse. Every visible property is set on each call because recycled rows would otherwise
 * keep the previous item's state. Tapping a row opens CourseInfoActivity for that row's item.
 */
package com.alrerio.www.module_main.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.course.ui.CourseInfoActivity;
import com.alrerio.www.module_main.main.bean.HomeCourseBean2.HomeCourseEveBean;
import com.alrerio.www.module_main.utils.GlideUtils;

import java.util.List;

@Deprecated
public class MainCourseAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference as given; it must be non-null, since getCount and getView read it without
     * a check.
     */
    private List<HomeCourseEveBean> list;
    public MainCourseAdapter(Context context, List<HomeCourseEveBean> list){
        this.mContext=context;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return  list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       final CourseViewHolder holder ;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its child views are looked up once, then kept in the tag for later calls.
        if (convertView==null){
            holder=new  CourseViewHolder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.main_item_home_recycle,parent,false);
            holder.img=convertView.findViewById(R.id.iv_img);
            holder.tv_label=convertView.findViewById(R.id.tv_label);
            holder.iv_label=convertView.findViewById(R.id.iv_label);
            holder.title=convertView.findViewById(R.id.tv_title);
            holder.tv_2=convertView.findViewById(R.id.tv_2);
            holder.tv_3=convertView.findViewById(R.id.tv_3);
            convertView.setTag(holder);
        }else{
            holder= (CourseViewHolder) convertView.getTag();
        }
        final HomeCourseEveBean bean=list.get(position);
        GlideUtils.showRoundImage(mContext,bean.cover,R.drawable.course_image,holder.img,2);
        // INVISIBLE keeps the certificate icon's space, so titles stay aligned whether or not an
        // item has a certificate.
        if (bean.is_certificate){
            holder.iv_label.setVisibility(View.VISIBLE);
        }else{
            holder.iv_label.setVisibility(View.INVISIBLE);
        }
        holder.title.setText(bean.title);
        // Only type "course" shows the lecturer; any other type, including null, shows start_date
        // and end_date joined by a hyphen.
        if ("course".equals(bean.type)){
        holder.tv_2.setText("主讲人: "+bean.teacher);
        }else{
            holder.tv_2.setText("培训时间: "+bean.start_date+"-"+bean.end_date);
        }
        // Example: study_count 16 and surplus_num 4 give "已报名: 16人 (剩余4名额)".
        if (bean.surplus_num>0){
            holder.tv_3.setText("已报名: "+bean.study_count+"人 (剩余"+bean.surplus_num+"名额)");
        }else{
            // With no slots left, a course shows limit_num rather than study_count; for example,
            // limit_num 30 reads "已报名: 30人".
            if ("course".equals(bean.type)){
                holder.tv_3.setText("已报名: "+bean.limit_num+"人");
            }else{
                holder.tv_3.setText("已报名: "+bean.study_count+"人");
            }
        }
        if (bean.is_buy==1){
            holder.tv_label.setVisibility(View.VISIBLE);
            holder.tv_label.setText("已报名");
            holder.tv_label.setBackgroundResource(R.drawable.icon_label_blue);
        }else{
            // A non-empty countdown must be an integer string, or parseInt throws
            // NumberFormatException. Worked values for an unbought "train" item: "2" gives a red
            // "剩2天", "0" or "-1" give "即将结束", and "5" hides the label.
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
        // The listener is replaced on every bind so a reused row opens the item now shown, not the
        // one it last held.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isTrain is true only for type "train"; every other type opens the details screen
                // as a course.
                boolean isTrain="train".equals(bean.type);
                CourseInfoActivity.start(mContext,isTrain,String.valueOf(bean.id));
            }
        });
        return convertView;
    }
    /**
     * Caches the row's child views so that findViewById runs once per inflated row.
     */
    class CourseViewHolder{
        private ImageView img;
        private TextView tv_label;
        private ImageView iv_label;
        private TextView title;
        private TextView tv_2;
        private TextView tv_3;
    }
}
