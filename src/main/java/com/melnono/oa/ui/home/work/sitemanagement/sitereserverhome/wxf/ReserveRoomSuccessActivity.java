/*
 * Shows a confirmation screen after a room is booked, filling topic, date, creator, phone and
 * attendees from the launching Intent. Its three buttons and the back key all return to
 * SiteReserverHomeActivity with an "index" extra: 1 from the my-reservation button, 0 otherwise.
 * No presenter is created, so the contract's view callbacks have nothing to receive and stay
 * empty.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.sitemanagement.bean.MeetRoomBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserverRoomBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ReserverRoomResponse;
import com.melnono.oa.ui.home.work.sitemanagement.bean.RoomTimeBean;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.SiteReserverHomeActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

public class ReserveRoomSuccessActivity extends BaseActivity<ReserveRoomContract.ReserveRoomView, ReserveRoomPresenter> implements ReserveRoomContract.ReserveRoomView, View.OnClickListener {
    private ReserverRoomBean data;
    private ReserveRoomSuccessHolder reserveRoomSuccessHolder ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusLayout(getResources().getColor(R.color.blue_FF4A88FB));
        // initView reads reserveRoomSuccessHolder, which is assigned only in initViewBean, so
        // initViewBean must have run before this line.
        initView();
    }

    private void initView() {
        // Expects extras holding a ReserverRoomBean under "data" and a string under "joinPerson".
        // If the Intent has no extras at all, getExtras() returns null and this line throws.
        data = (ReserverRoomBean) getIntent().getExtras().get("data");
        reserveRoomSuccessHolder.tv_success_theme.setText(data.conferenceTopic);
        reserveRoomSuccessHolder.tv_success_time.setText(data.book_date);
        reserveRoomSuccessHolder.tv_success_name.setText(data.creator);
        reserveRoomSuccessHolder.tv_success_phone.setText(data.mobile);
        reserveRoomSuccessHolder.tv_success_member.setText(getIntent().getStringExtra("joinPerson"));
        //监听事件
        reserveRoomSuccessHolder.ivTitleReturn.setOnClickListener(this);
        reserveRoomSuccessHolder.tv_success_myreserve.setOnClickListener(this);
        reserveRoomSuccessHolder.tv_success_lookroom.setOnClickListener(this);
    }

    @Override
    protected ReserveRoomPresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        reserveRoomSuccessHolder = new ReserveRoomSuccessHolder(view, ReserveRoomSuccessActivity.this);
        return reserveRoomSuccessHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_reserveroomsuccess;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    public void reserveRoomBack(ReserverRoomResponse responsen) {

    }

    @Override
    public void reserveRoomBackFail(NetError netError) {

    }

    @Override
    public void getMeetRoomMessage(MeetRoomBean meetRoomBean) {

    }

    @Override
    public void getRoomTimeList(List<RoomTimeBean> roomTimeList) {

    }

    @Override
    public void delbookSuccess() {

    }

    @Override
    public void delbookFail(String errMsg) {

    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first, then the home screen is started with index 0, the
        // same as the return icon.
        super.onBackPressed();
        backAction(0);
    }

    @Override
    public void onClick(View v) {
        // All three clicks route through backAction, and only the my-reservation button sends 1.
        switch (v.getId()){
            case R.id.iv_title_return:
                //返回按钮
                backAction(0);
                break;
            case R.id.tv_success_myreserve:
                //我的预定
                backAction(1);
                break;
            case R.id.tv_success_lookroom:
                //查看会议室
                backAction(0);
                break;
        }
    }
    private void backAction(int index) {
        Intent intent = new Intent();
        // With FLAG_ACTIVITY_CLEAR_TOP, if SiteReserverHomeActivity is already in the task, the
        // activities above it, this one included, are closed instead of another copy being stacked
        // on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("index",index);
        intent.setClass(this, SiteReserverHomeActivity.class);
        startActivity(intent);
    }

}
