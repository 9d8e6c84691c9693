/*
 * Holds the playback screen's views, each looked up once by layout id through $$ in the
 * constructor. BackPlayActivity reads these public fields to load the cover image, wire the play
 * and copy clicks, and show the playback link.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.playback;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class PlayBackViewholder extends BaseViewHolder {
    public RelativeLayout playBackImageRl;
    public ImageView playIconIv;
    public TextView copyBtnTv;
    public TextView backPlayUrlTv;
    public ImageView playIconBgIv;



    public PlayBackViewholder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        playBackImageRl = $$(R.id.play_back_image_rl);
        playIconIv = $$(R.id.play_icon_iv);
        copyBtnTv = $$(R.id.copy_btn_tv);
        backPlayUrlTv = $$(R.id.back_play_url_tv);
        playIconBgIv = $$(R.id.play_icon_bg_iv);
    }
}
