/*
 * Shows a PDF guide for video meetings, bundled in the app assets, in a PDFView. The base activity
 * is given the layout id, the view holder and a header with a back label and a fixed title.
 * onCreate then configures the viewer to read meetguide.pdf, opening at page index 1 with vertical
 * scrolling, swipe and double tap. No presenter is created, and event bus messages are ignored.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide;

import android.os.Bundle;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

/**
 * 视频会议操作指引
 */

public class MeetingGuideActivity extends BaseActivity<IMeetingGuideContract.IMeetingGuideView,MeetingGuidePresenter> implements IMeetingGuideContract.IMeetingGuideView {
    private MeetingGuideViewHolder meetingGuideViewHolder;
    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_meetingguide;
    }

    /**
     * Keeps the holder in a field as well as returning it, because initControl later reaches the
     * PDFView through that field.
     */
    @Override
    protected BaseViewHolder initViewBean(View view) {
        return meetingGuideViewHolder = new MeetingGuideViewHolder(view);
    }

    @Override
    protected MeetingGuidePresenter initPresenter() {
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("移动OA视频会议使用指南");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    /**
     * initControl runs after super.onCreate, since meetingGuideViewHolder is assigned only in
     * initViewBean and is null until that has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        // Nothing is rendered until load() is called at the end of this builder chain.
        meetingGuideViewHolder.pdfView.fromAsset("meetguide.pdf")
                .defaultPage(1)
                .enableDoubletap(true)
                .swipeHorizontal(false)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {

                    }
                })
                .enableSwipe(true)
                .load();

    }
}
