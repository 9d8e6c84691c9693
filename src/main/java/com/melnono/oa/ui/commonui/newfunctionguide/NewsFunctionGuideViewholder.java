/*
 * Binds seven views of a guide layout by resource id inside the constructor: an image, the src_one
 * image, a close icon, a relative layout, the root layout, a robot image and a
 * CircleRelativeLayout. The root uses the same id, news_function_guideroot_root_rl, that
 * NewsFunctionGuideNewViewholder also looks up.
 */
package com.melnono.oa.ui.commonui.newfunctionguide;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.CircleRelativeLayout;

public class NewsFunctionGuideViewholder extends BaseViewHolder {
    public ImageView image;
    public ImageView srcOneIv;
    public ImageView closeIconIv;
    public RelativeLayout relaivelayout;
    public RelativeLayout newsFunctionGuiderootRootRl;
    public ImageView robotIv;
    public CircleRelativeLayout robot_ll;

    public NewsFunctionGuideViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        image = $$(R.id.image);
        srcOneIv = $$(R.id.src_one);
        closeIconIv = $$(R.id.close_icon_iv);
        relaivelayout = $$(R.id.relaivelayout);
        newsFunctionGuiderootRootRl = $$(R.id.news_function_guideroot_root_rl);
        robotIv = $$(R.id.robot_iv);
        robot_ll = $$(R.id.robot_ll);
    }
}
