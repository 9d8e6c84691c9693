/*
 * Edits mutes for one group. A switch toggles a whole-group mute, and a list shows individually
 * muted members, each with its own unmute button. A text action unmutes everyone, and the header's
 * right text opens a friend picker for adding mutes. Each onResume fetches ban info through
 * BanPostPresenter; getBanInfoSuccess stores it, feeds the adapter, and sets the switch and list
 * visibility from the ban type. Switch changes and unmute requests go back through the presenter,
 * and a successful unmute fetches ban info again so the list shows the change.
 */
package com.melnono.oa.ui.home.im.groupmanagement.banpost.banpost;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.im.entity.BanInfoEntity;
import com.melnono.oa.manage.entity.im.entity.BanUserInfoEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.im.imselectfriend.IMSelectFriendActivity;
import com.melnono.oa.ui.home.im.imselectfriend.IMSelectFriendTypeEnum;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class BanPostActivity extends BaseActivity<IBanPostContract.View, BanPostPresenter> implements IBanPostContract.View {
    private BanPostViewHolder mViewHolder;

    private BanPostRecyclerViewAdapter mAdapter;
    private BanPostPresenter mBanPostPresenter;
    /**
     * Stays -1 when the intent has no id.
     */
    long mGroupId = -1;
    BanInfoEntity mBanInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);

        initControl();
    }

    private void initControl() {
        // The adapter receives the presenter so each row's button can call removeBannedUser
        // itself.
        mAdapter = new BanPostRecyclerViewAdapter(mContext, mBanPostPresenter);
        mViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mViewHolder.mRecyclerView.setAdapter(mAdapter);
        mViewHolder.mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked maps to ban type 1 (whole group muted) and unchecked to 0, matching the
                // ids read in getBanInfoSuccess. The list and the add action hide while the group
                // is muted.
                mPresenter.setGroupBan(mGroupId, b ? 1 : 0);

                if (b) {
                    setListVisibility(View.GONE);
                } else {
                    setListVisibility(View.VISIBLE);
                }
            }
        });
        mViewHolder.mDisableBanTv.setOnClickListener(v -> {
            // Without a loaded, non-empty list there is nothing to unmute, so no dialog appears.
            if (mBanInfoEntity == null || mBanInfoEntity.bannedList == null || mBanInfoEntity.bannedList.size() == 0) {
                return;
            }
            CommonSelectDialog.alertShowDialog(BanPostActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                @Override
                public void clickComfirmBtn() {
                    // Collects every listed member id so one request unmutes them all; on success,
                    // removeBannedUserSuccess reloads the data.
                    List<Long> list = new ArrayList<>();
                    for (BanUserInfoEntity banUserInfoEntity : mBanInfoEntity.bannedList) {
                        list.add(banUserInfoEntity.id);
                    }
                    mPresenter.removeBannedUser(mGroupId, list);
                }

                @Override
                public void clickCancelBtn() {

                }
            }, "确定解除所有禁言？");
        });
    }

    private void setListVisibility(int visibility) {
        // The list container shows only when VISIBLE is requested and the loaded list has entries,
        // so type 0 with an empty list still hides it. The header's "添加" (add) text appears in the
        // VISIBLE case and is blanked otherwise, which hides adding while the whole group is
        // muted.
        if (visibility == View.GONE || mBanInfoEntity == null || mBanInfoEntity.bannedList == null || mBanInfoEntity.bannedList.size() == 0) {
            mViewHolder.mBanPostLl.setVisibility(View.GONE);
        } else {
            mViewHolder.mBanPostLl.setVisibility(View.VISIBLE);

        }
        if (visibility == View.VISIBLE) {
            mHeadTitleBuilder.setRightText("添加");
        } else {

            mHeadTitleBuilder.setRightText("");
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mGroupId = intent.getLongExtra("groupId", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, so the list refreshes after returning from the friend picker.
        mBanPostPresenter.getBanInfo(mGroupId);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_ban_post;
    }

    @Override
    protected BanPostPresenter initPresenter() {
        mBanPostPresenter = new BanPostPresenter(this);
        return mBanPostPresenter;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Opens the picker in GROUP_BAN_ACTION mode for this group.
        headTitleBuilder.setMidtText("群内禁言").setRightText("添加").setRightTextViewViewListener(v -> {
            Intent intent = new Intent(mContext, IMSelectFriendActivity.class);
            intent.putExtra("type", IMSelectFriendTypeEnum.GROUP_BAN_ACTION);
            intent.putExtra("groupId", mGroupId);
            startActivity(intent);
        });
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        mViewHolder = new BanPostViewHolder(contentView);
        return mViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    public void setGroupBanSuccess() {

    }

    @Override
    public void setGroupBanFailure(String s) {
        ToastAlert.showShort(s);
    }

    @Override
    public void removeBannedUserSuccess() {
        ToastAlert.showShort("解除禁言成功");
        // Reloads instead of editing the list locally, so the count, list and switch all come from
        // fresh ban info.
        mBanPostPresenter.getBanInfo(mGroupId);
    }

    @Override
    public void removeBannedUserFailure(String s) {
        AlertDialogUtils.showAlertDialog(this, s);
    }

    @Override
    public void getBanInfoSuccess(BanInfoEntity banInfoEntity) {
        // A null reply keeps the previous state and adapter contents.
        if (banInfoEntity == null) {
            return;
        }
        mBanInfoEntity = banInfoEntity;
        // The adapter's row count comes from bannedNum, not from the list size.
        mAdapter.setData(mBanInfoEntity.bannedList, mBanInfoEntity.bannedNum, mGroupId);
        if (mBanInfoEntity.banType == null || mBanInfoEntity.banType.id == null) {

        } else {
            // Switch and list follow the ban type: 0 means unchecked with the list shown, 1 means
            // checked with it hidden. A missing or other type leaves both as they are.
            if (mBanInfoEntity.banType.id == 0) {
                mViewHolder.mSwitchButton.setChecked(false);
                setListVisibility(View.VISIBLE);
            } else if (mBanInfoEntity.banType.id == 1) {
                mViewHolder.mSwitchButton.setChecked(true);
                setListVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getBanInfoFailure(String s) {
        ToastAlert.showShort(s);
    }
}
