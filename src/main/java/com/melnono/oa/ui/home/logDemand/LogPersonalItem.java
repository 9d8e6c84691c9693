package com.melnono.oa.ui.home.logDemand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views for one selected person row. icon_tv holds a CircleImageView, and delete_iv is the row's
 * delete control.
 */
public class LogPersonalItem extends BaseViewHolder {
    public CircleImageView icon_tv;
    public TextView name_tv;
    public TextView top_title_tv;
    public ImageView delete_iv;
    public LogPersonalItem(View itemView) {
        super(itemView);
        initView();
    }

    private void initView(){
        top_title_tv=(TextView)$$(R.id.top_title_tv);
        icon_tv=(CircleImageView) $$(R.id.icon_tv);
        name_tv=(TextView)$$(R.id.name_tv);
        delete_iv=(ImageView)$$(R.id.delete_iv);
    }
}
