/*
 * Shows one group notice with its sender, time and text, and splits its recipients into a read tab
 * and an unread tab. The launching screen decides which notice is loaded: the message screen
 * passes a notice id that is fetched by id, and the group detail screen loads the latest notice.
 * getIntentData runs before super.onCreate, so the extras are already in fields when initControl
 * asks the presenter for the user's role and for the notice. A success callback stores the notice
 * in currentGroupNoticeEntity, setReadReceiptMember takes its two member lists, and updateUI
 * builds one page per list. Group owners and admins also get a publish button in the header.
 */
package com.melnono.oa.ui.home.im.readreceiptdetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.ConstantIdEntity;
import com.melnono.oa.manage.entity.im.entity.CurrentGroupNoticeEntity;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.groupannouncement.GroupAnnouncementActivty;
import com.melnono.oa.ui.home.im.manager.RongCloudInstance;
import com.melnono.oa.ui.home.work.approvemsg.ApproveMsViewPageAdapter;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import io.rong.imageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 已读回执详情Activity
 */
public class ReadReceiptDetailActivity extends BaseActivity<IReadReceiptDetailContract.View, ReadReceiptDetailPresenter>
        implements IReadReceiptDetailContract.View {
    /**
     * Values of the before_page extra that are compared in getIntentData and initControl; any
     * other non-null value starts no notice request.
     */
    private static final String BEFOR_PAGE_ONE = "IMGroupDetailActivity"; // 从群详情界面进入
    private static final String BEFOR_PAGE_TWO = "OATextMessageItemProvider";// 消息界面进入

    private String beforePage; // 那个界面跳转到此
    /**
     * Defaults to -1 when the extra is absent, and only the message-screen path requires a real
     * value.
     */
    private Long noticeId; // 最新群公告n头部点击进入的
    private ReadReceiptDetailViewholder readReceiptDetailViewholder;
    /**
     * setReadReceiptMember replaces this with the notice's own list by assignment, so after a load
     * it is the same list object the entity holds.
     */
    private List<IMFriendEntity> mReadMember = new ArrayList<>();// 已读人集合
    private List<IMFriendEntity> mUnreadMember = new ArrayList<>();// 未读人集合
    private ReadReceiptDetailPresenter readReceiptDetailPresenter;
    private String[] titles;// tab标题集合
    private ApproveMsViewPageAdapter viewPagerAdapter;
    /**
     * Formats sendTime to minute precision on a 24-hour clock.
     */
    private SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private CurrentGroupNoticeEntity currentGroupNoticeEntity; // 最新群公告实体
    private Long groupId;
    /**
     * Becomes true only in userIdentityOfGroupSuccess, for role id 1 or 2.
     */
    private boolean isCreate = false;  // 判断是否是群主和管理员

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before initControl, which reads beforePage, groupId and noticeId.
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        // The role query is sent on every entry path, alongside the notice request, and its result
        // only changes the header's right button.
        readReceiptDetailPresenter.userIdentityOfGroup(groupId); // 判断身份
        try {
            // The loading dialog shown here is dismissed by whichever success or failure callback
            // arrives.
            if (BEFOR_PAGE_TWO.equals(beforePage)) {
                showLoadingDialog();
                readReceiptDetailPresenter.getGroupNoticeInfoById(groupId, noticeId);
            } else if (BEFOR_PAGE_ONE.equals(beforePage)) {// 查看最新的群公告信息
                showLoadingDialog();
                readReceiptDetailPresenter.getLastGroupNoticeInfo(groupId); // 获取最新群公告信息
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Finishes when the group detail flow posts its close event, so this page does not stay
        // open after that flow ends.
        if (eventBusMsg.getTypeStr().equals("IM_CLOSE_GROUP_DETAIL_PAGE_ACTION")) {
            finish();
        }
    }

    @Override
    protected ReadReceiptDetailPresenter initPresenter() {
        // Also kept in a field so initControl can call presenter methods directly.
        readReceiptDetailPresenter = new ReadReceiptDetailPresenter(this);
        return readReceiptDetailPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Stored so the callbacks and updateUI can reach the bound views.
        readReceiptDetailViewholder = new ReadReceiptDetailViewholder(view);
        return readReceiptDetailViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadTitleBuilder) {
        mHeadTitleBuilder.setLeftText(getResources().getString(R.string.back_word));
        mHeadTitleBuilder.setMidtText("群公告");
    }

    /**
     * groupId and noticeId fall back to -1 when absent. A missing before_page always calls finish;
     * the message-screen path also finishes when noticeId is -1, and the group-detail path needs
     * no notice id.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        beforePage = intent.getStringExtra("before_page");
        groupId = intent.getLongExtra("groupId", -1L);
        noticeId = intent.getLongExtra("noticeId", -1L);
        if (null == beforePage) {
            finish();
        } else if (BEFOR_PAGE_TWO.equals(beforePage)) { // 消息界面进入
            if (null == noticeId || noticeId == -1L) {
                finish();
            }
        }
    }

    /**
     * 获取已读未读信息
     */
    private void setReadReceiptMember() {
        // Empties both lists, then adopts the notice's read and unread lists if they exist. A null
        // notice or a null list leaves an empty list, so updateUI then shows a count of 0 for that
        // tab.
        if (null == mUnreadMember) {
            mUnreadMember = new ArrayList<>();
        }
        if (null == mReadMember) {
            mReadMember = new ArrayList<>();
        }
        if (null != mUnreadMember) {
            mUnreadMember.clear();
        }
        if (null != mReadMember) {
            mReadMember.clear();
        }
        if (null != currentGroupNoticeEntity && null != currentGroupNoticeEntity.readUserList) {
            mReadMember = currentGroupNoticeEntity.readUserList; // 已读人员集合
        }
        if (null != currentGroupNoticeEntity && null != currentGroupNoticeEntity.unReadUserList) {
            mUnreadMember = currentGroupNoticeEntity.unReadUserList; // 未读人员集合
        }
    }

    /**
     * 初始化更新UI
     */
    public void updateUI() {
        // Tab titles carry the counts: for example, 3 readers and 5 non-readers give 3人已读 and
        // 5人未读.
        titles = new String[2];
        titles[0] = String.valueOf(mReadMember.size()) + "人已读";
        titles[1] = String.valueOf(mUnreadMember.size()) + "人未读";

        List<Fragment> fragments = new ArrayList<>();
        ReadReceiptCellFragment readFrg = new ReadReceiptCellFragment();
        ReadReceiptCellFragment unreadFrg = new ReadReceiptCellFragment();

        // Both pages use the same fragment class, and each one gets its own list wrapped in a
        // serializable entity under the key data.
        Bundle bundleRead = new Bundle();
        ReadReceiptDetailContentEntity readReceiptEntity = new ReadReceiptDetailContentEntity();
        readReceiptEntity.imFriendEntityList = mReadMember;
        bundleRead.putSerializable("data", readReceiptEntity);
        readFrg.setArguments(bundleRead);

        Bundle bundleUnread = new Bundle();
        ReadReceiptDetailContentEntity unreadReceiptEntity = new ReadReceiptDetailContentEntity();
        unreadReceiptEntity.imFriendEntityList = mUnreadMember;
        bundleUnread.putSerializable("data", unreadReceiptEntity);
        unreadFrg.setArguments(bundleUnread);

        fragments.add(readFrg);
        fragments.add(unreadFrg);

        // A new adapter is built on every call, so a later success callback replaces the pages
        // instead of adding to them.
        viewPagerAdapter = new ApproveMsViewPageAdapter(getSupportFragmentManager(), fragments);
        readReceiptDetailViewholder.viewpage.setAdapter(viewPagerAdapter);

        readReceiptDetailViewholder.tabLayout.setupWithViewPager(readReceiptDetailViewholder.viewpage);
        // With two fragments the limit is 1, so the page next to the current one stays alive and
        // both lists stay loaded.
        readReceiptDetailViewholder.viewpage.setOffscreenPageLimit(fragments.size() - 1);
        // Custom tab views are set after setupWithViewPager has created one tab per page. The
        // first tab is marked selected and coloured by hand because the selection listener is only
        // added afterwards.
        for (int i = 0; i < viewPagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = readReceiptDetailViewholder.tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.activity_approvemsg_tabitem);
            if (0 == i) {
                tab.getCustomView().findViewById(R.id.tabitem_tabname).setSelected(true);
                ((TextView) tab.getCustomView().findViewById(R.id.tabitem_tabname))
                        .setTextColor(getResources().getColor(R.color.banner_select_color));
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tabitem_tabname)).setText(titles[i]);
            ((TextView) tab.getCustomView().findViewById(R.id.tabitem_msgamount)).setText(String.valueOf(i));
        }
        // 初始化tab体
        readReceiptDetailViewholder.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Marks the label selected, gives it the highlight colour, and moves the pager to the
            // same position.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customeTabView = tab.getCustomView().findViewById(R.id.tabitem_tabname);
                customeTabView.setSelected(true);
                ((TextView) customeTabView.findViewById(R.id.tabitem_tabname))
                        .setTextColor(getResources().getColor(R.color.banner_select_color));
                readReceiptDetailViewholder.viewpage.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customeTabView = tab.getCustomView().findViewById(R.id.tabitem_tabname);
                ((TextView) customeTabView.findViewById(R.id.tabitem_tabname))
                        .setTextColor(getResources().getColor(R.color.apply_tab_text_color));
                customeTabView.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Opens on the read tab.
        readReceiptDetailViewholder.viewpage.setCurrentItem(0);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_readreceiptdetail;
    }

    @Override
    public void getLastGroupNoticeInfoSuccess(CurrentGroupNoticeEntity currentGroupNoticeEntity) {
        dismissLoadingDialog();
        this.currentGroupNoticeEntity = currentGroupNoticeEntity;
        if (null != currentGroupNoticeEntity) {
            try {
                ImageLoader.getInstance().displayImage(currentGroupNoticeEntity.creatorAvatar,
                        readReceiptDetailViewholder.selectableRoundedImageView,
                        RongCloudInstance.getInstance().getOptions());
                readReceiptDetailViewholder.uerNameTv.setText(currentGroupNoticeEntity.creatorName);
                // If formatting sendTime throws, the content text on the next line is skipped,
                // because the exception jumps to the catch.
                readReceiptDetailViewholder.sendTimeTv.setText(formatTime2.format(currentGroupNoticeEntity.sendTime));
                readReceiptDetailViewholder.sendMessageContentTv.setText(currentGroupNoticeEntity.content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            readReceiptDetailViewholder.emptyNoticeRl.setVisibility(View.VISIBLE);
        }
        setReadReceiptMember();
        updateUI();
    }

    /**
     * The collapsed form is the first maxLength chars followed by ...详情>, and only the last three
     * chars, 详情>, are clickable. Tapping them shows the full content followed by 收起, whose two
     * chars call this method again to collapse the text. For example, maxLength 10 and a 25-char
     * content give a 16-char string with the span from 13 to 16. Null content leaves the view
     * untouched, and content no longer than maxLength is set as plain text.
     */
    public void setMoreOrLess(final TextView textView, final int maxLength, final String content) {
        if (content == null) {
            return;
        }
        textView.setTextColor(Color.parseColor("#8F9296"));
        if (content.length() > maxLength) {
            String tempStr = content.substring(0, maxLength) + "...详情>";
            ClickableSpan readReceiptClick = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String tempStr = content + "收起";
                    ClickableSpan readReceiptClick = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            setMoreOrLess(textView, maxLength, content);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Draws the clickable tail in the link colour without an underline.
                            ds.setColor(ds.linkColor);
                            ds.setUnderlineText(false);
                        }
                    };
                    styleConfig(tempStr, textView, readReceiptClick, true);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            styleConfig(tempStr, textView, readReceiptClick, false);
        } else {
            textView.setText(content);
        }
    }

    /**
     * isOpen sets the length of the clickable tail: 2 for 收起 and 3 for 详情>. The click span and the
     * blue colour span cover the same range. LinkMovementMethod is needed for a tap on a
     * ClickableSpan to reach onClick.
     */
    private void styleConfig(String tempStr, TextView textView, ClickableSpan readReceiptClick, boolean isOpen) {
        int length = tempStr.length();
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append(tempStr);
        spanStr.setSpan(readReceiptClick, length - (isOpen ? 2 : 3), length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#4A88FB"));
        spanStr.setSpan(colorSpan, length - (isOpen ? 2 : 3), length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spanStr);
    }

    @Override
    public void getLastGroupNoticeInfoFailure(String msg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, msg);
    }

    @Override
    public void getGroupNoticeInfoByIdSuccess(CurrentGroupNoticeEntity currentGroupNotice) {
        dismissLoadingDialog();
        currentGroupNoticeEntity = currentGroupNotice;
        if (null != currentGroupNoticeEntity) {
            try {
                ImageLoader.getInstance().displayImage(currentGroupNoticeEntity.creatorAvatar,
                        readReceiptDetailViewholder.selectableRoundedImageView,
                        RongCloudInstance.getInstance().getOptions());
                readReceiptDetailViewholder.uerNameTv.setText(currentGroupNoticeEntity.creatorName);
                readReceiptDetailViewholder.sendTimeTv.setText(formatTime2.format(currentGroupNoticeEntity.sendTime));
                readReceiptDetailViewholder.sendMessageContentTv.setText(currentGroupNoticeEntity.content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            readReceiptDetailViewholder.emptyNoticeRl.setVisibility(View.VISIBLE);
        }
        setReadReceiptMember();
        updateUI();
    }

    @Override
    public void getGroupNoticeInfoByIdFailure(String msg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, msg);
    }

    @Override
    public void userIdentityOfGroupSuccess(ConstantIdEntity constantIdEntity) {
        if (null != constantIdEntity && (constantIdEntity.id == 1 // 群主
                || constantIdEntity.id == 2)) { // 管理员
            isCreate = true;
            if (isCreate) {
                mHeadTitleBuilder.setRightText("发布");
                mHeadTitleBuilder.setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, GroupAnnouncementActivty.class);
                        intent.putExtra("groupId", groupId);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void userIdentityOfGroupFailure(String msg) {
    }
}
