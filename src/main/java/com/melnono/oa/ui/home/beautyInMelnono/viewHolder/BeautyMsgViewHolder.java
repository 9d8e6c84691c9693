/*
 * Holds the views of one message list row: a name label, a content area and its text, the image
 * views zan_iv, delete_iv and show_iv, a time label, a click area and a second text view. All nine
 * public fields are filled in the constructor through initView, so code using the holder can read
 * them right after creating it.
 */
package com.melnono.oa.ui.home.beautyInMelnono.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class BeautyMsgViewHolder extends BaseViewHolder {
    public TextView name_tv;
    public RelativeLayout content_rl;
    public TextView content_tv;
    public ImageView zan_iv;
    public TextView time_tv;
    public ImageView delete_iv;
    public ImageView show_iv;
    public LinearLayout click_ll;
    public TextView textContentTv;

    public BeautyMsgViewHolder(View view) {
        super(view);
        this.initView();
    }

    /**
     * Runs from the constructor; each cast must match the widget type in the inflated layout, or a
     * ClassCastException is thrown when the holder is created.
     */
    private void initView() {
        name_tv = (TextView) $$(R.id.name_tv);
        content_rl = (RelativeLayout) $$(R.id.content_rl);
        content_tv = (TextView) $$(R.id.content_tv);
        zan_iv = (ImageView) $$(R.id.zan_iv);
        time_tv = (TextView) $$(R.id.time_tv);
        delete_iv = (ImageView) $$(R.id.delete_iv);
        show_iv = (ImageView) $$(R.id.show_iv);
        click_ll = (LinearLayout) $$(R.id.click_ll);
        textContentTv = (TextView) $$(R.id.text_content_tv);
    }

}
