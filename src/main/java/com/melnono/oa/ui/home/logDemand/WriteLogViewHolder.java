/*
 * Holds the views of the log-type picker: a container, three option rows, a name label and a close
 * icon. All of them are looked up by id once, in the constructor. No click handling is set up
 * here.
 */
package com.melnono.oa.ui.home.logDemand;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class WriteLogViewHolder extends BaseViewHolder
{
    public RelativeLayout writeLogRl;
    public LinearLayout ribaoLl;
    public TextView name;
    public LinearLayout zhoubaoLl;
    public LinearLayout yuebaoLl;
    public ImageView closeIv;
    private Context context;
    public WriteLogViewHolder(View view,Context context)
    {
        super(view);

        this.context = context;
        initView();
    }

    private void initView()
    {

        writeLogRl =$$(R.id.write_log_rl);
        ribaoLl =$$(R.id.ribao_ll);
        name =$$(R.id.name);
        zhoubaoLl =$$(R.id.zhoubao_ll);
        yuebaoLl =$$(R.id.yuebao_ll);
        closeIv =$$(R.id.close_iv);
    }
}
