/*
 * Shows a group's managers, up to five, lets the user remove one by swiping a row and opens a
 * friend picker to add more. onCreate reads groupId before super.onCreate, then initControl sets
 * up the swipe list and asks the presenter for the list. Each loaded list is stored, drives the
 * count text and the add button through setSendTitle, and goes to the adapter, which reorders it
 * in place. Removal confirms in a dialog, shows a loading dialog, and on success reloads the list;
 * a "QUERY_GROUP_MANAGER_DATA_ACTION" event also triggers a reload.
 */
package com.melnono.oa.ui.home.im.groupmanagement.setmanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.entity.im.entity.GroupManagerCollectionEntity;
import com.melnono.oa.manage.entity.im.entity.GroupManagerEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.im.imselectfriend.IMSelectFriendActivity;
import com.melnono.oa.ui.home.im.imselectfriend.IMSelectFriendTypeEnum;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.CommonSelectDialog;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenu;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuBridge;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuCreator;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuItem;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuItemClickListener;

import java.util.List;

/**
 * <p>类描述：[ 设置群管理员界面 ]</p>
 */
public class SettingGroupManagerActivity extends BaseActivity<ISettingGroupManagerContract.View, SettingGroupManagerPresenter> implements ISettingGroupManagerContract.View {
    private SettingGroupManagerViewholder settingGroupManagerViewholder;
    private SettingGroupManagerPresenter settingGroupManagerPresenter;
    /**
     * Read in getIntentData; -1 means the extra was missing.
     */
    private Long groupId;
    private SettingGroupManagerAdapter settingGroupManagerAdapter;
    /**
     * Latest loaded data; null until the first load succeeds. Its managerList is the same object
     * the adapter holds, so row positions index it directly.
     */
    private GroupManagerCollectionEntity groupManagerCollectionEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        // Placeholder count shown until the first load arrives.
        settingGroupManagerViewholder.tipTv.setText("管理员(0/5)");
        settingGroupManagerAdapter = new SettingGroupManagerAdapter(this);
        settingGroupManagerViewholder.recycleview.setSwipeMenuCreator(swipeMenuCreator);
        settingGroupManagerViewholder.recycleview.setSwipeMenuItemClickListener(mMenuItemClickListener);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        settingGroupManagerViewholder.recycleview.setLayoutManager(manager);

        settingGroupManagerViewholder.recycleview.setAdapter(settingGroupManagerAdapter);
        // The reply arrives through queryGroupManagerDataSuccess or queryGroupManagerDataFailure.
        settingGroupManagerPresenter.getGroupManagerList(groupId);
    }




    /**
     * 创建菜单：
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // 100 dp turned into pixels for the current screen density.
            int width = DensityUtil.dip2px(mContext, 100);

            switch (viewType) {
                // Only NORMAL_TYPE rows get the remove menu. The current user's own row
                // (SELF_TYPE) has no menu.
                case SettingGroupManagerAdapter.NORMAL_TYPE:
                    SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                            .setBackgroundColor(Color.parseColor("#F16164"))
                            .setText("解除管理员")
                            .setTextColor(Color.WHITE)
                            .setTextSize(15)
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    swipeRightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
                    break;
            }
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first, whether or not the right-side branch below runs.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。

            // -1 为右侧菜单
            if (direction == -1) {
                try {
                    // The list is captured now, so the confirm button acts on this list even if a
                    // reload replaces groupManagerCollectionEntity while the dialog is open.
                    // adapterPosition lines up with it because the adapter moved the current user
                    // to index 0 inside this same list object.
                    final List<GroupManagerEntity> groupManagerEntitieTemps=groupManagerCollectionEntity.managerList;
                    CommonSelectDialog.alertShowDialog(SettingGroupManagerActivity.this, new GroupAnnouncementActivty.AlertShowDialogListener() {
                        @Override
                        public void clickComfirmBtn() {
                            showLoadingDialog();
                            // The loading dialog is dismissed in both delete callbacks.
                            settingGroupManagerPresenter.deleteGroupManager(groupId,groupManagerEntitieTemps.get(adapterPosition).id);
                        }

                        @Override
                        public void clickCancelBtn() {

                        }
                    }, "确定解除" + groupManagerEntitieTemps.get(adapterPosition).name+ "管理员身份？");

                } catch (Exception exTemp) {
                    // A failing lookup, such as a null list or entity, is only printed and no
                    // dialog appears.
                    exTemp.printStackTrace();
                }
            }
        }
    };

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_settinggroupmanager;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Any other event type is ignored.
        if (eventBusMsg.getTypeStr().equals("QUERY_GROUP_MANAGER_DATA_ACTION")) {
            this.settingGroupManagerPresenter.getGroupManagerList(groupId);
        }
    }

    @Override
    protected SettingGroupManagerPresenter initPresenter() {
        this.settingGroupManagerPresenter = new SettingGroupManagerPresenter(this);
        return this.settingGroupManagerPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        this.settingGroupManagerViewholder = new SettingGroupManagerViewholder(view);
        return this.settingGroupManagerViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setMidtText("设置管理员").setLeftText(getResources().getString(R.string.back_word));
        // When this runs before the first load, groupManagerCollectionEntity is null and
        // setSendTitle shows 5/5 with no add button until data arrives.
        setSendTitle();
    }

    public void getIntentData() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            this.groupId = mIntent.getLongExtra("groupId", -1L);
        }
        // finish only schedules the close; onCreate still goes on to super.onCreate and
        // initControl.
        if (this.groupId == null || this.groupId.longValue() == -1) {
            finish();
        }
    }

    private void setSendTitle() {
        // Five is the cap: missing data or five or more managers shows 5/5 and clears the
        // right-hand button and its listener. Example: three managers skip this branch, show
        // 管理员(3/5) and get the 添加 button.
        if (this.groupManagerCollectionEntity == null || this.groupManagerCollectionEntity.managerList == null || this.groupManagerCollectionEntity.managerList.size() >= 5) {
            settingGroupManagerViewholder.tipTv.setText("管理员(5/5)");
            this.mHeadTitleBuilder.setRightText("").setRightTextViewViewListener(null);
            return;
        }
        this.mHeadTitleBuilder.setRightText("添加").setRightTextViewViewListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(SettingGroupManagerActivity.this.mContext, IMSelectFriendActivity.class);
                intent.putExtra("type", IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION);
                // The picker receives the current collection, the action type, a title and the
                // groupId.
                intent.putExtra("data", groupManagerCollectionEntity);
                intent.putExtra("title", "添加管理员");
                intent.putExtra("groupId",groupId);
                mContext.startActivity(intent);
            }
        });
        this.settingGroupManagerViewholder.tipTv.setText("管理员(" + this.groupManagerCollectionEntity.managerList.size() + "/5)");
    }

    public void queryGroupManagerDataSuccess(GroupManagerCollectionEntity groupManagerCollectionEntity) {
        // Stored before setSendTitle so the count and button reflect the new list.
        this.groupManagerCollectionEntity = groupManagerCollectionEntity;
        setSendTitle();
        // The adapter keeps and reorders this same list, moving the current user's entry to the
        // front.
        this.settingGroupManagerAdapter.setData(groupManagerCollectionEntity.managerList);
    }

    public void queryGroupManagerDataFailure(String msg) {
        // The previously shown list and count stay as they were.
        AlertDialogUtils.showAlertDialog(this, msg);
    }

    public void deleteGroupManagerSyccess() {
        dismissLoadingDialog();
        // Reloads from the service rather than dropping the row locally, so the count and button
        // update from the reply.
        this.settingGroupManagerPresenter.getGroupManagerList(this.groupId);
    }

    public void deleteGroupManagerFailure(String msg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, msg);
    }
}
