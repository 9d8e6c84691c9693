package com.melnono.oa.ui.home.im.readreceiptdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.entity.entity.ConstantIdEntity;
import com.melnono.oa.manage.entity.im.entity.CurrentGroupNoticeEntity;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.entity.QueryGroupInfoEntity;
import com.melnono.oa.manage.rongcloud.RongCloudHelper;
import com.melnono.oa.manage.service.impl.im.group.querygroupinfo.IQueryGroupInfoListener;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.manager.RongCloudInstance;
import com.melnono.oa.ui.home.work.approvemsg.ApproveMsViewPageAdapter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows who in a group has and has not read one message, with two tabs: read members first, unread
 * members second.
 */
public class ReadMessageDetailActivity extends BaseActivity<IReadReceiptDetailContract.View, ReadReceiptDetailPresenter>
        implements IReadReceiptDetailContract.View {
    private static final String BEFOR_PAGE_ONE = "IMGroupDetailActivity";
    private static final String BEFOR_PAGE_TWO = "OATextMessageItemProvider";

    private ReadReceiptDetailPresenter readReceiptDetailPresenter;
    private ReadReceiptDetailViewholder readReceiptDetailViewholder;


    //已读数据源
    private List<IMFriendEntity> mReadMember = new ArrayList<>();
    //未读数据源
    private List<IMFriendEntity> mUnreadMember = new ArrayList<>();

    private ApproveMsViewPageAdapter viewPagerAdapter;

    private String[] titles;

    private Message message;
    private Long groupId;
    private HashMap<String, Long> hashMap;

    private SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private CurrentGroupNoticeEntity currentGroupNoticeEntity;

    private boolean isCreate = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before super.onCreate, so message, groupId and hashMap are
        // already set when the base class setup runs.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because its callback writes into readReceiptDetailViewholder.
        initControl();
    }

    private void initControl() {
        showLoadingDialog();
        // The loading dialog shown above is dismissed on both the success path and the failure
        // path.
        RongCloudHelper.syncGroupInfoProvider(groupId, new IQueryGroupInfoListener() {
            @Override
            public void queryGroupInfoSuccess(QueryGroupInfoEntity queryGroupInfoEntity) {
                dismissLoadingDialog();
                // When the entity is null, no lists are filled and no tabs are built.
                if (queryGroupInfoEntity != null) {
                    // The sender id string must parse as a long; otherwise parseLong throws here,
                    // before any member is sorted.
                    long id = Long.parseLong(message.getSenderUserId());
                    IMFriendEntity mImfriendEntity = null;
                    // The sender goes into neither list. Every other member counts as read only
                    // when hashMap has its id as a key.
                    for (IMFriendEntity imFriendEntity : queryGroupInfoEntity.imFriendEntityList) {
                        if (imFriendEntity.id == id) {
                            mImfriendEntity = imFriendEntity;
                        } else {
                            // The key is the id as a decimal string, e.g. id 42 is looked up as
                            // "42".
                            if (hashMap.containsKey("" + imFriendEntity.id)) {
                                mReadMember.add(imFriendEntity);
                            } else {
                                mUnreadMember.add(imFriendEntity);
                            }
                        }
                    }

                    // Any exception while filling the sender header is printed and skipped, for
                    // example when the sender is not in the member list or the content is not a
                    // TextMessage. updateUI still runs afterwards.
                    try {
                        ImageLoader.getInstance().displayImage(mImfriendEntity.avatar, readReceiptDetailViewholder.selectableRoundedImageView, RongCloudInstance.getInstance().getOptions());
                        readReceiptDetailViewholder.uerNameTv.setText(mImfriendEntity.name);
                        readReceiptDetailViewholder.sendTimeTv.setText(TimeUtils.timeStampToYMDHM(message.getSentTime()));
                        TextMessage textMessage = (TextMessage) message.getContent();
                        readReceiptDetailViewholder.sendMessageContentTv.setText(textMessage.getContent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Tabs are built only after both lists are complete, because the titles and
                    // pages read their sizes and contents.
                    updateUI();
                }
            }

            @Override
            public void queryGroupInfoFailure(String msg) {
                dismissLoadingDialog();
                ToastAlert.showShort(msg);
            }

        });

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // getTypeStr is dereferenced directly, so every posted event needs a non-null type string.
        if (eventBusMsg.getTypeStr().equals("IM_CLOSE_GROUP_DETAIL_PAGE_ACTION")) {
            finish();
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_readreceiptdetail;
    }

    @Override
    protected ReadReceiptDetailPresenter initPresenter() {
        readReceiptDetailPresenter = new ReadReceiptDetailPresenter(this);
        return readReceiptDetailPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        readReceiptDetailViewholder = new ReadReceiptDetailViewholder(view);
        return readReceiptDetailViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder topbar) {
        topbar.setLeftText(getResources().getString(R.string.back_word));
        topbar.setMidtText("回执详情");
    }

    public void getIntentData() {
        Intent intent = getIntent();
        message = intent.getParcelableExtra("message");
        // A missing groupId yields -1.
        groupId = intent.getLongExtra("groupId", -1);
        // The keys are user ids as decimal strings; only the keys are used on this screen.
        hashMap = (HashMap<String, Long>) intent.getSerializableExtra("hashMap");
    }

    public void updateUI() {
        titles = new String[2];

        // For example, 3 read and 5 unread members give "3人已读" and "5人未读".
        titles[0] = String.valueOf(mReadMember.size()) + "人已读";
        titles[1] = String.valueOf(mUnreadMember.size()) + "人未读";


        ReadReceiptCellFragment readReceiptCellFragment1 = new ReadReceiptCellFragment();
        ReadReceiptCellFragment readReceiptCellFragment2 = new ReadReceiptCellFragment();

        // The names are crossed: readReceiptCellFragment2 gets the read list and
        // readReceiptCellFragment1 gets the unread list.
        Bundle bundle = new Bundle();
        ReadReceiptDetailContentEntity readReceiptDetailContentEntity1 = new ReadReceiptDetailContentEntity();
        readReceiptDetailContentEntity1.imFriendEntityList = mReadMember;
        bundle.putSerializable("data", readReceiptDetailContentEntity1);
        readReceiptCellFragment2.setArguments(bundle);


        Bundle bundle1 = new Bundle();
        ReadReceiptDetailContentEntity readReceiptDetailContentEntity2 = new ReadReceiptDetailContentEntity();
        readReceiptDetailContentEntity2.imFriendEntityList = mUnreadMember;
        bundle1.putSerializable("data", readReceiptDetailContentEntity2);
        readReceiptCellFragment1.setArguments(bundle1);

        // The page order has to match titles: fragment2 (read) is page 0 and fragment1 (unread) is
        // page 1.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(readReceiptCellFragment2);
        fragmentList.add(readReceiptCellFragment1);
        viewPagerAdapter = new ApproveMsViewPageAdapter(getSupportFragmentManager(), fragmentList);
        //viewpage适配器
        readReceiptDetailViewholder.viewpage.setAdapter(viewPagerAdapter);
        //将viewpage绑定到tablayout上
        readReceiptDetailViewholder.tabLayout.setupWithViewPager(readReceiptDetailViewholder.viewpage);
        // 保证下面几个fragment皆为 存在状态
        readReceiptDetailViewholder.viewpage.setOffscreenPageLimit(fragmentList.size() - 1);

        // Tab 0 is styled as selected here because the listener is added only after this loop, so
        // it never sees the initial selection.
        for (int i = 0; i < viewPagerAdapter.getCount(); i++) {
            TabLayout.Tab order_view_tab = readReceiptDetailViewholder.tabLayout.getTabAt(i);
            order_view_tab.setCustomView(R.layout.activity_approvemsg_tabitem);
            if (i == 0) {
                order_view_tab.getCustomView().findViewById(R.id.tabitem_tabname).setSelected(true);
                TextView textview = order_view_tab.getCustomView().findViewById(R.id.tabitem_tabname);
                textview.setTextColor(getResources().getColor(R.color.banner_select_color));
            }

            // The title and the selection styling share the view tabitem_tabname.
            TextView tabamount = order_view_tab.getCustomView().findViewById(R.id.tabitem_tabname);
            tabamount.setText(titles[i]);

            TextView textamount = order_view_tab.getCustomView().findViewById(R.id.tabitem_msgamount);
            textamount.setText(String.valueOf(i));
        }

        //监听tablayout哪个被选中了，方便改变样式
        readReceiptDetailViewholder.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //获取tab的customview
                final View customView_selected = tab.getCustomView();
                //获取选中的customview里面的textview控件
                View customView_selected_tabname = customView_selected.findViewById(R.id.tabitem_tabname);
                //设置为选中状态
                customView_selected_tabname.setSelected(true);
                //同理，获取到文字控件去设置他的属性。
                TextView textView = customView_selected_tabname.findViewById(R.id.tabitem_tabname);
                textView.setTextColor(getResources().getColor(R.color.banner_select_color));
                //选中/切换到某个tab时，viewpage也切换到某个fragment视图
                readReceiptDetailViewholder.viewpage.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //获取tab的customview
                final View customView_unselected = tab.getCustomView();
                //获取选择了的customview里面的textview控件
                View customView_unselected_tabname = customView_unselected.findViewById(R.id.tabitem_tabname);
                //同理，获取到文字控件去设置他的属性。
                TextView textView = customView_unselected_tabname.findViewById(R.id.tabitem_tabname);
                textView.setTextColor(getResources().getColor(R.color.apply_tab_text_color));
                customView_unselected_tabname.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The screen always opens on the read tab.
        readReceiptDetailViewholder.viewpage.setCurrentItem(0);


    }


    /**
     * The View callbacks below are left empty; this screen does not act on them.
     */
    @Override
    public void getLastGroupNoticeInfoSuccess(CurrentGroupNoticeEntity currentGroupNoticeEntity) {

    }


    @Override
    public void getLastGroupNoticeInfoFailure(String msg) {

    }

    @Override
    public void getGroupNoticeInfoByIdSuccess(CurrentGroupNoticeEntity currentGroupNoticeEntity) {

    }

    @Override
    public void getGroupNoticeInfoByIdFailure(String msg) {

    }


    @Override
    public void userIdentityOfGroupSuccess(ConstantIdEntity constantIdEntity) {

    }

    @Override
    public void userIdentityOfGroupFailure(String msg) {

    }


}
