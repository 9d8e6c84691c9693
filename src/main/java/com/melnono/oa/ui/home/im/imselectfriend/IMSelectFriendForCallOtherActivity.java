/*
 * Runs one contact-picking screen whose job is set by the "type" intent extra: starting a private
 * chat, creating a group, inviting friends into a group, removing members, choosing people to
 * @-mention, choosing members to mute, or adding managers. getIntentData reads the extras before
 * super.onCreate, so the mode, title, group id and passed-in lists are already set when the base
 * class's onCreate runs. initControl then either loads candidates through the presenter or, for
 * removal, takes them from the intent. It also sorts them by pinyin into letter buckets for the
 * adapter and the side bar. The adapter reports selection changes through result(), which redraws
 * the avatar strip and wires the header's right button to the action for the current mode. Search
 * hands the candidates to IMSearchContactActivity, and a person picked there comes back over
 * EventBus and is added to the selection.
 */
package com.melnono.oa.ui.home.im.imselectfriend;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.pinyin.OACNPinyin;
import com.melnono.oa.common.pinyin.OACNPinyinFactory;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.im.entity.GroupManagerCollectionEntity;
import com.melnono.oa.manage.entity.im.entity.GroupManagerEntity;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.request.BuildRelationRequest;
import com.melnono.oa.manage.entity.im.request.IMInviteFriendGroupRequest;
import com.melnono.oa.manage.entity.im.request.IMRemoverGroupMemberRequest;
import com.melnono.oa.manage.service.impl.buildrelation.BuildRelationService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.im.groupmanagement.banpost.time.BanPostTimeActivity;
import com.melnono.oa.ui.home.im.imselectfriend.imsearchfriend.IMSearchContactActivity;
import com.melnono.oa.ui.home.im.imselectfriend.imsearchfriend.IMSearchContactActivityEntity;
import com.melnono.oa.ui.home.im.imselectfriend.itemviewholder.IMSelectFriendLetterViewholder;
import com.melnono.oa.ui.home.im.inputgroupname.IMInputGroupNameActivity;
import com.melnono.oa.ui.home.im.utils.IMPinyinComparator;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.rongcloudwidget.SelectableRoundedImageView;
import com.melnono.oa.ui.view.rongcloudwidget.SideBar;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts both as the presenter's view, receiving load and action callbacks, and as the adapter's
 * selection listener through result().
 */
public class IMSelectFriendForCallOtherActivity extends BaseActivity<IMSelectFriendContract.View, IMSelectFriendPresenter> implements IMSelectFriendContract.View, ISelectFriendResultListener {


    /**
     * Set in initViewBean and used for every view access, so nothing here may touch views before
     * that call.
     */
    private IMSelectFriendViewholder imSelectFriendViewholder;
    /**
     * Kept so load and action requests can be issued directly; each request's outcome arrives
     * through one of the success or failure callbacks below.
     */
    private IMSelectFriendPresenter imSelectFriendPresenter;

    /**
     * Built in initControl with a cap on how many people may be selected.
     */
    private IMSelectFriendForCallRecycleViewAdapter imSelectFriendRecycleViewAdapter;
    /**
     * Read from the "type" extra and null when it is absent; it decides what is loaded, which
     * header texts are shown and what the confirm button does.
     */
    private IMSelectFriendTypeEnum mImSelectFriendTypeEnum;
    /**
     * Maps an upper-case first pinyin letter to the people under it, in the order of the sorted
     * list; sortAndClassData replaces it as a whole.
     */
    private LinkedHashMap<String, List<IMFriendEntity>> imFriendEntityMap = new LinkedHashMap<>();
    /**
     * Current selection; result() replaces it with the list the adapter reports, so both refer to
     * the same list afterwards.
     */
    private ArrayList<IMFriendEntity> hadSelectData = new ArrayList<>();
    /**
     * Distinct first letters, sorted; these drive the side bar's entries and its height, and
     * element 0 is the letter highlighted first.
     */
    private List<String> letterList = new ArrayList<>();
    private String mTitle;
    /**
     * Taken from the "groupId" extra, with -1 when the extra is missing.
     */
    private Long groupId;
    /**
     * Filled from the "content" extra: in removal mode it is the list shown, and in invite mode it
     * holds the people to leave out.
     */
    private ArrayList<IMFriendEntity> originIMFriendListData = new ArrayList<>();
    private boolean isMoving = false;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter position of the letter header most recently touched on the side bar.
     */
    private int scollPosition = 0;
    /**
     * Existing managers, filled only in manager mode; they are filtered out of the candidates and
     * they lower the selection cap.
     */
    private List<GroupManagerEntity> groupManagerEntitieList = new ArrayList<>();
    //添加一个数据源到临时中
    private List<IMFriendEntity> imFriendEntityListTempForSearch = new ArrayList<>();//搜索
    /**
     * Muting-mode members exactly as loaded, used only to build the search list.
     */
    private List<GroupManagerEntity> groupManagerEntityListFroSearch = new ArrayList<>();//搜索禁言
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so the mode and title fields are filled before
        // base-class setup reads them.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Uses the view holder and the presenter, so it can only run after super.onCreate has
        // created them.
        initControl();
    }

    private void initControl() {
        // The side bar stays hidden until a load callback has letters to show.
        imSelectFriendViewholder.mSidBar.setVisibility(View.INVISIBLE);
        imSelectFriendViewholder.friendEmptyLl.setVisibility(View.GONE);
        imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.VISIBLE);
        linearLayoutManager = new LinearLayoutManager(mContext);
        // The selection cap defaults to unbounded, but groupManagerEntitieList starts as an empty
        // list. Every mode therefore gets 20 minus the number of managers, floored at 0. With no
        // managers the cap is 20, with 17 it is 3, and with 25 it is 0.
        int number = Integer.MAX_VALUE;
        try {
            if (groupManagerEntitieList != null) {
                number = 20 - groupManagerEntitieList.size() < 0 ? 0 : (20 - groupManagerEntitieList.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        imSelectFriendRecycleViewAdapter = new IMSelectFriendForCallRecycleViewAdapter(mContext, false, this, number);
        imSelectFriendViewholder.mSidBar.setTextView(imSelectFriendViewholder.dialogTv);
        // Touching a side-bar letter recolours the headers, looks up that letter's header position
        // in the adapter and scrolls it to the very top with offset 0.
        imSelectFriendViewholder.mSidBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                updateAdapterLetterUi(letter);
                scollPosition = imSelectFriendRecycleViewAdapter.getKeyPostitionHashMapForSidBar().get(letter);
                linearLayoutManager.scrollToPositionWithOffset(scollPosition, 0);
            }
        });
        imSelectFriendViewholder.disFriendRv.setLayoutManager(linearLayoutManager);
        imSelectFriendViewholder.disFriendRv.setAdapter(imSelectFriendRecycleViewAdapter);
        imSelectFriendViewholder.disFriendRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a jump is flagged, the finished scroll is corrected so the target sits at
                // the top. The target minus the first visible position gives its child index; for
                // example, target 30 with first visible 27 gives child 3, and the list is then
                // scrolled by that child's top.
                if (isMoving) {
                    isMoving = false;
                    //目标位置减去当前第一个可见item的位置，得到目标item在可见子视图中的下标
                    int move = scollPosition - linearLayoutManager.findFirstVisibleItemPosition();
                    if (move >= 0 && move < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(move).getTop(); //表示顶部的距离
                        recyclerView.smoothScrollBy(0, top);
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the side bar and the header colours in step with the first visible row
                // while scrolling; any exception is swallowed, so a lookup problem never stops
                // scrolling.
                try {
                    LinearLayoutManager llm = (LinearLayoutManager) imSelectFriendViewholder.disFriendRv.getLayoutManager();
                    int firstPosition = llm.findFirstVisibleItemPosition();
                    String letter = imSelectFriendRecycleViewAdapter.getWhichPosition(firstPosition);
                    // The "default" section maps to the first side-bar entry, letterList.get(0).
                    if (!TextUtils.isEmpty(letter) && letter.equals("default")) {
                        imSelectFriendViewholder.mSidBar.setDataIndex(0);
                        updateAdapterLetterUi(letterList.get(0));
                        return;
                    }
                    if (TextUtils.isEmpty(letter)) {
                        return;
                    }
                    // Linear search for the visible letter among the side-bar letters; its index
                    // selects the side-bar entry.
                    for (int i = 0; i < letterList.size(); i++) {
                        String letterA = letterList.get(i);
                        if (!TextUtils.isEmpty(letterA) && letterA.equals(letter)) {
                            imSelectFriendViewholder.mSidBar.setDataIndex(i);
                            updateAdapterLetterUi(letterList.get(i));
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // The && groups only the first two checks, so GRUOP_ADD_FRIEND_ACTION also matches on its
        // own. A null mode matches none of the branches below, and the list then stays empty.
        if (mImSelectFriendTypeEnum != null && (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.CREATE_GRUOP_ACTION || mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.CREATE_CHAT_ACTION) || mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GRUOP_ADD_FRIEND_ACTION) {
            // 创建群组、单聊或群加人
            imSelectFriendRecycleViewAdapter.setHadSelectData(hadSelectData);
            showLoadingDialog();
            // Friends load asynchronously and arrive in getUserFriendDataSuccess or
            // getUserFriendDataFailure, which hide the loading dialog.
            imSelectFriendPresenter.getUserFriendData();
        } else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GRUOP_DELE_FRIEND_ACTION) {
            // Removal mode makes no request: it shows the member list from the intent directly.
            imSelectFriendRecycleViewAdapter.setHadSelectData(hadSelectData);
            // 去除掉当前用户
            try {
                // Drops the signed-in user by id so users cannot remove themselves. If the user is
                // not found, remove(null) changes nothing.
                if (originIMFriendListData != null && originIMFriendListData.size() > 0) {
                    IMFriendEntity imFriendEntityTemp = null;
                    for (IMFriendEntity imFriendEntity : originIMFriendListData) {
                        if (imFriendEntity != null) {
                            if (imFriendEntity.id.longValue() == BeanManager.getInstance().getUserInfo().userId) {
                                imFriendEntityTemp = imFriendEntity;
                                break;
                            }
                        }
                    }
                    originIMFriendListData.remove(imFriendEntityTemp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // In this mode the side bar is never given letters or made visible, so only the
            // grouped list is shown.
            sortAndClassData(originIMFriendListData);
            imSelectFriendRecycleViewAdapter.setData(imFriendEntityMap);
        } else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.INDEX_PERSON || mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION) {
            // 选择群成员 添加管理员
            imSelectFriendRecycleViewAdapter.setHadSelectData(hadSelectData);
            showLoadingDialog();
            // The INDEX_PERSON and GROUP_MANAGER_ACTION lists are filtered in
            // getUserFriendDataSuccess, which has branches for both.
            imSelectFriendPresenter.getGroupMember(groupId);
        } else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_BAN_ACTION) {
            imSelectFriendRecycleViewAdapter.setHadSelectData(hadSelectData);
            showLoadingDialog();
            // Muting mode loads members into getNormalGroupMemberSuccess, which converts them to
            // IMFriendEntity.
            imSelectFriendPresenter.getNormalGroupMember(groupId);
        }
        // Both the search box and the selected-avatar strip open search.
        imSelectFriendViewholder.searchWordLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSearch();
            }
        });
        imSelectFriendViewholder.horizontalScrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSearch();
            }
        });
        // A press counts as a tap when the squared distance between down and up is below 10 px². A
        // move of (2, 2) gives 8 and opens search, while (3, 2) gives 13 and does not. Returning
        // false lets the scroll view still scroll.
        imSelectFriendViewholder.horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {         //onTouch返回值为true表示，这个触摸事件已经被当前的控件消费掉了，该事件不会再向下个控件传播，也就是说这是这个事件的终点。当返回值为false的时候，该事件还可以继续传递
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float upX = event.getX();
                    float upY = event.getY();
                    float sqrt = (upX - mPositionX) * (upX - mPositionX) + (upY - mPositionY) * (upY - mPositionY);
                    if (sqrt < 10) {
                        handleSearch();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mPositionX = event.getX();
                    mPositionY = event.getY();
                }
                return false;
            }
        });
    }

    /**
     * Turns every header letter the adapter has bound grey, then turns the given letter green.
     * Letters with no bound header are simply skipped, and an empty letter changes nothing.
     */
    public void updateAdapterLetterUi(String letterStr) {
        if (TextUtils.isEmpty(letterStr)) {
            return;
        }
        for (Map.Entry<String, IMSelectFriendLetterViewholder> entry : imSelectFriendRecycleViewAdapter.getKeyViewHolderHashMap().entrySet()) {
            if (entry != null && entry.getValue() != null && entry.getValue().letterTv != null) {
                entry.getValue().letterTv.setTextColor(Color.parseColor("#FF999999"));
            }
        }
        IMSelectFriendLetterViewholder letterViewholder = imSelectFriendRecycleViewAdapter.getKeyViewHolderHashMap().get(letterStr);
        if (letterViewholder != null) {
            letterViewholder.letterTv.setTextColor(Color.parseColor("#00C792"));
        }
    }

    /**
     * 处理搜索
     */
    private void handleSearch() {
        // Builds the candidate list for search from the mode's data source; the create-group,
        // private-chat and invite modes fall through every branch and send an empty list.
        Intent intent = new Intent(mContext, IMSearchContactActivity.class);
        IMFromSelectToSearchEntity entityRe = new IMFromSelectToSearchEntity();
        List<OACNPinyin<IMSearchContactActivityEntity>> imSearchContactActivityEntityList = new ArrayList<>();
        // Removal mode searches the intent's member list, copying id, name and avatar and skipping
        // null entries; createCNPinyinList adds the pinyin data used for matching.
        if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GRUOP_DELE_FRIEND_ACTION) {
            //移除成员
            if (originIMFriendListData != null && originIMFriendListData.size() > 0) {
                List<IMSearchContactActivityEntity> imSearchContactActivityEntityListTemp = new ArrayList<>();
                for (int i = 0; i < originIMFriendListData.size(); i++) {
                    if (originIMFriendListData.get(i) != null) {
                        IMSearchContactActivityEntity imSearchContactActivityEntity = new IMSearchContactActivityEntity();
                        imSearchContactActivityEntity.id = originIMFriendListData.get(i).id;
                        imSearchContactActivityEntity.name = originIMFriendListData.get(i).name;
                        imSearchContactActivityEntity.avater = originIMFriendListData.get(i).avatar;
                        imSearchContactActivityEntityListTemp.add(imSearchContactActivityEntity);
                    }
                }
                imSearchContactActivityEntityList = OACNPinyinFactory.createCNPinyinList(imSearchContactActivityEntityListTemp);
            }
        } else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.INDEX_PERSON || mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION) {
            // This is the list as loaded, so in manager mode it still contains existing managers.
            // In INDEX_PERSON mode it is the same object that loses the current user in the
            // success callback.
            if (imFriendEntityListTempForSearch != null && imFriendEntityListTempForSearch.size() > 0) {
                List<IMSearchContactActivityEntity> imSearchContactActivityEntityListTemp = new ArrayList<>();
                for (int i = 0; i < imFriendEntityListTempForSearch.size(); i++) {
                    if (imFriendEntityListTempForSearch.get(i) != null) {
                        IMSearchContactActivityEntity imSearchContactActivityEntity = new IMSearchContactActivityEntity();
                        imSearchContactActivityEntity.id = imFriendEntityListTempForSearch.get(i).id;
                        imSearchContactActivityEntity.name = imFriendEntityListTempForSearch.get(i).name;
                        imSearchContactActivityEntity.avater = imFriendEntityListTempForSearch.get(i).avatar;
                        imSearchContactActivityEntityListTemp.add(imSearchContactActivityEntity);
                    }
                }
                imSearchContactActivityEntityList = OACNPinyinFactory.createCNPinyinList(imSearchContactActivityEntityListTemp);
            }
            if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION) {
                // Only manager mode overrides the search screen's title.
                intent.putExtra("title", "添加管理员");
            }
        } else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_BAN_ACTION) {
            //禁言列表
            if (groupManagerEntityListFroSearch != null && groupManagerEntityListFroSearch.size() > 0) {
                List<IMSearchContactActivityEntity> imSearchContactActivityEntityListTemp = new ArrayList<>();
                for (int i = 0; i < groupManagerEntityListFroSearch.size(); i++) {
                    if (groupManagerEntityListFroSearch.get(i) != null) {
                        IMSearchContactActivityEntity imSearchContactActivityEntity = new IMSearchContactActivityEntity();
                        imSearchContactActivityEntity.id = groupManagerEntityListFroSearch.get(i).id;
                        imSearchContactActivityEntity.name = groupManagerEntityListFroSearch.get(i).name;
                        imSearchContactActivityEntity.avater = groupManagerEntityListFroSearch.get(i).avatar;
                        imSearchContactActivityEntityListTemp.add(imSearchContactActivityEntity);
                    }
                }
                imSearchContactActivityEntityList = OACNPinyinFactory.createCNPinyinList(imSearchContactActivityEntityListTemp);
            }
            if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_BAN_ACTION) {
                intent.putExtra("title", "选择禁言成员");
            }
        }
        // A pick made on the search screen returns through the
        // IM_SELECT_PAGE_SEARCH_PERSONAL_RESULT_ACTION event handled below.
        entityRe.imSearchContactActivityEntity = imSearchContactActivityEntityList;
        intent.putExtra("value", entityRe);
        intent.putExtra("destination", 0);
        mContext.startActivity(intent);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Any poster of IM_SELECT_FRIEND_PAGE_CLOSE_ACTION closes this screen; flows that open a
        // further screen rely on it, since they do not call finish themselves.
        if (eventBusMsg.getTypeStr().equals("IM_SELECT_FRIEND_PAGE_CLOSE_ACTION")) {
            finish();
        } else if (eventBusMsg.getTypeStr().equals("IM_SELECT_PAGE_SEARCH_PERSONAL_RESULT_ACTION")) {
            //收到搜索的个人返回结果
            List<IMSearchContactActivityEntity> list = (List<IMSearchContactActivityEntity>) eventBusMsg.getObject();
            if (list != null && list.size() > 0) {
                IMSearchContactActivityEntity searchEntity = list.get(0);
                if (searchEntity != null) {
                    IMFriendEntity entity = new IMFriendEntity();
                    entity.id = searchEntity.id;
                    entity.name = searchEntity.name;
                    entity.avatar = searchEntity.avater;
                    // Mention mode allows one search pick at a time: the old selection is cleared,
                    // so the pick replaces it.
                    if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.INDEX_PERSON) {
                        hadSelectData.clear();//一个个人的选择
                    }
                    // A person already selected, matched by id, is ignored. Otherwise result()
                    // updates the strip and header, and setResultData brings the adapter's checks
                    // in line.
                    if (!isContain(entity, hadSelectData)) {
                        hadSelectData.add(entity);
                        result(hadSelectData);
                        imSelectFriendRecycleViewAdapter.setResultData(hadSelectData);
                    }
                }
            }
        }
    }

    @Override
    protected IMSelectFriendPresenter initPresenter() {
        // Kept in a field as well as returned, so later code can call it without going through the
        // base class.
        imSelectFriendPresenter = new IMSelectFriendPresenter(this);
        return imSelectFriendPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Stored so every method reaches the screen's views through this holder.
        imSelectFriendViewholder = new IMSelectFriendViewholder(view);
        return imSelectFriendViewholder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_imselectfriend;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Title precedence: the default title, then the intent's "title", then fixed titles for
        // removal and muting, which win. Muting mode also sets its right text here.
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("选择联系人");
        if (!TextUtils.isEmpty(mTitle)) {
            headTitleBuilder.setMidtText(mTitle);
        }
        if (mImSelectFriendTypeEnum != null && mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GRUOP_DELE_FRIEND_ACTION) {
            headTitleBuilder.setMidtText("移除成员");
        } else if (mImSelectFriendTypeEnum != null && mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_BAN_ACTION) {
            headTitleBuilder.setMidtText("选择禁言成员").setRightText("确认");
        }
        // Hides the header's separator line on this screen.
        headTitleBuilder.getSeperateView().setVisibility(View.GONE);
    }

    @Override
    public void getUserFriendDataSuccess(List<IMFriendEntity> imFriendEntityList) {
        // Kept for search before any filtering; later filtering builds new lists, except for the
        // current-user removal in mention mode.
        imFriendEntityListTempForSearch = imFriendEntityList;
        dismissLoadingDialog();
        if (imFriendEntityList != null && imFriendEntityList.size() != 0) {
            imSelectFriendViewholder.mSidBar.setVisibility(View.VISIBLE);
            imSelectFriendViewholder.mSidBar.setDataIndex(0);
            imSelectFriendViewholder.friendEmptyLl.setVisibility(View.GONE);
            imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.VISIBLE);
            // Invite mode drops friends already in the group, matched by id against the "content"
            // list. If nobody is left, an empty state without the add-contact button is shown and
            // the method stops.
            if (mImSelectFriendTypeEnum != null && mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GRUOP_ADD_FRIEND_ACTION) {
                // 添加好友 过滤掉已在群中的成员
                List<IMFriendEntity> imFriendEntityListNew = new ArrayList<>();
                for (IMFriendEntity imFriendEntity : imFriendEntityList) {
                    if (imFriendEntity != null) {
                        if (!isContain(imFriendEntity, originIMFriendListData)) {
                            imFriendEntityListNew.add(imFriendEntity);
                        }
                    }
                }
                if (imFriendEntityListNew.size() == 0) {
                    imSelectFriendViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
                    imSelectFriendViewholder.friendEmptyAddfriendTv.setVisibility(View.GONE);
                    imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.GONE);
                    imSelectFriendViewholder.friendEmptyTipTv.setText("暂无可选联系人");
                    return;
                } else {
                    imFriendEntityList = imFriendEntityListNew;
                }
            }else if (mImSelectFriendTypeEnum != null && mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION) {
                // 添加管理员 过滤掉已经是管理员的成员
                List<IMFriendEntity> imFriendEntityListNew = new ArrayList<>();
                for (IMFriendEntity imFriendEntity : imFriendEntityList) {
                    if (imFriendEntity != null) {
                        if (!isHadManager(imFriendEntity, groupManagerEntitieList)) {
                            imFriendEntityListNew.add(imFriendEntity);
                        }
                    }
                }
                if (imFriendEntityListNew.size() == 0) {
                    imSelectFriendViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
                    imSelectFriendViewholder.friendEmptyAddfriendTv.setVisibility(View.GONE);
                    imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.GONE);
                    imSelectFriendViewholder.friendEmptyTipTv.setText("暂无可选管理员");
                    return;
                } else {
                    imFriendEntityList = imFriendEntityListNew;
                }
            }
            // Mention mode drops the signed-in user. If nobody remains, the empty state is shown
            // and the method stops; a failure while matching skips the removal instead.
            if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.INDEX_PERSON) {
                // 去除掉当前用户
                try {
                    IMFriendEntity imFriendEntityTemp = null;
                    for (IMFriendEntity imFriendEntity : imFriendEntityList) {
                        if (imFriendEntity != null) {
                            if (imFriendEntity.id.longValue() == BeanManager.getInstance().getUserInfo().userId) {
                                imFriendEntityTemp = imFriendEntity;
                                break;
                            }
                        }
                    }
                    imFriendEntityList.remove(imFriendEntityTemp);
                    if (imFriendEntityList.size() == 0) {
                        imSelectFriendViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
                        imSelectFriendViewholder.friendEmptyAddfriendTv.setVisibility(View.GONE);
                        imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.GONE);
                        imSelectFriendViewholder.friendEmptyTipTv.setText("暂无可选联系人");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every mode that loads through this callback is listed here, so the map and letters
            // are always rebuilt before display.
            if (mImSelectFriendTypeEnum != null && (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.CREATE_GRUOP_ACTION || mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.CREATE_CHAT_ACTION || mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GRUOP_ADD_FRIEND_ACTION || mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.INDEX_PERSON || mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION)) {
                sortAndClassData(imFriendEntityList);
            }

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imSelectFriendViewholder.mSidBar.getLayoutParams();
            // Gives the side bar 15 dp per letter, converted to pixels; six letters make it 90 dp
            // tall.
            layoutParams.height = DensityUtil.dip2px(this, (letterList.size()) * 15);//15为每个字母的大小
            imSelectFriendViewholder.mSidBar.setLayoutParams(layoutParams);
            imSelectFriendViewholder.mSidBar.setLetterArray(letterList);
            imSelectFriendRecycleViewAdapter.setData(imFriendEntityMap);
            // The first letter is coloured after 100 ms so that header views have a chance to be
            // bound first. A missing holder or an empty letterList is silently ignored.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        IMSelectFriendLetterViewholder letterViewholder = imSelectFriendRecycleViewAdapter.getKeyViewHolderHashMap().get(letterList.get(0));
                        if (letterViewholder != null) {
                            letterViewholder.letterTv.setTextColor(Color.parseColor("#00C792"));
                        }
                    } catch (Exception e) {
                    }
                }
            }, 100);
        } else {
            // With no friends at all, the empty state offers a button that opens
            // NewSelectStaffActivity in single-choice "addFriend" mode.
            imSelectFriendViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
            imSelectFriendViewholder.friendEmptyAddfriendTv.setVisibility(View.VISIBLE);
            imSelectFriendViewholder.friendEmptyAddfriendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NewSelectStaffActivity.class);
                    intent.putExtra("head_title", "添加联系人");
                    intent.putExtra("is_multiple_choice", false);
                    intent.putExtra("opts", "addFriend");
                    startActivity(intent);
                }
            });
            imSelectFriendViewholder.mSidBar.setVisibility(View.INVISIBLE);
            imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUserFriendDataFailure(String msg) {
        // Hides the side bar, since no letters were loaded, and shows the server message.
        imSelectFriendViewholder.mSidBar.setVisibility(View.INVISIBLE);
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, msg);
    }

    @Override
    public void inviteFriendIntoGroupFailure(String msg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, msg);
    }

    @Override
    public void inviteFriendIntoGroupSuccess() {
        dismissLoadingDialog();
        // 通知刷新群详情界面
        EventBus.getDefault().post(new EventBusEntity("IM_REFRASH_GROUP_DETAIL_ACTION", null));
        finish();
    }

    @Override
    public void addGroupManageMemberSuccess() {
        dismissLoadingDialog();
        // Tells the manager list to reload, then closes.
        EventBus.getDefault().post(new EventBusEntity("QUERY_GROUP_MANAGER_DATA_ACTION", null));
        finish();
    }

    @Override
    public void addGroupManageMemberFailure(String msg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, msg);
    }

    @Override
    public void getNormalGroupMemberSuccess(List<GroupManagerEntity> groupManagerEntityList) {
        // Kept for search before the conversion and self-removal below.
        groupManagerEntityListFroSearch = groupManagerEntityList;
        dismissLoadingDialog();
        List<IMFriendEntity> imFriendEntityList = new ArrayList<>();
        IMFriendEntity imFriendEntitya = new IMFriendEntity();
        // Converts members to IMFriendEntity, copying pinyinName too, because sortAndClassData
        // groups by it. Null members are skipped.
        if (groupManagerEntityList != null && groupManagerEntityList.size() > 0) {
            for (int i = 0; i < groupManagerEntityList.size(); i++) {
                GroupManagerEntity imFriendEntity = groupManagerEntityList.get(i);
                if (imFriendEntity != null) {
                    IMFriendEntity imFriendEntityTemp = new IMFriendEntity();
                    imFriendEntityTemp.id = imFriendEntity.id;
                    imFriendEntityTemp.pinyinName = imFriendEntity.pinyinName;
                    imFriendEntityTemp.name = imFriendEntity.name;
                    imFriendEntityTemp.avatar = imFriendEntity.avatar;
                    imFriendEntityList.add(imFriendEntityTemp);
                }
            }
        }
        // With no members, the empty state offers the same add-contact button as the friends
        // callback and the method stops.
        if (imFriendEntityList.size() == 0) {
            imSelectFriendViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
            imSelectFriendViewholder.friendEmptyAddfriendTv.setVisibility(View.VISIBLE);
            imSelectFriendViewholder.friendEmptyAddfriendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NewSelectStaffActivity.class);
                    intent.putExtra("head_title", "添加联系人");
                    intent.putExtra("is_multiple_choice", false);
                    intent.putExtra("opts", "addFriend");
                    startActivity(intent);
                }
            });
            imSelectFriendViewholder.mSidBar.setVisibility(View.INVISIBLE);
            imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.GONE);
            return;
        } else {
            imSelectFriendViewholder.mSidBar.setVisibility(View.VISIBLE);
            imSelectFriendViewholder.mSidBar.setDataIndex(0);
            imSelectFriendViewholder.friendEmptyLl.setVisibility(View.GONE);
            imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.VISIBLE);
        }

        // 去除掉当前用户
        try {
            IMFriendEntity imFriendEntityTemp = null;
            for (IMFriendEntity imFriendEntity : imFriendEntityList) {
                if (imFriendEntity != null) {
                    if (imFriendEntity.id.longValue() == BeanManager.getInstance().getUserInfo().userId) {
                        imFriendEntityTemp = imFriendEntity;
                        break;
                    }
                }
            }
            imFriendEntityList.remove(imFriendEntityTemp);
            if (imFriendEntityList.size() == 0) {
                imSelectFriendViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
                imSelectFriendViewholder.friendEmptyAddfriendTv.setVisibility(View.GONE);
                imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.GONE);
                imSelectFriendViewholder.friendEmptyTipTv.setText("暂无可选联系人");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // From here on, the flow matches the friends callback: sort and group, size the side bar,
        // feed the adapter, then highlight the first letter after a delay.
        sortAndClassData(imFriendEntityList);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imSelectFriendViewholder.mSidBar.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(this, (letterList.size()) * 15);//15为每个字母的大小
        imSelectFriendViewholder.mSidBar.setLayoutParams(layoutParams);
        imSelectFriendViewholder.mSidBar.setLetterArray(letterList);
        imSelectFriendRecycleViewAdapter.setData(imFriendEntityMap);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    IMSelectFriendLetterViewholder letterViewholder = imSelectFriendRecycleViewAdapter.getKeyViewHolderHashMap().get(letterList.get(0));
                    if (letterViewholder != null) {
                        letterViewholder.letterTv.setTextColor(Color.parseColor("#00C792"));
                    }
                } catch (Exception e) {
                }
            }
        }, 100);
    }

    @Override
    public void getNormalGroupMemberFailure(String msg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, msg);
    }
    /**
     * Touch-down coordinates on the avatar strip, compared with the touch-up point to detect a
     * tap.
     */
    private float mPositionX;
    private float mPositionY;

    /**
     * The running scroll-to-end animation, cancelled before a new one starts so that only one
     * runs.
     */
    private ObjectAnimator mAni;
    /**
     * 获取intent的数据
     */
    public void getIntentData() {
        Intent intent = getIntent();
        // Without an intent the screen closes at once.
        if (intent == null) {
            finish();
            return;
        }
        mTitle = intent.getStringExtra("title");
        // A missing or unmatched extra leaves the mode null, and no candidates are then loaded.
        mImSelectFriendTypeEnum = (IMSelectFriendTypeEnum) intent.getSerializableExtra("type");
        // Null when the extra is absent; the code that uses it checks for null or goes through
        // isContain, which does.
        originIMFriendListData = (ArrayList<IMFriendEntity>) intent.getSerializableExtra("content");
        // Falls back to -1 when "groupId" is missing.
        groupId = intent.getLongExtra("groupId", -1);
        // The existing managers are read only in manager mode.
        if (mImSelectFriendTypeEnum != null && mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION) {
            GroupManagerCollectionEntity collectionEntity = (GroupManagerCollectionEntity) intent.getSerializableExtra("data");
            if (collectionEntity != null && collectionEntity.managerList != null) {
                groupManagerEntitieList = collectionEntity.managerList;
            }
        }
    }

    /**
     * 数据排序分类
     *
     * @param data
     */
    private void sortAndClassData(List<IMFriendEntity> data) {
        // Null or empty input leaves the previous map and letters untouched.
        if (data == null || data.size() == 0) {
            return;
        }
        // Sorts the caller's list in place with the shared pinyin comparator.
        Collections.sort(data, IMPinyinComparator.getInstance());
        LinkedHashMap<String, List<IMFriendEntity>> imFriendEntityMapTemp = new LinkedHashMap<>();
        letterList = new ArrayList<>();
        try {
            for (IMFriendEntity entity : data) {
                // The key is the upper-cased first character of pinyinName; for example,
                // "zhangsan" goes under "Z". A missing pinyin stops the loop, and the people
                // grouped so far are kept.
                List<IMFriendEntity> list = imFriendEntityMapTemp.get(String.valueOf(entity.pinyinName.charAt(0)).toUpperCase());
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(entity);
                imFriendEntityMapTemp.put(String.valueOf(entity.pinyinName.charAt(0)).toUpperCase(), list);
                if (!letterList.contains(String.valueOf(entity.pinyinName.charAt(0)).toUpperCase())) {
                    letterList.add(String.valueOf(entity.pinyinName.charAt(0)).toUpperCase());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Letters are put in natural String order, separately from the map, which keeps the order
        // in which letters first appear.
        Collections.sort(letterList);
        // The finished map replaces the old one in a single assignment.
        imFriendEntityMap = imFriendEntityMapTemp;
    }

    @Override
    public void result(ArrayList<IMFriendEntity> result) {
        // Adopts the adapter's list as the selection, so both now hold the same list.
        hadSelectData = result;
        if (result != null && result.size() > 0) {
            // Muting mode keeps the "确认" text set in setHeadTitle, while other modes show "确定".
            if (mImSelectFriendTypeEnum != null && mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_BAN_ACTION) {
            } else {
                mHeadTitleBuilder.setRightText("确定");
                mHeadTitleBuilder.getRightTextView().setVisibility(View.VISIBLE);
            }
            // The click handler is set again on every change; it uses the result list given to
            // this call.
            mHeadTitleBuilder.setRightTextViewViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the private-chat branch uses this first entry.
                    IMFriendEntity imFriendEntityTemp = result.get(0);
                    if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.CREATE_CHAT_ACTION && imFriendEntityTemp != null) {
                        // 建立关系后进入单聊
                        BuildRelationRequest request = new BuildRelationRequest();
                        request.toUserId = imFriendEntityTemp.id;
                        BuildRelationService.getInstance().buildRelation(request);
                        RongIM.getInstance().startPrivateChat(mContext, String.valueOf(imFriendEntityTemp.id), imFriendEntityTemp.name);
                        finish();
                    } else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.CREATE_GRUOP_ACTION) {
                        // Passes the whole selection to the group-name screen; this screen stays
                        // open until the close event arrives.
                        Intent intent = new Intent(mContext, IMInputGroupNameActivity.class);
                        intent.putExtra("value", hadSelectData);
                        mContext.startActivity(intent);
                    } else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GRUOP_ADD_FRIEND_ACTION) {
                        // 加人群
                        IMInviteFriendGroupRequest request = new IMInviteFriendGroupRequest();
                        // Collects the non-null ids; the outcome returns to
                        // inviteFriendIntoGroupSuccess or inviteFriendIntoGroupFailure.
                        request.groupId = groupId;
                        List<Long> userIdList = new ArrayList<>();
                        for (IMFriendEntity imFriendEntity : hadSelectData) {
                            if (imFriendEntity != null) {
                                if (imFriendEntity.id != null) {
                                    userIdList.add(imFriendEntity.id);
                                }
                            }
                        }
                        request.userIdList = userIdList;
                        showLoadingDialog();
                        imSelectFriendPresenter.inviteFriendIntoGroup(request);
                    } else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GRUOP_DELE_FRIEND_ACTION) {
                        // 删人群
                        IMRemoverGroupMemberRequest request = new IMRemoverGroupMemberRequest();
                        // Builds the removal request from the non-null ids and sends it through
                        // the presenter.
                        request.groupId = groupId;
                        List<Long> userIdList = new ArrayList<>();
                        for (IMFriendEntity imFriendEntity : hadSelectData) {
                            if (imFriendEntity != null) {
                                if (imFriendEntity.id != null) {
                                    userIdList.add(imFriendEntity.id);
                                }
                            }
                        }
                        request.userIdList = userIdList;
                        showLoadingDialog();
                        imSelectFriendPresenter.removeGroupMember(request);
                    } else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.INDEX_PERSON) {
                        //选择个人@人
                        int size = hadSelectData.size();
                        if (size > 0) {
                            EventBus.getDefault().post(new EventBusEntity("DELETE_CALL", null));
                        }
                        for (int i = 0; i < size; i++) {
                            RongMentionManager.getInstance().mentionMember(new UserInfo("-1", "", null));
                            IMFriendEntity imFriendEntity = hadSelectData.get(i);
                            if (imFriendEntity != null) {
                                RongMentionManager.getInstance().mentionMember(new UserInfo(String.valueOf(imFriendEntity.id), "@" + imFriendEntity.name, imFriendEntity.avatar == null ? null : Uri.parse(imFriendEntity.avatar)));
                            }
                        }
                        finish();
                    } else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_BAN_ACTION) {
                        // 群禁言 去禁言界面
                        Intent intent = new Intent(mContext, BanPostTimeActivity.class);
                        intent.putExtra("groupId", groupId);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", hadSelectData);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION) {
                        // 添加管理员
                        List<Long> userIdList = new ArrayList<>();
                        for (int j = 0; j < result.size(); j++) {
                            if (result.get(j) != null) {
                                if (result.get(j).id != null) {
                                    userIdList.add(result.get(j).id);
                                }
                            }
                        }
                        if (userIdList.size() > 0) {
                            showLoadingDialog();
                            imSelectFriendPresenter.addGroupManageMember(groupId, userIdList);
                        }
                    }
                }
            });
            // The strip is rebuilt from scratch on every change.
            imSelectFriendViewholder.mSelectedFriendsLl.removeAllViews();
            for (int i = 0; i < hadSelectData.size(); i++) {
                IMFriendEntity entity = hadSelectData.get(i);
                if (entity != null) {
                    // Each avatar is loaded by Glide, with the default avatar as placeholder.
                    final LinearLayout linearLayout = (LinearLayout) View.inflate(mContext, R.layout.im_item_selected_friends, null);
                    SelectableRoundedImageView ivSelectedFriends = linearLayout.findViewById(R.id.iv_selected_friends);
                    GlideUtils.setNetImage(mContext, entity.avatar, ivSelectedFriends, R.drawable.im_default_avater);
                    imSelectFriendViewholder.mSelectedFriendsLl.addView(linearLayout);
                    // Tapping an avatar removes it from the strip, the selection and the adapter.
                    // setHadSelectData calls result() back, so once nothing is left the header
                    // button is hidden or only prompts.
                    linearLayout.setOnClickListener(v -> {
                        imSelectFriendViewholder.mSelectedFriendsLl.removeView(linearLayout);
                        hadSelectData.remove(entity);
                        imSelectFriendRecycleViewAdapter.setHadSelectData(hadSelectData);
                    });
                    // 延迟后将水平滚动条滚动到末尾
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mAni != null) {
                                mAni.cancel();
                            }
                            mAni = ObjectAnimator.ofInt(imSelectFriendViewholder.horizontalScrollView, "scrollX", new int[]{imSelectFriendViewholder.horizontalScrollView.getWidth() * 2});
                            //动画持续400ms
                            mAni.setDuration(400);
                            //动画启动
                            mAni.start();
                        }
                    },50);
                }
            }
        } else {
            // With an empty selection, muting and manager modes keep a visible button that only
            // shows a prompt; the other modes blank and hide it.
            imSelectFriendViewholder.mSelectedFriendsLl.removeAllViews();
            if (mImSelectFriendTypeEnum != null && (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_BAN_ACTION || mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION)) {
                mHeadTitleBuilder.setRightText("确定");
                mHeadTitleBuilder.getRightTextView().setVisibility(View.VISIBLE);
                mHeadTitleBuilder.setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_BAN_ACTION) {
                            ToastAlert.showShort("请选择禁言成员");
                        } else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION) {
                            ToastAlert.showShort("请选择管理员");
                        }
                    }
                });
            } else {
                mHeadTitleBuilder.setRightText("");
                mHeadTitleBuilder.getRightTextView().setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 判断新的数据是否已经在数据中
     *
     * @return
     */
    private boolean isContain(IMFriendEntity imFriendEntityTemp, List<IMFriendEntity> imFriendEntityListParams) {
        // Matches by id. Null entries or null ids in the list never match, but the probe's id must
        // be non-null; an empty or null list gives false.
        if (imFriendEntityListParams == null || imFriendEntityListParams.size() == 0) {
            return false;
        }
        for (IMFriendEntity imFriendEntity : imFriendEntityListParams) {
            if (imFriendEntity != null) {
                if (imFriendEntity.id != null && imFriendEntity.id.longValue() == imFriendEntityTemp.id.longValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断该处是不是已经群管理员
     *
     * @param imFriendEntityTemp
     * @param groupManagerEntitieListTemp
     * @return
     */
    private boolean isHadManager(IMFriendEntity imFriendEntityTemp, List<GroupManagerEntity> groupManagerEntitieListTemp) {
        // Matches the candidate's id against the managers' ids. Null managers or null ids are
        // skipped, and an empty or null list gives false.
        if (groupManagerEntitieListTemp == null || groupManagerEntitieListTemp.size() == 0) {
            return false;
        }
        for (GroupManagerEntity groupManagerEntity : groupManagerEntitieListTemp) {
            if (groupManagerEntity != null) {
                if (groupManagerEntity.id != null && groupManagerEntity.id.longValue() == imFriendEntityTemp.id.longValue()) {
                    return true;
                }
            }
        }
        return false;
    }
}
