/*
 * RecyclerView adapter that shows each course category as a titled block: the header opens that
 * category's course list, and the body holds one inflated card per course. convert clears the
 * recycled body before rebuilding it, so cards never pile up across binds. Each card shows a
 * title, a study count, a recommend tag and a rounded cover, and opens the course details when
 * clicked.
 */
package com.alrerio.www.module_main.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hss01248.dialog.ScreenUtil;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.view.recyclerviewlib.CommonAdapter;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.course.ui.CourseInfoActivity;
import com.alrerio.www.module_main.course.ui.CourseMainActivity;
import com.alrerio.www.module_main.main.bean.HomeNewBean;

public class HomeNewCourseAdapter extends BaseQuickAdapter<HomeNewBean.CoureTypeBean, BaseViewHolder> {
    private CommonAdapter<HomeNewBean.CoureTypeBean.CoursesBean> mAdapter;

    public HomeNewCourseAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeNewBean.CoureTypeBean item) {
        helper.setText(R.id.text_title, item.title);
        helper.setOnClickListener(R.id.linear_course, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseMainActivity.start(mContext, item.id);
            }
        });


        LinearLayout group = (LinearLayout) helper.getView(R.id.linear_view);
        // Recycled holders still contain the previous category's cards, which would accumulate
        // without this clear.
        group.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(mContext);

        if (item.courses != null && item.courses.size() > 0) {

            for (int x = 0; x < item.courses.size(); x++) {
                View view1 = mInflater.inflate(R.layout.home_new_course_info,
                        null);
                ImageView ivCover = (ImageView) view1.findViewById(R.id.iv_cover);
                TextView mTvTitle = (TextView) view1.findViewById(R.id.text_title);
                TextView mTvStudy = (TextView) view1.findViewById(R.id.text_num);
                TextView mTvTuiJian = (TextView) view1.findViewById(R.id.text_tuijian);

                LinearLayout linearLayout = (LinearLayout) view1.findViewById(R.id.linear_course);

                mTvTitle.setText(item.courses.get(x).title);
                mTvStudy.setText(item.courses.get(x).studyNum + "人学习");
                // Only the exact string "1" shows the recommend tag; isRecommend must be non-null
                // because equals is called on it.
                if (item.courses.get(x).isRecommend.equals("1")) {
                    //推荐
                    mTvTuiJian.setVisibility(View.VISIBLE);
                } else {
                    mTvTuiJian.setVisibility(View.GONE);
                }
                GlideUtils.showRoundImage_new(mContext, item.courses.get(x).cover, R.drawable.course_image, ivCover, ScreenUtil.dip2px((float) 4.0));
                // Copies the loop index into a final local so the click listener can still read it
                // after the loop has moved on.
                final int i = x;
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // courseType "4" marks a training item, which the details screen opens in
                        // train mode.
                        boolean isTrain = item.courses.get(i).courseType.equals("4");
                        CourseInfoActivity.start(mContext, isTrain, item.courses.get(i).id);
                    }
                });
                // Weight 1 on every card makes the cards share the group's spare space equally
                // along its orientation.
                view1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));


                // Inserting at index x keeps the cards in the same order as item.courses.
                group.addView(view1, x);
            }

        }

    }
}
