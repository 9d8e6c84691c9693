/*
 * Holder with three parallel slots, each made of an image, a title, a tips text, a numtv text, a
 * LinearLayout and a num text, found by ids ending in 1, 2 and 3. The suffix ties the fields of
 * one slot together, so code binding slot 2 must use the fields ending in 2. All lookups happen
 * once in the constructor and every field is public.
 */
package com.melnono.oa.ui.home.work.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class IndexViewHolder extends BaseViewHolder {

    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    public TextView title1;
    public TextView title2;
    public TextView title3;
    public TextView tips1;
    public TextView tips2;
    public TextView tips3;
    public TextView numtv1;
    public TextView numtv2;
    public TextView numtv3;
    public LinearLayout ll1;
    public LinearLayout ll2;
    public LinearLayout ll3;
    /**
     * numtv and num are separate views with their own ids in each slot.
     */
    public TextView num1;
    public TextView num2;
    public TextView num3;


    public IndexViewHolder(View v) {
        super(v);
        initView();
    }

    private void initView() {
        image1 = ($$(R.id.image1));
        image2 = ($$(R.id.image2));
        image3 = ($$(R.id.image3));
        title1 = ($$(R.id.title1));
        title2 = ($$(R.id.title2));
        title3 = ($$(R.id.title3));
        tips1 = ($$(R.id.tips1));
        tips2 = ($$(R.id.tips2));
        tips3 = ($$(R.id.tips3));
        numtv1 = ($$(R.id.numtv1));
        numtv2 = ($$(R.id.numtv2));
        numtv3 = ($$(R.id.numtv3));
        ll1 = ($$(R.id.ll1));
        ll2 = ($$(R.id.ll2));
        ll3 = ($$(R.id.ll3));
        num1 = ($$(R.id.num1));
        num2 = ($$(R.id.num2));
        num3 = ($$(R.id.num3));
    }
}
