package com.melnono.oa.ui.home.logDemand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of one message row. totalView is the row root itself, the same view passed to the
 * constructor.
 */
public class LogMsgItemViewHolder extends BaseViewHolder {
    public View totalView;
    public TextView timeTv;
    public CircleImageView iconCiv;
    public ImageView editIv;
    public TextView nameTv;
    public TextView recordTimeTv;
    public LinearLayout insert1ll,insert2ll,insert3ll;
    public LinearLayout reportToLl;
    public TextView titleTv,dbTitleTv,unreadTv;
    public TextView contentTv;
    public LinearLayout reportLl;
    public TextView dataTv;
    public RelativeLayout reportContentLl;

    public LogMsgItemViewHolder(View itemView) {
        super(itemView);
        totalView=itemView;
        initView();
    }

    /**
     * Each cast must match the widget type at that id in the row layout; otherwise a
     * ClassCastException is thrown while the holder is built.
     */
    private void initView(){
        timeTv=(TextView)$$(R.id.time_tv);
        iconCiv=(CircleImageView)$$(R.id.icon_civ);
        editIv=(ImageView)$$(R.id.edit_iv);
        nameTv=(TextView)$$(R.id.name_tv);
        recordTimeTv=(TextView)$$(R.id.record_time_tv);
        insert1ll=(LinearLayout)$$(R.id.insert_1_ll);
        insert2ll=(LinearLayout)$$(R.id.insert_2_ll);
        insert3ll=(LinearLayout)$$(R.id.insert_3_ll);
        reportToLl=(LinearLayout)$$(R.id.report_to_ll);
        titleTv=(TextView)$$(R.id.title_tv);
        dbTitleTv=(TextView) $$(R.id.db_title_tv);
        unreadTv=(TextView)$$(R.id.unread_tv);
        contentTv=(TextView)$$(R.id.content_tv);
        reportLl=(LinearLayout)$$(R.id.report_ll);
        dataTv=(TextView)$$(R.id.data_tv);
        reportContentLl=(RelativeLayout)$$(R.id.report_content_ll);
    }


}
