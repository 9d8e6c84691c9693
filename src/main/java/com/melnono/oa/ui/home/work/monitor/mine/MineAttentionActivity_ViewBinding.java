/*
 * Looks up each annotated view of a MineAttentionActivity in a root view and stores it in the
 * matching field. It clears those fields again on unbind. The one-argument constructor uses the
 * activity window's decor view as the root. unbind works once; clearing the target reference marks
 * that it has run.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class MineAttentionActivity_ViewBinding implements Unbinder {
    private MineAttentionActivity target;

    public MineAttentionActivity_ViewBinding(MineAttentionActivity target) {
        // Lookups that find no view with a given id fail, so the activity's layout must already
        // hold every id used below.
        this(target, target.getWindow().getDecorView());
    }

    public MineAttentionActivity_ViewBinding(MineAttentionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not of the given class;
        // the string names the field for that error.
        target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.ivTitleReturn, "field 'ivTitleReturn'", ImageView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
        target.llCityChoose = Utils.findRequiredViewAsType(source, R.id.llCityChoose, "field 'llCityChoose'", LinearLayout.class);
        target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
        // The underline views are typed as plain View, so only the presence check applies to them.
        target.viewLinePlace = Utils.findRequiredView(source, R.id.view_line_place, "field 'viewLinePlace'");
        target.llChoosePlace = Utils.findRequiredViewAsType(source, R.id.ll_choose_place, "field 'llChoosePlace'", LinearLayout.class);
        target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
        target.viewLineSite = Utils.findRequiredView(source, R.id.view_line_site, "field 'viewLineSite'");
        target.llChooseSite = Utils.findRequiredViewAsType(source, R.id.ll_choose_site, "field 'llChooseSite'", LinearLayout.class);
        target.vpShowAttention = Utils.findRequiredViewAsType(source, R.id.vp_show_attention, "field 'vpShowAttention'", ViewPager.class);
        target.searchContentLayout = Utils.findRequiredViewAsType(source, R.id.search_content_layout, "field 'searchContentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MineAttentionActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the check above catches any later call.
        this.target = null;

        // Nulls every bound field so the activity no longer holds references to these views.
        target.ivTitleReturn = null;
        target.tvAddr = null;
        target.llCityChoose = null;
        target.tvPlace = null;
        target.viewLinePlace = null;
        target.llChoosePlace = null;
        target.tvSite = null;
        target.viewLineSite = null;
        target.llChooseSite = null;
        target.vpShowAttention = null;
        target.searchContentLayout = null;
    }
}
