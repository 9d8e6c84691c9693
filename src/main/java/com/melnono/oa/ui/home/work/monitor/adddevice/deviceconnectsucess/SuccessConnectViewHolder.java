/*
 * Binds the next button, the preview surface and the loading text of the connect-success layout to
 * fields that the activity reads directly.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.deviceconnectsucess;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.live.LoadingTextView;

public class SuccessConnectViewHolder extends BaseViewHolder{
    Button btNext;
    SurfaceView surfaceView;
    LoadingTextView mPlayLoadingView;
    protected SuccessConnectViewHolder(View rootView) {
        super(rootView);
        // Runs the lookups in the constructor, so the fields are set as soon as the holder exists.
        initView();
    }

    void initView(){
        btNext=$$(R.id.play_next);
        mPlayLoadingView=$$(R.id.play_loading_view);
        surfaceView=$$(R.id.play_surface_view);
    }
}
