/*
 * View holder used by VedioForBeijingActivity. Its constructor looks up each public field by
 * layout id, and the activity reads these fields directly to pick a player, set visibility and
 * attach listeners.
 */
package com.melnono.oa.ui.commonui.newfunctionguide.gsyVedio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.CircleRelativeLayout;

public class VideoholderForBeijing extends BaseViewHolder {
    /**
     * Inline player, bound to player1 rather than the id Videoholder uses, and typed as
     * StandardGSYVideoPlayerForBeiJing.
     */
    public StandardGSYVideoPlayerForBeiJing videoPlayer;

    public RelativeLayout playerRl;

    public ImageView robotIv;

    public CircleRelativeLayout circleRelativeLayout;

    public TextView intoActionTv;

    public ImageView closeIconIv;

    public StandardGSYVideoPlayerForBeiJing player_full_screen;

    public ImageView full_close;
    public TextView full_into_action_tv;
    public RelativeLayout full_screen_rl;
    /**
     * Only this holder has the skip, action-image and cover fields. The activity shows or hides
     * them depending on whether the card has a url or a cover.
     */
    public TextView skipClose1;
    public ImageView fullIntoActionIv;
    public ImageView coverIv;

    public VideoholderForBeijing(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        videoPlayer = $$(R.id.player1);
        playerRl = $$(R.id.player_rl);
        robotIv = $$(R.id.robot_iv);
        circleRelativeLayout = $$(R.id.robot_ll);
        intoActionTv = $$(R.id.into_action_tv);
        closeIconIv = $$(R.id.close_icon_iv);
        skipClose1 = $$(R.id.skip_close1);
        fullIntoActionIv = $$(R.id.full_into_action_iv);
        player_full_screen = $$(R.id.player_full_screen1);
        full_close = $$(R.id.full_close);
        full_into_action_tv = $$(R.id.full_into_action_tv);
        full_screen_rl = $$(R.id.full_screen_rl);
        coverIv = $$(R.id.cover_iv);
    }
}
