/*
 * Binds one course to a grid cell: the title, a study count with a suffix, a recommended tag and a
 * rounded cover image.
 */
package com.alrerio.www.module_main.course.adapter;

import android.view.View;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.main.bean.HomeNewBean;
import com.alrerio.www.module_main.utils.DimensUtils;
import com.alrerio.www.module_main.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 课程列表的格子：封面、标题、学习人数、推荐标记（与首页课程格子相同）。
 */
public class CourseListAdapter extends BaseQuickAdapter<HomeNewBean.CoureTypeBean.CoursesBean, BaseViewHolder> {

    public CourseListAdapter() {
        // Every cell inflates the same course-cell layout used for home-page courses.
        super(R.layout.home_new_course_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewBean.CoureTypeBean.CoursesBean item) {
        helper.setText(R.id.text_title, item.title);
        // studyNum is concatenated as is, so a null value is shown as the text "null" before the
        // suffix.
        helper.setText(R.id.text_num, item.studyNum + "人学习");
        // The tag is visible only when isRecommend equals "1"; null or any other value hides it.
        helper.getView(R.id.text_tuijian).setVisibility("1".equals(item.isRecommend) ? View.VISIBLE : View.GONE);
        // Loads the cover with course_image as the placeholder and 4 dp corners converted to
        // pixels for this device.
        GlideUtils.showRoundImage_new(mContext, item.cover, R.drawable.course_image,
                helper.getView(R.id.iv_cover), DimensUtils.dip2px(mContext, 4));
    }
}
