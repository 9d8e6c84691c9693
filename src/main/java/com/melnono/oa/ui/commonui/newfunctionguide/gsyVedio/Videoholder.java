/*
 * View holder for the standard player layout. The constructor looks up each public field by its
 * layout id, giving callers direct access to the inline player, a second full-screen player with
 * its container, the robot badge, and the close and action controls.
 */
package com.melnono.oa.ui.commonui.newfunctionguide.gsyVedio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.CircleRelativeLayout;

public class Videoholder extends BaseViewHolder {

    public StandardGSYVideoPlayer videoPlayer;

    public RelativeLayout playerRl;

    public ImageView robotIv;
    public CircleRelativeLayout circleRelativeLayout;

    public TextView intoActionTv;
    public ImageView closeIconIv;


    /**
     * Second player bound to the full-screen container; callers choose between it and videoPlayer.
     */
    public StandardGSYVideoPlayer player_full_screen;

    public ImageView full_close;
    public TextView full_into_action_tv;
    public RelativeLayout full_screen_rl;

    public Videoholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView(){
        videoPlayer=$$(R.id.player);
        playerRl=$$(R.id.player_rl);
        robotIv=$$(R.id.robot_iv);
        circleRelativeLayout=$$(R.id.robot_ll);
        intoActionTv=$$(R.id.into_action_tv);
        closeIconIv=$$(R.id.close_icon_iv);
        player_full_screen=$$(R.id.player_full_screen);
        full_close=$$(R.id.full_close);
        full_into_action_tv=$$(R.id.full_into_action_tv);
        full_screen_rl=$$(R.id.full_screen_rl);
    }
}
