/*
 * Holds the views of the overlay layout, looking each one up by resource id in the constructor, so
 * every field is set once the holder exists. NewsFunctionGuideNewActivity uses the fields in two
 * groups, one panel at a time. The first group is the annual card: header and footer images,
 * avatar, name, description, year, month and day texts, plus closeIv, shareLl, saveLl and operaLl.
 * The second is the advert panel: adIv plus close1Iv, share1Ll, save1Ll and opera1Ll. The root
 * layout is the backdrop the activity colours, listens on and captures.
 */
package com.melnono.oa.ui.commonui.newfunctionguide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class NewsFunctionGuideNewViewholder extends BaseViewHolder {
    public ImageView headIv;
    public ImageView bottomIv;
    public ImageView closeIv;
    public ImageView personIconIv;
    public TextView personNameTv;
    public TextView personContentTv;
    public LinearLayout shareLl;
    public LinearLayout saveLl;
    public LinearLayout operaLl;
    public LinearLayout opera1Ll;
    public RelativeLayout yearRl;
    public RelativeLayout imageRl;
    public ImageView adIv;
    public ImageView close1Iv;
    public LinearLayout share1Ll;
    public LinearLayout save1Ll;
    public RelativeLayout newsFunctionGuiderootRootRl;
    public TextView yearTv;
    public TextView monthTv;
    public TextView dayTv;

    /**
     * initView runs inside the constructor after super(view), so callers never see a holder with
     * unset fields.
     */
    public NewsFunctionGuideNewViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        headIv = $$(R.id.head_iv);
        bottomIv = $$(R.id.bottom_iv);
        closeIv = $$(R.id.close_iv);
        personIconIv = $$(R.id.person_icon_iv);
        personNameTv = $$(R.id.person_name_tv);
        personContentTv = $$(R.id.person_content_tv);
        shareLl = $$(R.id.share_ll);
        saveLl = $$(R.id.save_ll);
        operaLl = $$(R.id.opera_ll);
        yearRl = $$(R.id.year_rl);
        imageRl = $$(R.id.image_rl);
        adIv = $$(R.id.ad_iv);
        close1Iv = $$(R.id.close1_iv);
        share1Ll = $$(R.id.share1_ll);
        save1Ll = $$(R.id.save1_ll);
        opera1Ll = $$(R.id.opera1_ll);
        newsFunctionGuiderootRootRl = $$(R.id.news_function_guideroot_root_rl);
        yearTv = $$(R.id.year_tv);
        monthTv = $$(R.id.month_tv);
        dayTv = $$(R.id.day_tv);
    }
}
