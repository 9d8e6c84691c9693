/*
 * Displays a PDF from the url passed in the launching intent and shows the intent's title in the
 * header. It reuses the meeting guide layout and view holder, whose pdfView is configured and
 * loaded once after setup. There is no presenter, and event bus messages are ignored.
 */
package com.melnono.oa.ui.home.me.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide.IMeetingGuideContract;
import com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide.MeetingGuidePresenter;
import com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide.MeetingGuideViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

/**
 * pdf浏览界面
 */
public class PdfViewActivity extends BaseActivity<IMeetingGuideContract.IMeetingGuideView, MeetingGuidePresenter> implements IMeetingGuideContract.IMeetingGuideView {

    private MeetingGuideViewHolder meetingGuideViewHolder;

    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title and url are read before super.onCreate, so they are set before the base setup and
        // before initControl loads the document.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // With no intent, both title and url stay null.
        if (intent == null) {
            return;
        }
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    private void initControl() {
        // Loads the parsed uri with vertical paging, swipe and double-tap zoom enabled; the
        // page-change callback does nothing.
        meetingGuideViewHolder.pdfView.fromUri(Uri.parse(url))
                .defaultPage(1)//默认页面
                .enableDoubletap(true)//允许双击放大缩小
                .swipeHorizontal(false)//是否采用横向效果显示
                .onPageChange(new OnPageChangeListener() {//页面更改回调
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                    }
                })
                .enableSwipe(true)//是否可滑动
                .load();//开始加载
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
    }


    @Override
    protected MeetingGuidePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_meetingguide;
    }

    @Override
    protected BaseViewHolder initViewBean(View baseView) {
        return meetingGuideViewHolder = new MeetingGuideViewHolder(baseView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadTitleBuilder) {
        // The header shows the back label on the left and the intent's title in the middle.
        mHeadTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText(title);

    }

}
