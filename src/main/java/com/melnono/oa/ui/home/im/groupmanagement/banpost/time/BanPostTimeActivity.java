/*
 * Lets the user choose one of three time values for a set of group members and sends the choice
 * through the presenter. onCreate reads the intent's "list" and "groupId" extras before
 * super.onCreate, then initControl clears the three selectors, fills the avatar grid from the same
 * list and wires the clicks. initControl relies on mViewHolder and mBanPostTimePresenter, which
 * only initViewBean and initPresenter assign, so those hooks must have run during super.onCreate.
 * A success closes this screen and posts an event for the friend-selection page; a failure shows
 * the message and leaves the screen open.
 */
package com.melnono.oa.ui.home.im.groupmanagement.banpost.time;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupdetail.IMGroupGridViewAdapter;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BanPostTimeActivity extends BaseActivity<IBanPostTimeContract.View, BanPostTimePresenter> implements
        IBanPostTimeContract.View {
    private ArrayList<IMFriendEntity> mList = new ArrayList<>();
    /**
     * Stays -1 when there is no intent or no "groupId" extra, and is then sent as is.
     */
    private Long mGroupId = -1L;
    /**
     * Ids taken from mList in the same order; every duration choice sends this whole list.
     */
    private List<Long> mIdList = new ArrayList<>();
    private BanPostTimeViewHolder mViewHolder;
    private BanPostTimePresenter mBanPostTimePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void getIntentData() {
        Intent mIntent = getIntent();
        if (mIntent == null) {
            return;
        }
        Bundle mData_new = mIntent.getExtras();
        // Rebuilt here so it holds only the ids from this intent's list.
        mIdList = new ArrayList<>();

        mList = (ArrayList<IMFriendEntity>) mData_new.getSerializable("list");
        mGroupId = mIntent.getLongExtra("groupId",-1);

        for (IMFriendEntity entity:mList) {
            mIdList.add(entity.id);
        }
    }

    private void initControl() {
        resetSelectors();

        /**
         * 设置被禁言成员头像
         */
        setList();

        /**
         * 点击事件监听
         */
        setClickListenner();
    }

    private void setList() {
        IMGroupGridViewAdapter imGroupGridViewAdapter = new IMGroupGridViewAdapter(mContext, mList, false, -1L, false, true);
        mViewHolder.mAvatarView.setAdapter(imGroupGridViewAdapter);
    }

    private void setClickListenner() {
        mViewHolder.mSelectorLL1.setOnClickListener(v -> {
            // Each tap clears all three icons first, so only the tapped row shows selected, then
            // sends the request at once with no confirm step; tapping again sends another request.
            resetSelectors();
            mViewHolder.mSelector1.setImageResource(R.drawable.selected_people);
            mBanPostTimePresenter.addBanUser(mGroupId,mIdList,10);
        });
        mViewHolder.mSelectorLL2.setOnClickListener(v -> {
            resetSelectors();
            mViewHolder.mSelector2.setImageResource(R.drawable.selected_people);
            mBanPostTimePresenter.addBanUser(mGroupId,mIdList,60);
        });
        mViewHolder.mSelectorLL3.setOnClickListener(v -> {
            resetSelectors();
            mViewHolder.mSelector3.setImageResource(R.drawable.selected_people);
            mBanPostTimePresenter.addBanUser(mGroupId,mIdList,1440);
        });
    }

    private void resetSelectors() {
        mViewHolder.mSelector1.setImageResource(R.drawable.unselect_circle);
        mViewHolder.mSelector2.setImageResource(R.drawable.unselect_circle);
        mViewHolder.mSelector3.setImageResource(R.drawable.unselect_circle);
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_ban_post_time;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadTitleBuilder) {
        mHeadTitleBuilder.setMidtText("禁言时长");
    }

    @Override
    protected BanPostTimePresenter initPresenter() {
        return mBanPostTimePresenter = new BanPostTimePresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        return mViewHolder = new BanPostTimeViewHolder(view);
    }

    @Override
    public void addBanUserSuccess() {
        // finish does not return early, so the event below is still posted.
        finish();
        //关闭上一个界面 选择好友页面
        EventBus.getDefault().post(new EventBusEntity("IM_SELECT_FRIEND_PAGE_CLOSE_ACTION", null));
    }

    @Override
    public void addBanUserFailure(String msg) {
        AlertDialogUtils.showAlertDialog(this, msg);
    }
}
