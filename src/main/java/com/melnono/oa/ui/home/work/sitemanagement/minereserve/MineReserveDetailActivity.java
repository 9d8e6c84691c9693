/*
 * Shows one room booking's details and lets its creator cancel, edit, end early or extend it.
 * onCreate reads the id extra and loads the booking through the presenter. getDataSuccess hands
 * the result to setData, which fills the views and records the status in status_value. The header
 * action opens a two-item bottom dialog whose labels and actions both depend on that status, so
 * onClickEven must be read together with valueTypeState. Cancel, end-early and extend results all
 * return through changetimeCuccess, tagged with one of the three string constants, and any
 * EventBus event reloads the details.
 */
package com.melnono.oa.ui.home.work.sitemanagement.minereserve;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import butterknife.OnClick;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.sitemanagement.bean.BookDetailBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ChangeTimeBean;
import com.melnono.oa.ui.home.work.sitemanagement.popwindow.MineReserveBottomDialog;
import com.melnono.oa.ui.home.work.sitemanagement.popwindow.RemindMeetingConflictDialog;
import com.melnono.oa.ui.home.work.sitemanagement.popwindow.RemindMeetingDialog;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util.ActionDialog;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf.ReserveTimeRoomActivity;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class MineReserveDetailActivity extends BaseActivity<MineReserveDetailContract.View,MineReserveDetailPresenter> implements MineReserveDetailContract.View, MineReserveBottomDialog.OnClickListener, RemindMeetingDialog.RemindMeetingDialogOnClickListener {
    /**
     * The data part of the last loaded booking; onClickEven, changetimeCuccess and
     * remindMeetingDialogOnClickListener read its id and roomType, so those paths need a load to
     * have completed first.
     */
    private BookDetailBean.DataBean bookDetailBean;
    private MineReserveDetailPresenter mineReserveDetailPresenter;
    private MineReserveDetailViewHolder mineReserveDetailViewHolder;
    private int detail_id; //详情id
    private MineReserveBottomDialog mineReserveBottomDialog; //底部弹窗
    /**
     * Bottom-menu labels for a pending booking; index 0 feeds mTextView1 (cancel) and index 1
     * feeds mTextView2 (edit), matching the branches in onClickEven.
     */
    private String[] reserveStr = new String[]{"取消预订", "编辑预订"};
    /**
     * Labels for a booking in use: index 0 ends it early and index 1 extends it.
     */
    private String[] reserveTime = new String[]{"提前结束", "延长使用时间"};
    /**
     * A title followed by four duration labels for the extend dialog; the chosen value comes back
     * as time in remindMeetingDialogOnClickListener.
     */
    private String[] remindMeetingTexts = new String[]{"延长会议时间", "60分钟", "30分钟", "20分钟", "10分钟"};
    private RemindMeetingDialog remindMeetingDialog; //延长会议时间弹框
    private RemindMeetingConflictDialog remindMeetingConflictDialog; //冲突弹窗
    /**
     * Tags that changetimeCuccess compares against; their values must equal the literals
     * MineReserveDetailPresenter passes back.
     */
    public static final String DELBOOK = "delbook";
    public static final String CHANGETIME_LENGTHEN = "changetime_lengthen";
    public static final String CHANGETIME_OVER = "changetime_over";
    /**
     * Empty until the first load, so valueTypeState matches no case and the header action does
     * nothing before data arrives.
     */
    private String status_value = "";

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_reserve_detail;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusLayout(getResources().getColor(R.color.blue_FF4A88FB));
        // Runs after super.onCreate because it writes to the view holder created in initViewBean.
        mInitiIalize();

    }

    private void mInitiIalize() {
        mineReserveDetailViewHolder.mTvTitle.setText("预定详情");
        mineReserveDetailViewHolder.mIvSearch.setImageResource(R.drawable.home_cardicon_follow);
        mineReserveDetailViewHolder.mIvSearch.setVisibility(View.GONE);
        // The id arrives as a String extra; a missing or non-numeric value such as null or "abc"
        // makes parseInt throw, and the id falls back to 0.
        String detailId = getIntent().getStringExtra("detail_id");
        try {
            detail_id = Integer.parseInt(detailId);
        }catch (Exception e){
            detail_id = 0;
        }
        getData();

    }

    public void getData() {
        // The loading dialog is dismissed in both getDataSuccess and getDataFailure.
        showLoadingDialog();
        mPresenter.getBookDetail(detail_id);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Every event reloads the details; only the edit-saved type also shows the saved toast.
        if (eventBusMsg.getTypeStr().equals("mine_reserve_detail_compile_succeed")) {
            ToastUtils.showToast(mContext, "保存成功");
        }
        getData();
    }

    @Override
    protected MineReserveDetailPresenter initPresenter() {
        // The same instance is returned to the base class and kept in mineReserveDetailPresenter.
        return mineReserveDetailPresenter = new MineReserveDetailPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        mineReserveDetailViewHolder = new MineReserveDetailViewHolder(view);
        return mineReserveDetailViewHolder;
    }


    /**
     * Fills every view from the response and sets status_value, which decides what the header menu
     * offers.
     */
    public void setData(BookDetailBean bookDetailBean) {
        this.bookDetailBean = bookDetailBean.data;
        if (bookDetailBean != null && mContext != null) {
            BookDetailBean.DataBean data = bookDetailBean.data;
            status_value = data.statusValue;
            //判断是否为直播间,是否显示会议状态
            if (data.roomType == 40) {
                // Room type 40 shows the meeting state and content rows; 41, which onClickEven
                // treats as a live room, hides them and relabels the topic. Any other value leaves
                // both rows and the label as they were.
                mineReserveDetailViewHolder.mLlMeetingState.setVisibility(View.VISIBLE);
                mineReserveDetailViewHolder.mLlMeetingContent.setVisibility(View.VISIBLE);
                mineReserveDetailViewHolder.tvThemlable.setText("会议主题：");
            }else if (data.roomType == 41){
                mineReserveDetailViewHolder.mLlMeetingState.setVisibility(View.GONE);
                mineReserveDetailViewHolder.mLlMeetingContent.setVisibility(View.GONE);
                mineReserveDetailViewHolder.tvThemlable.setText("直播主题：");
            }
            // Only the first monitor image is shown; with no images, null is passed to GlideUtils
            // instead.
            if (data.monitorImgArr!=null&&data.monitorImgArr.size()!=0){
                GlideUtils.setNetImage(mContext, data.monitorImgArr.get(0), mineReserveDetailViewHolder.mIvPic);
            }else {
                GlideUtils.setNetImage(mContext, null, mineReserveDetailViewHolder.mIvPic);
            }
            //会议室名称
            mineReserveDetailViewHolder.mTvRoomName.setText(data.placeName);
            //中间的直和会是什么颜色
            roomTypeState(data.roomType);
            //地址名称 + 楼层
            mineReserveDetailViewHolder.mTvLocation.setText(data.addressName + "-" + data.floors + "楼-" + data.classNo);
            //管理员
            String str = "管理员：" + data.contacts + "（<font color=\"#4A88FB\">" + data.addressPhone + "</font>）";
            // fromHtml renders the phone number in blue inside the manager line, and the whole
            // line is tappable to dial that number.
            mineReserveDetailViewHolder.mTvManagerName.setText(Html.fromHtml(str));
            //电话
            mineReserveDetailViewHolder.mTvManagerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(data.addressPhone);
                }
            });
            //时间
            mineReserveDetailViewHolder.mTvTime.setText(data.date + "  " + data.startTime + "~" + data.endTime);

            // Only status 2 shows the status badge, using the server's text; every other status
            // hides it.
            if ("2".equals(data.statusValue)) {  //使用中
                mineReserveDetailViewHolder.mIvSearch.setVisibility(View.VISIBLE);
                mineReserveDetailViewHolder.mTvReserveState.setVisibility(View.VISIBLE);
                mineReserveDetailViewHolder.mTvReserveState.setText(data.statusText);
                mineReserveDetailViewHolder.mTvReserveState.setBackground(mContext.getResources().getDrawable(R.drawable.shape_side_reserve_text_bg));
            } else if ("1".equals(data.statusValue)) {  //待开始
                mineReserveDetailViewHolder.mIvSearch.setVisibility(View.VISIBLE);
                mineReserveDetailViewHolder.mTvReserveState.setVisibility(View.GONE);
            } else {
                mineReserveDetailViewHolder.mTvReserveState.setVisibility(View.GONE);
            }

            // This block overrides the icon visibility set above, so the header action shows only
            // when the current user created the booking and the status is 1 or 2. For example, the
            // creator with status "3" gets no icon, and another user with status "2" gets none
            // either.
            if (BeanManager.getInstance().getUserInfo().userId == bookDetailBean.data.creatorId) {
                mineReserveDetailViewHolder.mIvSearch.setVisibility(View.VISIBLE);
                if ("2".equals(data.statusValue) || "1".equals(data.statusValue)) {
                    mineReserveDetailViewHolder.mIvSearch.setVisibility(View.VISIBLE);
                } else {
                    mineReserveDetailViewHolder.mIvSearch.setVisibility(View.GONE);
                }
            } else {
                mineReserveDetailViewHolder.mIvSearch.setVisibility(View.GONE);
            }

            //预约主题
            mineReserveDetailViewHolder.mTvTheme.setText(data.conferenceTopic);
            //预约类型
            mineReserveDetailViewHolder.mTvType.setText(data.conferenceTypeName);
            //预约内容
            mineReserveDetailViewHolder.mTvContent.setText(data.conferenceContent);
            //联系人
            mineReserveDetailViewHolder.mTvContacts.setText(data.creator + " " + data.mobile);
            //部门
            mineReserveDetailViewHolder.mTvDepartment.setText(data.department);
            //参会人员
            String participants = "";
            // Names are joined with 、 between them and none after the last, so A, B, C gives
            // "A、B、C"; a null or empty list leaves the text empty.
            if (data.attendeeJson != null) {
                for (int i = 0; i < data.attendeeJson.size(); i++) {
                    if (i == data.attendeeJson.size() - 1) {
                        participants = participants + data.attendeeJson.get(i).name;
                    } else {
                        participants = participants + data.attendeeJson.get(i).name + "、";
                    }
                }
            }
            mineReserveDetailViewHolder.mTvParticipant.setText(participants);
        }
    }

    /**
     * Sets the one-character room-type badge and its background for types 40 and 41; any other
     * value leaves the badge unchanged.
     */
    public void roomTypeState(int state) {
        switch (state) {
            case 40:
                mineReserveDetailViewHolder.mTvState.setText("会");
                mineReserveDetailViewHolder.mTvState.setBackground(mContext.getResources().getDrawable(R.drawable.shape_side_zhi));
                break;
            case 41:
                mineReserveDetailViewHolder.mTvState.setText("直");
                mineReserveDetailViewHolder.mTvState.setBackground(mContext.getResources().getDrawable(R.drawable.shape_side_hui));
                break;
        }
    }

    /**
     * Any status other than 1 or 2, including the initial empty one, opens nothing.
     */
    public void valueTypeState(String valueType) {
        switch (valueType) {
            case "1":  //等待开始
                showMDialog(reserveStr);
                break;
            case "2":  //使用中
                showMDialog(reserveTime);
                break;
        }
    }

    //Dialog
    public void showMDialog(String[] strArr) {
        // The dialog is created once and reused, and only later calls show it here; the labels are
        // reset on every call because the status may have changed between opens.
        if (mineReserveBottomDialog == null) {
            mineReserveBottomDialog = new MineReserveBottomDialog(mContext, this);
        } else {
            mineReserveBottomDialog.show();
        }
        mineReserveBottomDialog.setmTextView1(strArr[0]);
        mineReserveBottomDialog.setmTextView2(strArr[1]);
    }

    //各种按钮事件
    @Override
    public void onClickEven(View v) {
        // Each button's action is chosen again from status_value so it matches the labels
        // valueTypeState set. Button 1 cancels at status 1 or ends early at status 2; button 2
        // edits at status 1 or opens the extend dialog at status 2.
        switch (v.getId()) {
            case R.id.mTextView1:  //取消，提前结束
                if ("1".equals(status_value)) { //取消
                    mPresenter.delbook(""+bookDetailBean.id);
                } else if ("2".equals(status_value)) { //提前结束
                    // Sends state "2" with a null delay, which makes the presenter tag the reply
                    // CHANGETIME_OVER.
                    mPresenter.changetime(""+bookDetailBean.id,"2",null);
                }
                break;
            case R.id.mTextView2:  //编辑预约，延长使用时间
                if ("1".equals(status_value)) { //编辑预约
                    Intent intent = new Intent(mContext, ReserveTimeRoomActivity.class);
                    String ROOM_TYPE;
                    boolean isLive = false;
                    // Type 41 opens the edit screen as a live-room booking; every other type is
                    // sent as a meeting room.
                    if(bookDetailBean.roomType == 41){
                        isLive = true;
                        ROOM_TYPE = "直播间";
                    }else{
                        ROOM_TYPE = "会议室";
                    }
                    intent.putExtra("room_type", ROOM_TYPE);
                    intent.putExtra("isLive",isLive);
                    intent.putExtra("compile_data", bookDetailBean);
                    startActivity(intent);
                } else if ("2".equals(status_value)) { //延长使用时间
                    //显示dialog
                    remindMeetingDialog();
                }
                break;
        }
    }

    @Override
    public void getDataSuccess(BookDetailBean bean) {
        dismissLoadingDialog();
        setData(bean);
    }

    @Override
    public void getDataFailure(String errorMsg) {
        // The error text is not shown; the screen keeps whatever it displayed before.
        dismissLoadingDialog();
    }

    //取消会议，提前结束，延长使用时间通用返回，内部处理
    @Override
    public void changetimeCuccess(ChangeTimeBean changeTimeBean, String str) {
        // Shared result handler for cancel, end early and extend; str names the request that this
        // reply answers.
        dismissLoadingDialog();
        // Code 0 is success. 130004 shows the conflict dialog with the returned data, 1310002
        // shows the server message in a one-button dialog, and any other code shows a generic
        // server-error toast.
        if (changeTimeBean.code == 0) {
            ToastUtils.showToast(mContext, changeTimeBean.msg);
            if (str.equals(DELBOOK)) { //取消预定成功、通知上一页预定取消
                // Cancel and end-early both notify listeners with the booking id and close the
                // screen; extend stays open and reloads instead.
                EventBus.getDefault().post(new EventBusEntity("del_reserve", bookDetailBean.id));
                finish();
            } else if (str.equals(CHANGETIME_OVER)) { //提前结束成功，通知上一页提前结束
                EventBus.getDefault().post(new EventBusEntity("changetime_lengthen", bookDetailBean.id));
                finish();
            } else if (str.equals(CHANGETIME_LENGTHEN)) { //延长使用成功、延长成功，重新获取详情接口
                // Reloads without showing the loading dialog, because the one opened for the
                // extend request was already dismissed above.
                mPresenter.getBookDetail(bookDetailBean.id);
            }
        } else if (changeTimeBean.code == 130004) { //有会议时间冲突弹窗
            // The conflict data is set on every conflict response.
            if (remindMeetingConflictDialog == null) {
                remindMeetingConflictDialog = new RemindMeetingConflictDialog(mContext);
                remindMeetingConflictDialog.setData(changeTimeBean.data,bookDetailBean.roomType);
            } else {
                remindMeetingConflictDialog.setData(changeTimeBean.data,bookDetailBean.roomType);
                remindMeetingConflictDialog.show();
            }
        } else if (changeTimeBean.code == 1310002){
            new ActionDialog(this).
                    tvTitle("错误提示").
                    tvContent(changeTimeBean.msg).
                    oneButtonName("知道了").
                    show();
        } else {
            ToastUtils.showToast(this, "服务器异常");
        }
    }

    @OnClick({R.id.iv_reserver_back, R.id.tv_reserver_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_reserver_back: //返回
                finish();
                break;
            case R.id.tv_reserver_search: //编辑取消
                valueTypeState(status_value);
                break;
        }
    }

    //延长时间弹窗
    public void remindMeetingDialog() {
        // Created once with its labels; later calls only show it again.
        if (remindMeetingDialog == null) {
            remindMeetingDialog = new RemindMeetingDialog(mContext, this);
            remindMeetingDialog.setTextContent(remindMeetingTexts);
        } else {
            remindMeetingDialog.show();
        }
    }

    //延长时间弹窗点击按钮
    @Override
    public void remindMeetingDialogOnClickListener(View view, int time) {
        showLoadingDialog();
        // Sends state "1" with a delay. For example, time 30 sends (id, "1", "30"), and the
        // non-null delay makes the presenter tag the reply CHANGETIME_LENGTHEN.
        mPresenter.changetime(""+bookDetailBean.id,"1",time+"");
    }

    /**
     * 打电话
     */
    public void callPhone(String number) {
        // The dial action opens the dialer with the number filled in and does not place the call
        // itself.
        Intent phoneIntent = new Intent("android.intent.action.DIAL");
        phoneIntent.setData(Uri.parse("tel:" + number));
        startActivity(phoneIntent);
    }
}
