/*
 * ListView adapter for a home screen with two rows: a banner row with category shortcuts, and a
 * static offline-course row. getCount reports two rows whenever homeBean is non-null.
 * getItemViewType maps position 0 to the banner and every other position to the label layout, and
 * getView sends each position to the matching builder. The builders reuse the recycled view (the
 * banner row also reuses a holder kept in its tag) and rebind data and click listeners on each
 * call. Clicks open a web page for a banner link, the library screen, a course list for a fixed
 * category id, or course details.
 */
package com.alrerio.www.module_main.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.thefinestartist.finestwebview.FinestWebView;
import com.wb.baselib.phone.PhoneUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.course.ui.CourseInfoActivity;
import com.alrerio.www.module_main.course.ui.CourseMainActivity;
import com.alrerio.www.module_main.library.ui.LibraryActivity;
import com.alrerio.www.module_main.main.GlideImageLoader;
import com.alrerio.www.module_main.main.bean.HomeBean;
import com.alrerio.www.module_main.main.bean.HomeCourseBean2;
import com.alrerio.www.module_main.utils.GlideUtils;

import java.util.ArrayList;

@Deprecated
public class HomeAdapter extends BaseAdapter {
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_LABEL = 1;
    private static final int TYPE_COURSE = 2;
    private static final int BEAN_COUNT = 2;
    /**
     * Public and replaceable; the banner row reads it on every getView call, and a null value
     * makes getCount return 0.
     */
    public HomeBean homeBean = new HomeBean();
    public boolean hasDatas = true;
    private Context mContext;

    /**
     * Starts homeBean with an empty course list, so code that reads courseBean2.list finds a list
     * rather than null.
     */
    public HomeAdapter(Context context) {
        this.mContext = context;
        HomeCourseBean2 homeCourseBean2 = new HomeCourseBean2();
        homeCourseBean2.list = new ArrayList<>();
        homeBean.courseBean2 = homeCourseBean2;
    }


    @Override
    public int getCount() {
        if (homeBean == null) {
            return 0;
        }
        // Always two rows, banner and label, while data exists, no matter how many banners or
        // courses homeBean holds.
        return BEAN_COUNT;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_BANNER;
        }
        return TYPE_LABEL;
    }

    /**
     * Must cover every value getItemViewType returns, here 0 and 1, because ListView uses the type
     * as an index into its recycle bins.
     */
    @Override
    public int getViewTypeCount() {
        return BEAN_COUNT;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (getItemViewType(position) == TYPE_BANNER) {
            return showBanner(view, homeBean);
        }
        return showCourseLabel(view);
    }

    /**
     * 没有数据
     *
     * @param view
     * @param viewGroup
     * @return
     */
    private View showNoData(View view, ViewGroup viewGroup) {
        View view1 = view;
        if (view1 == null) {
            view1 = LayoutInflater.from(mContext).inflate(R.layout.main_item_nodata, viewGroup, false);
        }
        return view1;
    }

    /**
     * 更多课程
     *
     * @param view1
     * @param homeCourseBean2
     * @param position
     * @param viewGroup
     * @return
     */
    private View showCourse(View view1, HomeCourseBean2 homeCourseBean2, int position, ViewGroup viewGroup) {
        // Binds one course row from homeCourseBean2.list at the given position; it inflates the
        // row and caches a CourseViewHolder in the view tag only when no recycled view is passed.
        CourseViewHolder viewHolder;
        View view2 = view1;
        if (view1 == null) {
            viewHolder = new CourseViewHolder();
            view2 = LayoutInflater.from(mContext).inflate(R.layout.main_item_home_recycle, viewGroup, false);

            viewHolder.img = view2.findViewById(R.id.iv_img);
            viewHolder.tv_label = view2.findViewById(R.id.tv_label);
            viewHolder.iv_label = view2.findViewById(R.id.iv_label);
            viewHolder.title = view2.findViewById(R.id.tv_title);
            viewHolder.tv_2 = view2.findViewById(R.id.tv_2);
            viewHolder.tv_3 = view2.findViewById(R.id.tv_3);

            view2.setTag(viewHolder);
        } else {
            viewHolder = (CourseViewHolder) view1.getTag();
        }

        final HomeCourseBean2.HomeCourseEveBean bean = homeCourseBean2.list.get(position);
        GlideUtils.showRoundImage(mContext, bean.cover, R.drawable.course_image, viewHolder.img, 2);
        if (bean.is_certificate) {
            viewHolder.iv_label.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_label.setVisibility(View.INVISIBLE);
        }
        viewHolder.title.setText(bean.title);
        if ("course".equals(bean.type)) {
            viewHolder.tv_2.setText("主讲人: " + bean.teacher);
        } else {
            viewHolder.tv_2.setText("培训时间: " + bean.start_date + "-" + bean.end_date);
        }
        // Enrollment text: while seats remain it shows study_count plus the remaining count; when
        // none remain, course items show limit_num and other items show study_count.
        if (bean.surplus_num > 0) {
            viewHolder.tv_3.setText("已报名: " + bean.study_count + "人 (剩余" + bean.surplus_num + "名额)");
        } else {
            if ("course".equals(bean.type)) {
                viewHolder.tv_3.setText("已报名: " + bean.limit_num + "人");
            } else {
                viewHolder.tv_3.setText("已报名: " + bean.study_count + "人");
            }
        }

        // Label priority: an enrolled item (is_buy 1) always gets the blue enrolled label.
        // Otherwise only train items with a countdown of 3 or less get the red label; for example
        // "2" shows 剩2天 and "0" shows 即将结束, while a course with "2" or a train with "5" hides the
        // label.
        if (bean.is_buy == 1) {
            viewHolder.tv_label.setVisibility(View.VISIBLE);
            viewHolder.tv_label.setText("已报名");
            viewHolder.tv_label.setBackgroundResource(R.drawable.icon_label_blue);
        } else {
            if (TextUtils.isEmpty(bean.countdown)) {
                viewHolder.tv_label.setVisibility(View.GONE);
            } else {
                // countdown is expected to be a numeric string here, because Integer.parseInt
                // throws on any non-numeric text.
                int countDown = Integer.parseInt(bean.countdown);
                if (countDown <= 3 && "train".equals(bean.type)) {
                    viewHolder.tv_label.setVisibility(View.VISIBLE);
                    viewHolder.tv_label.setBackgroundResource(R.drawable.icon_label_red);
                    if (countDown < 1) {
                        viewHolder.tv_label.setText("即将结束");
                    } else {
                        viewHolder.tv_label.setText("剩" + countDown + "天");
                    }
                } else {
                    viewHolder.tv_label.setVisibility(View.GONE);
                }
            }
        }
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击跳转课程详情
                boolean isTrain = "train".equals(bean.type);
                // The train flag and the id, passed as a string, tell the details screen which
                // kind of item to load.
                CourseInfoActivity.start(mContext, isTrain, String.valueOf(bean.id));
            }
        });
        return view2;
    }

    private View showCourseLabel(View view) {
        View view1 = view;
        // Inflated without a parent, so the root layout parameters from the XML are not applied by
        // the list.
        if (view1 == null) {
            view1 = LayoutInflater.from(mContext).inflate(R.layout.main_fragment_home_offline, null);
        }
        return view1;
    }

    /**
     * 轮播图+分类标签
     *
     * @param view
     * @param bean
     * @return
     */
    private View showBanner(View view, final HomeBean bean) {
        BannerHolder viewHolder;
        View view1 = view;
        // A recycled view already carries its BannerHolder in the tag, so the findViewById lookups
        // run only on the first inflation.
        if (view1 == null) {
            viewHolder = new BannerHolder();
            view1 = LayoutInflater.from(mContext).inflate(R.layout.main_fragment_home_banner, null);
            viewHolder.banner = view1.findViewById(R.id.home_banner);

            viewHolder.newer = view1.findViewById(R.id.home_newer);
            viewHolder.backup = view1.findViewById(R.id.home_backup);
            viewHolder.senior = view1.findViewById(R.id.home_senior);
            viewHolder.teacher = view1.findViewById(R.id.home_teacher);
            viewHolder.business = view1.findViewById(R.id.home_business);
            viewHolder.knowledge = view1.findViewById(R.id.home_knowledge);

            view1.setTag(viewHolder);
        } else {
            viewHolder = (BannerHolder) view.getTag();
        }

        //轮播图
        if (bean != null && bean.banner != null && bean.banner.size() != 0) {
            viewHolder.banner.setVisibility(View.VISIBLE);

            // Collects each banner's image URL in list order; the Banner then pages through them
            // using GlideImageLoader.
            ArrayList<String> url = new ArrayList<>();
            for (int i = 0; i < bean.banner.size(); i++) {
                url.add(bean.banner.get(i).getUrl_banner_img());
            }
            viewHolder.banner.setImageLoader(new GlideImageLoader());
            viewHolder.banner.setImages(url);
            viewHolder.banner.setBannerAnimation(Transformer.DepthPage);
            //设置自动轮播，默认为true
            viewHolder.banner.isAutoPlay(true);
            viewHolder.banner.setDelayTime(5000);
            //设置指示器位置（当banner模式中有指示器时）
            viewHolder.banner.setIndicatorGravity(BannerConfig.CENTER);
            viewHolder.banner.start();
            viewHolder.banner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int i) {
                    // The click index is treated as one-based: position i reads entry i - 1. With
                    // three banners, i = 3 opens entry 2, and any i above the size returns early.
                    if (bean.banner == null || bean.banner.size() < i) return;
                    // Entries whose link is empty or the placeholder ### open nothing; any other
                    // link loads in an in-app web view with JavaScript on, the title taken from
                    // the page, and the URL hidden.
                    if (bean.banner.get(i - 1) != null && !TextUtils.isEmpty(bean.banner.get(i - 1).getLink()) && !"###".equals(bean.banner.get(i - 1).getLink())) {
                        new FinestWebView.Builder(mContext)
                                .titleDefault("正在加载...")
                                .updateTitleFromHtml(true)
                                .toolbarScrollFlags(5)
                                .iconDefaultColorRes(R.color.main_live_3c)
                                .showIconMenu(false)
                                .titleSizeRes(R.dimen.title2)
                                .webViewJavaScriptEnabled(true)
                                .progressBarHeight(PhoneUtils.newInstance().dip2px(mContext, 3.0F))
                                .progressBarColorRes(R.color.main_live_3c)
                                .titleColorRes(R.color.main_live_3c)
                                .toolbarColorRes(R.color.statusbar_color)
                                .statusBarColorRes(R.color.statusbar_color)
                                .backPressToClose(false)
                                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                                        R.anim.slide_left_in, R.anim.slide_right_out)
                                .showUrl(false)
                                .show(bean.banner.get(i - 1).getLink());
                    }
                }
            });
        } else {
            viewHolder.banner.setVisibility(View.GONE);
        }

        // The shortcut listeners are set again on every bind, replacing the previous ones; each
        // CourseMainActivity shortcut passes its own fixed category id string.
        viewHolder.knowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, LibraryActivity.class));
            }
        });
        viewHolder.newer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseMainActivity.start(mContext, "130");
            }
        });
        viewHolder.backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseMainActivity.start(mContext, "70");
            }
        });
        viewHolder.senior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseMainActivity.start(mContext, "131");
            }
        });
        viewHolder.teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseMainActivity.start(mContext, "134");
            }
        });
        viewHolder.business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseMainActivity.start(mContext, "58");
            }
        });
        return view1;
    }

    /**
     * Caches the banner row's views in its tag; knowledge opens the library, and the other
     * shortcuts open course lists.
     */
    class BannerHolder {
        Banner banner;
        TextView newer, backup, senior, teacher, business;
        TextView knowledge;
    }

    /**
     * Caches one course row's views between binds.
     */
    class CourseViewHolder {
        private ImageView img;
        private ImageView iv_label;
        private TextView title;
        private TextView tv_2;
        private TextView tv_3;
        private TextView tv_label;
    }
}
