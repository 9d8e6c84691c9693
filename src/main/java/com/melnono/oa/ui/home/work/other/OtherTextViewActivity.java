/*
 * Shows one block of text that the caller passes in the intent extra "introduceStr", under a fixed
 * header title and with no presenter. initControl runs after super.onCreate and reads
 * otherEhrViewHolder, which only initViewBean assigns.
 */
package com.melnono.oa.ui.home.work.other;

import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class OtherTextViewActivity extends BaseActivity {

    private OtherTextViewHolder otherEhrViewHolder;
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_other_textview;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        otherEhrViewHolder = new OtherTextViewHolder(view);
        return otherEhrViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadViewBuilder) {
        mHeadViewBuilder.getBackImageView()
                .setImageResource(R.drawable.blue_back);
        // The middle title is fixed in code and not taken from the intent, so every caller gets
        // the same heading.
        mHeadViewBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("不视为加班的情况")
                .setRightTextInVisibility();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initControl();
    }

    private void initControl() {
        // If the extra is missing, getStringExtra returns null, and the TextView then shows empty
        // text.
        otherEhrViewHolder.contentTv.setText(getIntent().getStringExtra("introduceStr"));
    }

}
