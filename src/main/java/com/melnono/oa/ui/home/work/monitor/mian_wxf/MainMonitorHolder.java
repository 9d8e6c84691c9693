/*
 * Holds the views of the monitoring screen layout as public fields, which MainMonitorActivity
 * reads and wires directly.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MainMonitorHolder extends BaseViewHolder {
    public TextView tvAddr;
    private Context mContext;
    public RelativeLayout rlMainActivity;
    public LinearLayout llPlace;
    public TextView tvTitle;
    public LinearLayout llRoom;
    public LinearLayout llMine;
    public LinearLayout llCityChoose;
    public FrameLayout frCountView;
    public ImageView ivRoom;
    public ImageView ivMine;
    public ImageView ivPlace;
    public ImageView ivSearch;
    public ImageView ivMap;
    public ImageView ivTitleReturn;

    /**
     * Keeps the context and fills every view field before the constructor returns. The holder is
     * therefore usable as soon as initViewBean creates it, and the activity's onClick switch
     * relies on these same ids.
     */
    protected MainMonitorHolder(View contentView, Context context) {
        super(contentView);
        mContext = context;

        initView();
    }

    /**
     * Each field is paired with the layout id of the same name. The tab containers and icons,
     * address and title texts, search, map and return buttons, and the fragment container all come
     * from here.
     */
    private void initView() {
        tvAddr = $$(R.id.tvAddr);
        rlMainActivity = $$(R.id.rlMainActivity);
        llPlace = $$(R.id.llPlace);
        tvTitle = $$(R.id.tvTitle);
        llRoom = $$(R.id.llRoom);
        llMine = $$(R.id.llMine);
        llCityChoose=$$(R.id.llCityChoose);
        frCountView=$$(R.id.frCountView);
        ivRoom=$$(R.id.ivRoom);
        ivMine=$$(R.id.ivMine);
        ivPlace=$$(R.id.ivPlace);
        ivSearch=$$(R.id.ivSearch);
        ivMap=$$(R.id.ivMap);
        ivTitleReturn=$$(R.id.ivTitleReturn);

    }
}
