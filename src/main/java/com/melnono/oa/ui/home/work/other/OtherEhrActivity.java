/*
 * Shows a screen with no presenter whose single row opens RedAndWhiteGiftsActivity when it is
 * tapped. initControl runs after super.onCreate and reads otherEhrViewHolder, which only
 * initViewBean assigns, so the click listener depends on the holder already existing at that
 * point.
 */
package com.melnono.oa.ui.home.work.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts.RedAndWhiteGiftsActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class OtherEhrActivity extends BaseActivity {

    private OtherEhrViewHolder otherEhrViewHolder;
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_other_ehr;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // The holder is kept in a field because initControl needs it after creation.
        otherEhrViewHolder = new OtherEhrViewHolder(view);
        return otherEhrViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadViewBuilder) {
        // The header gets a back icon and a back label. Its middle title is fixed in code, and its
        // right-side text is hidden.
        mHeadViewBuilder.getBackImageView()
                .setImageResource(R.drawable.blue_back);
        mHeadViewBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("其他")
                .setRightTextInVisibility();
    }

    /**
     * This screen handles no event bus messages.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initControl();
    }

    private void initControl() {

        // Each tap starts a new RedAndWhiteGiftsActivity with no extras.
        otherEhrViewHolder.redWhiteLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OtherEhrActivity.this, RedAndWhiteGiftsActivity.class));
            }
        });
    }

}
