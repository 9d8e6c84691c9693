/*
 * Shows the management screen for one group, with one row for muted members and one for managers,
 * using the group id from the launching intent. On each resume it asks GroupManagementPresenter
 * for the ban info and the manager list. The presenter's callbacks land in the View methods here,
 * which cache the entities and write summary text into the view holder. Tapping a row passes the
 * cached entity as an extra to BanPostActivity or SettingGroupManagerActivity. A tap before a
 * reply arrives therefore sends no ban info, and the manager extra is null.
 */
package com.melnono.oa.ui.home.im.groupmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.im.entity.BanInfoEntity;
import com.melnono.oa.manage.entity.im.entity.GroupManagerCollectionEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupmanagement.banpost.banpost.BanPostActivity;
import com.melnono.oa.ui.home.im.groupmanagement.setmanager.SettingGroupManagerActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class GroupManagementActivity extends BaseActivity<IGroupManagementContract.View, GroupManagementPresenter> implements IGroupManagementContract.View {
    /**
     * -1 means the intent carried no id; onResume then skips both requests.
     */
    private long mGroupId = -1;
    private GroupManagementPresenter mGroupManagementPresenter;
    private GroupManagementViewHolder mViewHolder;
    private GroupManagerCollectionEntity mGroupManagerCollectionEntity;
    private BanInfoEntity mBanInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The id is read first. initControl comes after super.onCreate because it dereferences
        // mViewHolder, which initViewBean assigns.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {

        mViewHolder.mBanPostLl.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, BanPostActivity.class);
            intent.putExtra("groupId", mGroupId);
            // Ban info is attached only after getBanInfoSuccess has stored a non-null entity.
            if (mBanInfoEntity != null) {
                intent.putExtra("banInfoEntity", mBanInfoEntity);

            }
            startActivity(intent);
        });
        mViewHolder.mManagerLl.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SettingGroupManagerActivity.class);
            intent.putExtra("groupId", mGroupId);
            intent.putExtra("data", mGroupManagerCollectionEntity);
            startActivity(intent);
        });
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
        // The requests repeat on every resume, so returning from either child screen refreshes
        // both summaries.
        if (mGroupId != -1) {
            mGroupManagementPresenter.getBanInfo(mGroupId);
            mGroupManagementPresenter.getGroupManagerList(mGroupId);
        }
    }

    @Override
    protected GroupManagementPresenter initPresenter() {
        // Kept in a typed field so onResume can call the group-specific requests.
        mGroupManagementPresenter = new GroupManagementPresenter(this);
        return mGroupManagementPresenter;
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_imgroupmanagement;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setMidtText("群组管理").setLeftText(getResources().getString(R.string.back_word));
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        mViewHolder = new GroupManagementViewHolder(contentView);
        return mViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    public void getBanInfoSuccess(BanInfoEntity banInfoEntity) {
        mBanInfoEntity = banInfoEntity;
        // A missing entity, ban type or type id leaves the text unchanged, but mBanInfoEntity is
        // still overwritten, possibly with null.
        if (banInfoEntity == null || banInfoEntity.banType == null || mBanInfoEntity.banType.id == null) {

        } else {
            // Type 0 shows a count of muted members: bannedNum 3 gives "3人已被禁言" and bannedNum 0
            // gives "当前无禁言". A null or negative count changes nothing. Type 1 shows that the whole
            // group is muted, and any other id changes nothing.
            if (mBanInfoEntity.banType.id == 0) {
                if (mBanInfoEntity.bannedNum != null && mBanInfoEntity.bannedNum > 0) {

                    mViewHolder.mBanPostTv.setText(mBanInfoEntity.bannedNum + "人已被禁言");
                } else if (mBanInfoEntity.bannedNum != null && mBanInfoEntity.bannedNum == 0) {
                    mViewHolder.mBanPostTv.setText("当前无禁言");
                }
            } else if (mBanInfoEntity.banType.id == 1) {
                mViewHolder.mBanPostTv.setText("群组已禁言");
            }

        }
    }

    @Override
    public void getBanInfoFailure(String s) {
        ToastAlert.showShort(s);
    }

    @Override
    public void getGroupManagerListSuccess(GroupManagerCollectionEntity groupManagerCollectionEntity) {
        mGroupManagerCollectionEntity = groupManagerCollectionEntity;
        // managerNum is concatenated as is, so 2 becomes "2人". A null entity keeps the old text
        // but clears the cached entity.
        if (groupManagerCollectionEntity != null) {
            mViewHolder.mManagerTv.setText(mGroupManagerCollectionEntity.managerNum + "人");
        }
    }

    @Override
    public void getGroupManagerListFailure(String s) {
        ToastAlert.showShort(s);
    }
}
