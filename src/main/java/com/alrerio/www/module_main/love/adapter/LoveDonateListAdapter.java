/*
 * Builds one donation-activity entry per LoveDonateDate for a LinearLayoutBaseAdapter container.
 * Each entry shows the title, the participant count, a status icon and a Picasso image with
 * rounded corners. Every getView call inflates a fresh main_lovedonate_item view and looks up its
 * widgets again.
 */
package com.alrerio.www.module_main.love.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.bean.LoveDonateDate;
import com.alrerio.www.module_main.utils.PicassoRoundTransform;

import java.util.List;

public class LoveDonateListAdapter extends LinearLayoutBaseAdapter {

    private TextView tv_love_actname;
    private TextView tv_love_num;
    private TextView tv_icon;
    private ImageView img_love_act;
    private LoveDonateDate data;
    private Context mcontext;
    public LoveDonateListAdapter(Context context, List<?> list) {
        super(context, list);
        this.mcontext=context;
    }
    @Override
    public View getView(int i) {
        // Because a new view is made on every call, no state carries over from an earlier entry.
        View view = getLayoutInflater().inflate(R.layout.main_lovedonate_item,null);
        data = (LoveDonateDate)getItem(i);
        tv_love_actname = (TextView) view.findViewById(R.id.tv_love_actname);
        tv_love_num = (TextView)view.findViewById(R.id.tv_love_num);
        tv_icon = (TextView)view.findViewById(R.id.tv_icon);
        img_love_act = (ImageView)view.findViewById(R.id.img_love_act);
        tv_love_actname.setText(data.getTitle());
        // The count gets the 人 suffix, e.g. 8 becomes "8人".
        tv_love_num.setText(data.getSub_person_count()+"人");
        // Only status "2" changes the icon; otherwise it keeps the visibility set in the layout.
        if (data.getStatus().equals("2")) {
            tv_icon.setVisibility(View.VISIBLE);
        }
        // The corner radius comes from the rect_scrollview dimension, and love_up serves as both
        // placeholder and error image.
        Picasso.with(mcontext).load(data.getImage()).error(R.drawable.love_up).placeholder(R.drawable.love_up).transform(new PicassoRoundTransform(mcontext,mcontext.getResources().getDimensionPixelOffset(R.dimen.rect_scrollview))).into(img_love_act);
        return view;
    }
}
