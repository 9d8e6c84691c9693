/*
 * Shows the mail addresses of a meeting passed in by intent as a two-column grid. The
 * MeetingEntity is read from the "value" extra. onController then builds an EmailDetailAdapter
 * over its mails list and attaches it, with a GridLayoutManager, to the view holder's
 * RecyclerView.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.emaildetail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;

public class EmailDetailActivity extends BaseActivity<IEmailDetailContract.IEmailDetailView, EmailDetailPresenter> implements IEmailDetailContract.IEmailDetailView {

    private MeetingEntity meetingEntity;
    public EmailDetailViewHolder emailDetailViewHolder;
    private GridLayoutManager gridLayoutManager;
    private EmailDetailAdapter emailDetailAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate. A missing extra leaves this null, and onController turns
        // that into an empty list.
        meetingEntity = (MeetingEntity) getIntent().getSerializableExtra("value");
        super.onCreate(savedInstanceState);
        onController();
    }

    /**
     * emailDetailViewHolder is only assigned in initViewBean, and this method dereferences it, so
     * it must not be called before that hook has run.
     */
    private void onController(){
        if(meetingEntity==null){
            emailDetailAdapter = new EmailDetailAdapter(this,new ArrayList<MeetingEntity.MailEntity>());
        }else{
            emailDetailAdapter = new EmailDetailAdapter(this,meetingEntity.mails);
        }

        // Span count 2 means five mails fill three rows, with the last row holding one cell.
        gridLayoutManager = new GridLayoutManager(this,2);
        emailDetailViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        emailDetailViewHolder.recyclerView.setAdapter(emailDetailAdapter);



    }

    @Override
    protected EmailDetailPresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        emailDetailViewHolder = new EmailDetailViewHolder(view);
        return emailDetailViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_emaildetail;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText("返回").setMidtText("人员/工作组");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }
}
