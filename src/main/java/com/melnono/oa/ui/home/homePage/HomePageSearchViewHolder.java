/*
 * Looks up the search screen's views once, when the holder is built, and keeps them as
 * package-visible fields that HomePageSearchActivity reads directly to attach listeners and change
 * visibility.
 */
package com.melnono.oa.ui.home.homePage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomePageSearchViewHolder extends BaseViewHolder {

    TagFlowLayout tagFlowLayout;
    LinearLayout searchLl;
    ImageView deleteIv;
    TextView cancelTv;
    LinearLayout lianxirenLl;
    LinearLayout gongnengLl;
    RelativeLayout lastSearchRl;

    protected HomePageSearchViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    /**
     * Each id must exist in activity_homepage_search with a matching view type, or the cast fails.
     */
    private void initView() {
        tagFlowLayout = (TagFlowLayout) $$(R.id.id_flowlayout);
        searchLl = (LinearLayout) $$(R.id.search_ll);
        deleteIv = (ImageView) $$(R.id.delete_iv);
        cancelTv = (TextView) $$(R.id.cancel_tv);
        lianxirenLl = (LinearLayout) $$(R.id.lianxiren_ll);
        gongnengLl = (LinearLayout) $$(R.id.gongneng_ll);
        lastSearchRl = (RelativeLayout) $$(R.id.last_search_rl);
    }
}
