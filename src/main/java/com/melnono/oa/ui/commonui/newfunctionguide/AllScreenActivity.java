/*
 * Shows a full-screen card image taken from the first fullScreen entry of a ThemeConfEntity passed
 * as the "value" extra. Tapping the image opens VideoListActivity with the card's url when one is
 * set, then closes this screen. The skip text and the back key close it too. Every close calls
 * finish and then overridePendingTransition(0,0), so the screen leaves without an animation.
 */
package com.melnono.oa.ui.commonui.newfunctionguide;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.HomeCardEntity;
import com.melnono.oa.manage.entity.entity.ThemeConfEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.video.VideoListActivity;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class AllScreenActivity extends BaseActivity {
    private AllScreenViewholder allScreenViewholder;
    /**
     * Read from the intent in onCreate and dereferenced in initControl, so the extra must be
     * present and its fullScreen list non-empty.
     */
    private ThemeConfEntity themeConfEntity;

    /**
     * Never filled in this class, so the skip handler's empty check always passes and a tap always
     * closes the screen.
     */
    private List<Integer> srcImageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeConfEntity = (ThemeConfEntity) getIntent().getSerializableExtra("value");
        // A transparent window background (colour 0) together with a transparent status bar lets
        // the image cover the whole screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setStatusLayout(Color.parseColor("#00000000"));
        initControl();
    }

    private void initControl() {
        HomeCardEntity homeCardEntity = themeConfEntity.fullScreen.get(0);
        GlideUtils.setNetImage(mContext,homeCardEntity.image,allScreenViewholder.image,R.drawable.image_placeholder);
        allScreenViewholder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A card without a url makes the image inert, and the screen then stays open until
                // skip or back is pressed.
                if(!TextUtils.isEmpty(homeCardEntity.url)){

                    Intent taskIntent = new Intent(AllScreenActivity.this, VideoListActivity.class);
                    taskIntent.putExtra("url", homeCardEntity.url);
                    // pageSign 30 is passed unchanged to VideoListActivity. The activity-card path
                    // of NewsFunctionGuideActivity sends the same value.
                    taskIntent.putExtra("pageSign", 30);
                    AllScreenActivity.this.startActivity(taskIntent);
                    // Finishing right after starting the video list removes this screen from the
                    // back stack, so pressing back in the video list does not return here.
                    finish();
                    overridePendingTransition(0,0);
                }
            }
        });
        allScreenViewholder.skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(srcImageList == null || srcImageList.size() ==0){
                    finish();
                    overridePendingTransition(0,0);
                }
            }
        });
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
    }

    @Override
    protected NewsFunctionGuidePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_all_screen;
    }
    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        allScreenViewholder = new AllScreenViewholder(rootView);
        return allScreenViewholder;
    }

    /**
     * Replaces the default back handling so that leaving by the back key also skips the exit
     * animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0,0);
        return;
    }
}
