/*
 * Android screen for picking contacts or group members. The mode read from the launching intent
 * decides what it is for: starting a private chat, creating a group, adding or removing group
 * members, mentioning someone, naming group managers, or choosing members to mute. getIntentData
 * fills the mode and the passed-in lists. initControl then sets up the adapter, side bar and
 * scroll listeners, and either asks the presenter for data or builds the list from the intent. The
 * presenter callbacks filter the entries, sort them by pinyin into a letter-keyed map and hand
 * that map to the adapter and side bar. Selections come back through result(), which rebuilds the
 * selected-avatar strip and wires the header's right button to the mode's action. A pick made on
 * the search screen returns through handleEventBus.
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
 * Serves both as the presenter's view, receiving loaded data through the contract callbacks, and
 * as the adapter's selection listener, receiving every selection change through result().
 */
public class IMSelectFriendActivity extends BaseActivity<IMSelectFriendContract.View,IMSelectFriendPresenter>
        implements IMSelectFriendContract.View,ISelectFriendResultListener{

    /**
     * Optional header title from the "title" extra. setHeadTitle applies it, but the remove and
     * mute modes then overwrite it.
     */
    private String mTitle;
    /**
     * Mode that picks the data source and the confirm action. It is null when the "type" extra is
     * missing, and then none of the loading branches in initControl run.
     */
    private IMSelectFriendTypeEnum mImSelectFriendTypeEnum;
    private IMSelectFriendViewholder imSelectFriendViewholder;
    private IMSelectFriendPresenter imSelectFriendPresenter;
    private IMSelectFriendRecycleViewAdapter imSelectFriendRecycleViewAdapter;
    /**
     * Group id from the "groupId" extra, or -1 when absent. It is copied into every group request
     * and into the mute-time screen's intent.
     */
    private Long groupId;
    /**
     * Finger-down position on the selected strip. The ACTION_UP handler compares against it to
     * tell a tap from a scroll.
     */
    private float mPositionX;
    private float mPositionY;
    /**
     * Letter to entries map built by sortAndClassData. Each call replaces the map instead of
     * editing it. Because the source list is sorted before grouping, insertion order follows the
     * comparator.
     */
    private LinkedHashMap<String,List<IMFriendEntity>> imFriendEntityMap = new LinkedHashMap<>();
    /**
     * Current selection. result() replaces this reference with the list the adapter passes in, so
     * the strip, the adapter and the confirm action all work on the same list.
     */
    private ArrayList<IMFriendEntity> hadSelectData = new ArrayList<>();
    /**
     * Distinct uppercase first letters in sorted order. A letter's index here is the index handed
     * to the side bar's setDataIndex.
     */
    private List<String> letterList = new ArrayList<>();
    /**
     * Members passed in the "content" extra, possibly null. Remove mode uses them as the list
     * itself; add mode uses them as ids to exclude.
     */
    private ArrayList<IMFriendEntity> originIMFriendListData = new ArrayList<>();
    /**
     * onScrollStateChanged runs its final alignment step only while this is true.
     */
    private boolean isMoving = false;
    /**
     * Adapter position of the section header last chosen from the side bar, and the target of the
     * alignment step in onScrollStateChanged.
     */
    private int scollPosition = 0;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Existing managers from the "data" extra in manager mode, otherwise empty. They set the
     * remaining manager quota and are excluded from the choosable list.
     */
    private List<GroupManagerEntity> groupManagerEntitieList = new ArrayList<>();
    /**
     * Friend or member list exactly as the presenter delivered it, before filtering. handleSearch
     * uses it in mention and manager mode.
     */
    private List<IMFriendEntity> imFriendEntityListTempForSearch = new ArrayList<>();//方便搜索
    /**
     * Raw member list from getNormalGroupMemberSuccess, used by handleSearch in mute mode.
     */
    private List<GroupManagerEntity> groupManagerEntityListFroSearch = new ArrayList<>();

    /**
     * Running scroll animation of the selected strip. It is cancelled before a new one starts so
     * two animations never fight over scrollX.
     */
    private ObjectAnimator mAni;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Extras are read before super.onCreate, so the mode and title are already set when any
        // base-class hook such as setHeadTitle reads them.
        getIntentData();

        super.onCreate(savedInstanceState);

        // Runs after the base setup because it needs imSelectFriendViewholder, which initViewBean
        // assigns, and mContext.
        initControl();

    }

    private void initControl(){
        // The side bar stays hidden until a data callback has built the letter list and shows it.
        imSelectFriendViewholder.mSidBar.setVisibility(View.INVISIBLE);
        imSelectFriendViewholder.friendEmptyLl.setVisibility(View.GONE);
        imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.VISIBLE);

        linearLayoutManager = new LinearLayoutManager(mContext);

        //最多20个管理员，剩余可选数量
        int maxCount = Integer.MAX_VALUE;
        try{
            if (groupManagerEntitieList != null){
                if (20 - groupManagerEntitieList.size() < 0){
                    maxCount = 0;
                }else{
                    maxCount = 20 - groupManagerEntitieList.size();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // The flag is true only for CREATE_CHAT_ACTION and INDEX_PERSON. Both modes use a single
        // pick: a chat opens with result.get(0), and a search pick in INDEX_PERSON replaces the
        // whole selection.
        imSelectFriendRecycleViewAdapter = new IMSelectFriendRecycleViewAdapter(mContext,
                mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.CREATE_CHAT_ACTION ||
                mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.INDEX_PERSON ? true:false,
                IMSelectFriendActivity.this,
                maxCount);

        // The side bar shows the letter under the finger in dialogTv while it is being dragged.
        imSelectFriendViewholder.mSidBar.setTextView(imSelectFriendViewholder.dialogTv);

        // Dragging on the side bar highlights that letter's header and scrolls to the adapter
        // position where the letter first appears.
        imSelectFriendViewholder.mSidBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                updateAdapterLetterUi(s);
                //该字母首次出现的位置
                scollPosition = imSelectFriendRecycleViewAdapter.getKeyPostitionHashMapForSidBar().get(s);
                // An offset of 0 puts the header flush with the list's top edge instead of merely
                // bringing it on screen.
                linearLayoutManager.scrollToPositionWithOffset(scollPosition,0);
            }
        });

        imSelectFriendViewholder.disFriendRv.setLayoutManager(linearLayoutManager);
        imSelectFriendViewholder.disFriendRv.setAdapter(imSelectFriendRecycleViewAdapter);

        imSelectFriendViewholder.disFriendRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isMoving) {
                    isMoving = false;
                    //获取要置顶的项在当前屏幕的位置，scollPosition是记录的要置顶项在RecyclerView中的位置
                    int n = scollPosition - linearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = recyclerView.getChildAt(n).getTop();
                        //最后的移动
                        recyclerView.smoothScrollBy(0, top);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                try{
                    // On every scroll step the adapter maps the first visible position to its
                    // section letter, and that letter is highlighted in both the side bar and the
                    // list.
                    LinearLayoutManager llm = (LinearLayoutManager)imSelectFriendViewholder.disFriendRv.getLayoutManager();

                    //获取当前可见的position值
                    int currentposition = llm.findFirstVisibleItemPosition();

                    //获取流动的字母
                    String liutongTag = imSelectFriendRecycleViewAdapter.getWhichPosition(currentposition);

                    // The "default" tag maps to the first letter. Before any data has loaded
                    // letterList is empty; the get(0) then throws, and the catch below swallows
                    // it.
                    if (!TextUtils.isEmpty(liutongTag) && liutongTag.equals("default")){
                        imSelectFriendViewholder.mSidBar.setDataIndex(0);
                        updateAdapterLetterUi(letterList.get(0));
                    }else if (!TextUtils.isEmpty(liutongTag)){
                        //从字母列表中找到该字母，再获取其position，然后把该字母position设置成焦点字母
                        for (int i = 0; i < letterList.size(); i++) {
                            String varLetter = letterList.get(i);
                            if (!TextUtils.isEmpty(varLetter) && varLetter.equals(liutongTag)){
                                imSelectFriendViewholder.mSidBar.setDataIndex(i);
                                updateAdapterLetterUi(letterList.get(i));
                                break;
                            }
                        }
                    }
                }catch (Exception e){

                }

            }
        });


        // As evaluated, this covers the group-create, chat-create and add-to-group modes, all of
        // which load the user's friend list. The list arrives in getUserFriendDataSuccess.
        if (mImSelectFriendTypeEnum != null && (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.CREATE_GRUOP_ACTION ||
                mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.CREATE_CHAT_ACTION) ||
                mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GRUOP_ADD_FRIEND_ACTION){
            // hadSelectData is still empty here. Handing it over lets the adapter and this
            // activity start from the same list.
            imSelectFriendRecycleViewAdapter.setHadSelectData(hadSelectData);
            showLoadingDialog();
            imSelectFriendPresenter.getUserFriendData();
        }else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GRUOP_DELE_FRIEND_ACTION){
            //现有好友列表的数据
            imSelectFriendRecycleViewAdapter.setHadSelectData(hadSelectData);
            //originIMFriendListData 里面，去除login 账户的数据
            try{
                // Remove mode needs no network load. The logged-in user is taken out so they
                // cannot pick themselves; if they are not found, remove(null) leaves the list
                // unchanged.
                if (originIMFriendListData != null && originIMFriendListData.size() > 0){
                    //循环
                    IMFriendEntity imFriendEntityTemp = null;
                    for (IMFriendEntity varData : originIMFriendListData){
                        if (varData != null && varData.id == BeanManager.getInstance().getUserInfo().userId){
                            imFriendEntityTemp = varData;
                            break;
                        }
                    }
                    originIMFriendListData.remove(imFriendEntityTemp);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Sorted and grouped synchronously. This branch neither sizes nor fills the side bar,
            // so it stays invisible in remove mode.
            sortAndClassData(originIMFriendListData);
            imSelectFriendRecycleViewAdapter.setData(imFriendEntityMap);
        }else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.INDEX_PERSON || mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION){
            //@某人
            imSelectFriendRecycleViewAdapter.setHadSelectData(hadSelectData);
            showLoadingDialog();
            // getUserFriendDataSuccess has its own filtering branches for both of these modes.
            imSelectFriendPresenter.getGroupMember(groupId);
        }else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_BAN_ACTION){
            imSelectFriendRecycleViewAdapter.setHadSelectData(hadSelectData);
            showLoadingDialog();
            // Mute mode loads the ordinary members, which are handled by
            // getNormalGroupMemberSuccess.
            imSelectFriendPresenter.getNormalGroupMember(groupId);
        }

        //搜索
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

        // A click listener alone is not enough to open search from the strip, so taps are also
        // detected by hand. The squared movement between down and up must stay under 10: a move of
        // (2, 2) gives 8 and opens search, while (3, 2) gives 13 and does not. The listener
        // returns false so the scroll view still handles scrolling.
        imSelectFriendViewholder.horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //判断手指动作
                if (event.getAction() == MotionEvent.ACTION_UP){
                    //手指from Donw -> UP
                    float _tempX = event.getX();
                    float _tempY = event.getY();

                    //距离计算 ，移动距离很小算点击事件
                    if ((_tempX-mPositionX)* (_tempX-mPositionX) + (_tempY-mPositionY) * (_tempY-mPositionY) < 10){
                        handleSearch();
                    }
                }else if (event.getAction() == MotionEvent.ACTION_DOWN){
                    mPositionX = event.getX();
                    mPositionY = event.getY();
                }
                return false;
            }
        });

    }


    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        //选择联系人页面关闭
        if (eventBusMsg.getTypeStr().equals("IM_SELECT_FRIEND_PAGE_CLOSE_ACTION")){
            finish();

        }else if (eventBusMsg.getTypeStr().equals("IM_SELECT_PAGE_SEARCH_PERSONAL_RESULT_ACTION")){
            // The search screen sends back a list, and only its first entry is used. It is copied
            // into an IMFriendEntity with id, name and avatar; no pinyin name is copied.
            List<IMSearchContactActivityEntity> listData = (List<IMSearchContactActivityEntity>)eventBusMsg.getObject();
            if (listData != null && listData.size() > 0){
                IMSearchContactActivityEntity imSearchContactActivityEntity = listData.get(0);
                if (imSearchContactActivityEntity != null){
                    IMFriendEntity imFriendEntity = new IMFriendEntity();

                    imFriendEntity.id = imSearchContactActivityEntity.id;
                    imFriendEntity.name = imSearchContactActivityEntity.name;
                    imFriendEntity.avatar = imSearchContactActivityEntity.avater;

                    // A mention takes a single person, so a search pick replaces any earlier pick.
                    if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.INDEX_PERSON){
                        hadSelectData.clear();
                    }

                    // A pick whose id is already selected is ignored, so the strip never shows
                    // duplicates.
                    if (!isContain(imFriendEntity,hadSelectData)){
                        hadSelectData.add(imFriendEntity);

                        // result() rebuilds the strip and header first; the adapter then gets the
                        // same list to refresh its check marks.
                        result(hadSelectData);

                        imSelectFriendRecycleViewAdapter.setResultData(hadSelectData);
                    }
                }
            }
        }
    }

    @Override
    protected IMSelectFriendPresenter initPresenter() {
        // The presenter is also kept in a field because the loading and confirm paths call it
        // directly.
        imSelectFriendPresenter = new IMSelectFriendPresenter(this);
        return imSelectFriendPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(android.view.View view) {
        imSelectFriendViewholder = new IMSelectFriendViewholder(view);

        return imSelectFriendViewholder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_imselectfriend;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder mHeadTitleBuilder) {

        // The title is set in layers and the last setMidtText wins: the default, then the intent
        // title, then the mode-specific title.
        mHeadTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("选择联系人");

        if (!TextUtils.isEmpty(mTitle)){
            mHeadTitleBuilder.setMidtText(mTitle);
        }

        if (mImSelectFriendTypeEnum != null && mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GRUOP_DELE_FRIEND_ACTION){
            mHeadTitleBuilder.setMidtText("移除成员");
        }else if (mImSelectFriendTypeEnum != null && mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_BAN_ACTION){
            // Mute mode shows its confirm text from the start. result() keeps this text and only
            // rewires the listener.
            mHeadTitleBuilder.setMidtText("选择禁言成员").setRightText("确认");
        }


        mHeadTitleBuilder.getSeperateView().setVisibility(View.GONE);

    }

    @Override
    public void getUserFriendDataSuccess(List<IMFriendEntity> imFriendEntityListTemp) {

        // Stored before any filtering. In mention mode it is the same list object that is trimmed
        // below, so the search list also loses the logged-in user.
        imFriendEntityListTempForSearch = imFriendEntityListTemp;

        dismissLoadingDialog();
        // No friends at all: an add-contact prompt is shown that opens the staff picker in
        // single-choice add-friend mode, and the side bar and selected strip are hidden.
        if (imFriendEntityListTemp == null || imFriendEntityListTemp.size() == 0){
            imSelectFriendViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
            imSelectFriendViewholder.friendEmptyAddfriendTv.setVisibility(View.VISIBLE);
            imSelectFriendViewholder.friendEmptyAddfriendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NewSelectStaffActivity.class);
                    intent.putExtra("head_title","添加联系人");
                    intent.putExtra("is_multiple_choice",false);
                    intent.putExtra("opts","addFriend");
                    startActivity(intent);
                }
            });
            imSelectFriendViewholder.mSidBar.setVisibility(View.INVISIBLE);

            imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.GONE);

        }else{
            imSelectFriendViewholder.mSidBar.setVisibility(View.VISIBLE);
            imSelectFriendViewholder.mSidBar.setDataIndex(0);
            imSelectFriendViewholder.friendEmptyLl.setVisibility(View.GONE);
            imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.VISIBLE);

            //处理 从现有联系人列表，进入添加新联系人
            if (mImSelectFriendTypeEnum != null && mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GRUOP_ADD_FRIEND_ACTION){
                //剔除已在群里的联系人
                List<IMFriendEntity> imFriendEntitieListTemp2 = new ArrayList<>();
                for (IMFriendEntity entity : imFriendEntityListTemp){
                    if (entity != null){
                        if(!isContain(entity,originIMFriendListData)){
                            imFriendEntitieListTemp2.add(entity);
                        }
                    }
                }

                // The early return skips side-bar and adapter setup, so the list stays empty and
                // only the "no selectable contacts" text shows.
                if (imFriendEntitieListTemp2.size() == 0){
                    imSelectFriendViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
                    imSelectFriendViewholder.friendEmptyAddfriendTv.setVisibility(View.GONE);
                    imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.GONE);
                    //可选联系人数量为0 ，而不是显示可选联系人
                    imSelectFriendViewholder.friendEmptyTipTv.setText("暂无可选联系人");

                    return;
                }
                //数据源为 imFriendEntitieListTemp2
                imFriendEntityListTemp = imFriendEntitieListTemp2;
            }else if (mImSelectFriendTypeEnum != null && mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION){
                //剔除已是管理员的成员
                List<IMFriendEntity> imFriendEntitieListTemp2 = new ArrayList<>();
                for (IMFriendEntity entity : imFriendEntityListTemp){
                    if (entity != null){
                        if(!isHadManager(entity,groupManagerEntitieList)){
                            imFriendEntitieListTemp2.add(entity);
                        }
                    }
                }
                if (imFriendEntitieListTemp2.size() == 0){
                    imSelectFriendViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
                    imSelectFriendViewholder.friendEmptyAddfriendTv.setVisibility(View.GONE);
                    imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.GONE);
                    imSelectFriendViewholder.friendEmptyTipTv.setText("暂无可选管理员");

                    return;
                }
                //数据源为 imFriendEntitieListTemp2
                imFriendEntityListTemp = imFriendEntitieListTemp2;
            }
            //去除login 人
            if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.INDEX_PERSON){
                try{
                    IMFriendEntity imFriendEntityTmp = null;
                    for (IMFriendEntity entityTemp : imFriendEntityListTemp){
                        if (entityTemp != null && entityTemp.id == BeanManager.getInstance().getUserInfo().userId){
                            imFriendEntityTmp = entityTemp;
                            break;
                        }
                    }

                    imFriendEntityListTemp.remove(imFriendEntityTmp);

                    if (imFriendEntityListTemp.size() == 0){
                        //显示空页面
                        imSelectFriendViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
                        imSelectFriendViewholder.friendEmptyAddfriendTv.setVisibility(View.GONE);
                        imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.GONE);
                        imSelectFriendViewholder.friendEmptyTipTv.setText("暂无可选联系人");
                        return;
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            //进入会话，群聊创建，搜索添加新联系人，@他人页面 等需要分类的
            if (mImSelectFriendTypeEnum != null && (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.CREATE_GRUOP_ACTION
                    || mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.CREATE_CHAT_ACTION
                    || mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GRUOP_ADD_FRIEND_ACTION
                    || mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.INDEX_PERSON
                    || mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION)){

                sortAndClassData(imFriendEntityListTemp);
            }

            /**
             * adjust  height of the letter line
             */
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)imSelectFriendViewholder.mSidBar.getLayoutParams();
            // Each letter gets 15 dp of side-bar height. For example, 8 letters give 120 dp,
            // converted to pixels for this screen.
            layoutParams.height = DensityUtil.dip2px(this, letterList.size() * 15);
            imSelectFriendViewholder.mSidBar.setLayoutParams(layoutParams);
            imSelectFriendViewholder.mSidBar.setLetterArray(letterList);

            //保证adapter里的keyValue是已经排序后的
            imSelectFriendRecycleViewAdapter.setData(imFriendEntityMap);

            //设置第一个字母，为绿色
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        IMSelectFriendLetterViewholder imSelectFriendLetterViewholder = imSelectFriendRecycleViewAdapter.getKeyViewHolderHashMap().get(letterList.get(0));
                        if (imSelectFriendLetterViewholder != null){
                            imSelectFriendLetterViewholder.letterTv.setTextColor(Color.parseColor("#00C792"));
                        }
                    }catch (Exception e){

                    }
                }
            },100);

        }

    }

    @Override
    public void getUserFriendDataFailure(String errorMsg) {
        // The side bar stays hidden because no letter list was built.
        imSelectFriendViewholder.mSidBar.setVisibility(View.INVISIBLE);

        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this,errorMsg);
    }

    @Override
    public void inviteFriendIntoGroupFailure(String errorMsg) {
        dismissLoadingDialog();

        AlertDialogUtils.showAlertDialog(this,errorMsg);
    }

    @Override
    public void inviteFriendIntoGroupSuccess() {
        dismissLoadingDialog();

        // Asks the group detail screen to reload its members, then closes the picker.
        EventBus.getDefault().post(new EventBusEntity("IM_REFRASH_GROUP_DETAIL_ACTION", null));
        finish();
    }

    @Override
    public void addGroupManageMemberSuccess() {
        dismissLoadingDialog();
        // Asks the manager list screen to reload, then closes.
        EventBus.getDefault().post(new EventBusEntity("QUERY_GROUP_MANAGER_DATA_ACTION", null));
        finish();
    }

    @Override
    public void addGroupManageMemberFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    @Override
    public void getNormalGroupMemberSuccess(List<GroupManagerEntity> groupManagerEntities) {

        // Kept unfiltered for handleSearch in mute mode.
        groupManagerEntityListFroSearch = groupManagerEntities;

        dismissLoadingDialog();
        List<IMFriendEntity> list = new ArrayList<>();
        IMFriendEntity entity = new IMFriendEntity();
        // Each non-null member is converted to an IMFriendEntity carrying id, pinyin name, name
        // and avatar, so the shared sort and adapter code can use it.
        if (groupManagerEntities != null && groupManagerEntities.size() > 0) {
            for (int i = 0; i < groupManagerEntities.size(); i++) {
                GroupManagerEntity groupManagerEntity = groupManagerEntities.get(i);
                if (groupManagerEntity != null) {
                    entity = new IMFriendEntity();
                    entity.id = groupManagerEntity.id;
                    entity.pinyinName = groupManagerEntity.pinyinName;
                    entity.name = groupManagerEntity.name;
                    entity.avatar = groupManagerEntity.avatar;
                    list.add(entity);
                }

            }
        }

        // list is never null here, so only emptiness decides between the empty page and the
        // populated list.
        if (list == null || list.size() == 0) {
            imSelectFriendViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
            imSelectFriendViewholder.friendEmptyAddfriendTv.setVisibility(View.VISIBLE);
            imSelectFriendViewholder.friendEmptyAddfriendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NewSelectStaffActivity.class);
                    intent.putExtra("head_title","添加联系人");
                    intent.putExtra("is_multiple_choice",false);
                    intent.putExtra("opts","addFriend");
                    startActivity(intent);
                }
            });
            imSelectFriendViewholder.mSidBar.setVisibility(View.INVISIBLE);

            imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.GONE);

        } else {
            imSelectFriendViewholder.mSidBar.setVisibility(View.VISIBLE);
            imSelectFriendViewholder.mSidBar.setDataIndex(0);
            imSelectFriendViewholder.friendEmptyLl.setVisibility(View.GONE);
            imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.VISIBLE);

            // As in mention mode, the logged-in user is removed so they cannot mute themselves; if
            // that empties the list, the empty page is shown and setup stops.
            try{
                IMFriendEntity imFriendEntityTmp = null;
                for (IMFriendEntity entityTemp : list){
                    if (entityTemp != null && entityTemp.id == BeanManager.getInstance().getUserInfo().userId){
                        imFriendEntityTmp = entityTemp;
                        break;
                    }
                }

                list.remove(imFriendEntityTmp);

                if (list.size() == 0){
                    //显示空页面
                    imSelectFriendViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
                    imSelectFriendViewholder.friendEmptyAddfriendTv.setVisibility(View.GONE);
                    imSelectFriendViewholder.mSelectedFriendsParentLl.setVisibility(View.GONE);
                    imSelectFriendViewholder.friendEmptyTipTv.setText("暂无可选联系人");
                    return;
                }

            }catch (Exception e){
                e.printStackTrace();
            }

            // From here on the steps mirror getUserFriendDataSuccess: group, size the side bar,
            // feed the adapter, then highlight the first letter after a delay.
            sortAndClassData(list);

            /**
             * adjust  height of the letter line
             */
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)imSelectFriendViewholder.mSidBar.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(this, letterList.size() * 15);
            imSelectFriendViewholder.mSidBar.setLayoutParams(layoutParams);
            imSelectFriendViewholder.mSidBar.setLetterArray(letterList);

            //保证adapter里的keyValue是已经排序后的
            imSelectFriendRecycleViewAdapter.setData(imFriendEntityMap);

            //设置第一个字母，为绿色
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        IMSelectFriendLetterViewholder imSelectFriendLetterViewholder = imSelectFriendRecycleViewAdapter.getKeyViewHolderHashMap().get(letterList.get(0));
                        if (imSelectFriendLetterViewholder != null){
                            imSelectFriendLetterViewholder.letterTv.setTextColor(Color.parseColor("#00C792"));
                        }
                    }catch (Exception e){

                    }
                }
            },100);

        }
    }

    @Override
    public void getNormalGroupMemberFailure(String errorMsg) {
        dismissLoadingDialog();

        AlertDialogUtils.showAlertDialog(this,errorMsg);
    }

    /**
     * Fills the mode, title, passed-in members, group id and, in manager mode, the existing
     * managers. Without an intent the screen finishes and every field keeps its default.
     */
    public void getIntentData(){
        Intent intent = getIntent();
        if (intent == null){
            finish();
            return;
        }

        mTitle = intent.getStringExtra("title");

        // Null when "type" is absent. The mode checks that follow either test for null or compare
        // by identity.
        mImSelectFriendTypeEnum = (IMSelectFriendTypeEnum) intent.getSerializableExtra("type");

        //传入的现有成员数据
        originIMFriendListData = (ArrayList<IMFriendEntity>) intent.getSerializableExtra("content");

        //只有在群聊群id可用
        groupId = intent.getLongExtra("groupId",-1);

        // The manager list is read only in manager mode; a missing or empty payload leaves the
        // empty default.
        if (mImSelectFriendTypeEnum != null && mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION){
            GroupManagerCollectionEntity groupManagerCollectionEntity = (GroupManagerCollectionEntity)intent.getSerializableExtra("data");
            if (groupManagerCollectionEntity != null && groupManagerCollectionEntity.managerList != null){
                groupManagerEntitieList = groupManagerCollectionEntity.managerList;
            }
        }

    }
    /**
     * 排序、分类数据
     */
    private void sortAndClassData(List<IMFriendEntity> imFriendEntityListParams){
        // Sorts the given list in place with IMPinyinComparator, then groups entries by the
        // uppercase first character of pinyinName. For example, "li", "liu", "zhang" give L:[li,
        // liu] and Z:[zhang] with letters [L, Z]. A null or empty input leaves the previous map
        // and letters unchanged. An exception, such as from an empty pinyinName, stops grouping at
        // that entry, but the partial map is still installed.
        if (imFriendEntityListParams != null && imFriendEntityListParams.size() != 0){
            //data sort
            Collections.sort(imFriendEntityListParams,IMPinyinComparator.getInstance());

            LinkedHashMap<String,List<IMFriendEntity>> imFriendEntityMapTemp = new LinkedHashMap<>();
            //存字母的表
            letterList = new ArrayList<>();
            try{
                for (IMFriendEntity varData : imFriendEntityListParams){
                    // The key is the pinyin's first character in uppercase, so "li" and "Liu"
                    // share section L.
                    List<IMFriendEntity> valueList = imFriendEntityMapTemp.get(String.valueOf(varData.pinyinName.charAt(0)).toUpperCase());
                    if (valueList == null){
                        valueList = new ArrayList<>();
                    }
                    valueList.add(varData);
                    imFriendEntityMapTemp.put(String.valueOf(varData.pinyinName.charAt(0)).toUpperCase(), valueList);

                    //放置字母表
                    if (!letterList.contains(String.valueOf(varData.pinyinName.charAt(0)).toUpperCase())){
                        letterList.add(String.valueOf(varData.pinyinName.charAt(0)).toUpperCase());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            //字母表排序
            Collections.sort(letterList);

            //分类后的数据存到imFriendEntityMap 放置adapter 使用
            imFriendEntityMap = imFriendEntityMapTemp;
        }
    }

    /**
     * 处理已选联系人，刷新顶部已选列表和确定按钮
     */
    @Override
    public void result(final ArrayList<IMFriendEntity> result) {
        // Called by the adapter on each selection change and by handleEventBus after a search
        // pick. Taking the list reference means later removals through the strip change the same
        // list.
        hadSelectData = result;
        if (result != null && result.size() > 0) {
            // Mute mode already shows its own confirm text from setHeadTitle, so only the listener
            // below is replaced.
            if (mImSelectFriendTypeEnum != null && mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_BAN_ACTION){

            }else{
                mHeadTitleBuilder.setRightText("确定");
                mHeadTitleBuilder.getRightTextView().setVisibility(View.VISIBLE);
            }
            // The listener is registered again on every call. It reads result, which is the same
            // list as hadSelectData, so the action always uses the current selection.
            mHeadTitleBuilder.setRightTextViewViewListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Private chat uses only the first selected entry.
                    IMFriendEntity firstEntity = result.get(0);
                    if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.CREATE_CHAT_ACTION){
                        if (firstEntity != null){
                            //建立好友关系
                            BuildRelationRequest buildRelationRequest = new BuildRelationRequest();
                            buildRelationRequest.toUserId = firstEntity.id;
                            // The relation request is sent and the RongIM private chat opens right
                            // away; the activity does not wait for the request to finish.
                            BuildRelationService.getInstance().buildRelation(buildRelationRequest);
                            RongIM.getInstance().startPrivateChat(mContext, String.valueOf(firstEntity.id), firstEntity.name);
                            finish();
                        }
                    }else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.CREATE_GRUOP_ACTION){
                        // The selection goes to the group-name screen and this screen stays open.
                        Intent intent = new Intent(mContext, IMInputGroupNameActivity.class);
                        intent.putExtra("value",hadSelectData);
                        mContext.startActivity(intent);
                    }else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GRUOP_ADD_FRIEND_ACTION){
                        //调用邀请好友服务
                        IMInviteFriendGroupRequest imInviteFriendGroupRequest = new IMInviteFriendGroupRequest();
                        imInviteFriendGroupRequest.groupId = groupId;
                        List<Long> idList = new ArrayList<>();
                        for (IMFriendEntity varData : hadSelectData){
                            if (varData != null){
                                if (varData.id != null) {
                                    idList.add(varData.id);
                                }
                            }
                        }
                        imInviteFriendGroupRequest.userIdList = idList;

                        showLoadingDialog();
                        imSelectFriendPresenter.inviteFriendIntoGroup(imInviteFriendGroupRequest);

                    }else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GRUOP_DELE_FRIEND_ACTION){
                        //调用移除好友服务
                        IMRemoverGroupMemberRequest imRemoverGroupMemberRequest = new IMRemoverGroupMemberRequest();
                        // Builds the removal request the same way as the invite: the group id plus
                        // every non-null selected id.
                        imRemoverGroupMemberRequest.groupId = groupId;
                        List<Long> idList = new ArrayList<>();
                        for (IMFriendEntity varData : hadSelectData){
                            if (varData != null){
                                if (varData.id != null){
                                    idList.add(varData.id);
                                }
                            }
                        }

                        imRemoverGroupMemberRequest.userIdList = idList;

                        showLoadingDialog();
                        imSelectFriendPresenter.removeGroupMember(imRemoverGroupMemberRequest);

                    }else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.INDEX_PERSON){
                        //@某人，然后返回
                        for (int i = 0;i < hadSelectData.size();i++){
                            IMFriendEntity imFriendEntity = hadSelectData.get(i);
                            if (imFriendEntity != null){
                                RongMentionManager.getInstance().mentionMember(new UserInfo(String.valueOf(
                                        imFriendEntity.id), imFriendEntity.name,
                                        imFriendEntity.avatar == null ? null : Uri.parse(imFriendEntity.avatar)));
                            }
                        }

                        finish();
                    }else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_BAN_ACTION) {
                        //到禁言设置页面
                        Intent banPostintent = new Intent(mContext, BanPostTimeActivity.class);
                        banPostintent.putExtra("groupId", groupId);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", hadSelectData);
                        banPostintent.putExtras(bundle);
                        startActivity(banPostintent);
                    }else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION){
                        // Manager ids are collected from the non-null entries, and the request is
                        // sent only when at least one id was found.
                        List<Long> longList = new ArrayList<Long>();
                        for (int i = 0;i < result.size();i++){
                            if (result.get(i) != null && result.get(i).id != null){
                                longList.add(result.get(i).id);
                            }
                        }

                        if (longList.size() > 0) {
                            showLoadingDialog();
                            imSelectFriendPresenter.addGroupManageMember(groupId, longList);
                        }

                    }
                }
            });

            // The strip is rebuilt from scratch on each call, so its avatars always match
            // hadSelectData one to one.
            imSelectFriendViewholder.mSelectedFriendsLl.removeAllViews();
            for (int i = 0; i < hadSelectData.size(); i++) {
                final IMFriendEntity entity = hadSelectData.get(i);
                if (entity == null) {
                    continue;
                }
                final LinearLayout rootView = (LinearLayout) View.inflate(
                        mContext, R.layout.im_item_selected_friends, null);
                SelectableRoundedImageView imageView = (SelectableRoundedImageView)rootView
                        .findViewById(R.id.iv_selected_friends);

                GlideUtils.setNetImage(mContext, entity.avatar, imageView,
                        R.drawable.im_default_avater);
                imSelectFriendViewholder.mSelectedFriendsLl.addView(rootView);

                // Tapping an avatar removes it from the strip and the selection and refreshes the
                // adapter's checks. It does not call result(), so the header button stays as it
                // was.
                rootView.setOnClickListener(v -> {
                    imSelectFriendViewholder.mSelectedFriendsLl.removeView(rootView);
                    hadSelectData.remove(entity);

                    //刷新列表的选中状态
                    imSelectFriendRecycleViewAdapter.setHadSelectData(hadSelectData);
                });

                // The 50 ms delay lets the new avatar be laid out first. Animating scrollX to
                // twice the view's width lands at the right end, because the scroll position is
                // clamped to its maximum.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAni != null){
                            mAni.cancel();
                        }
                        //滚动到已选列表的最右端
                        mAni = ObjectAnimator.ofInt(imSelectFriendViewholder.horizontalScrollView, "scrollX", new int[]{imSelectFriendViewholder.horizontalScrollView.getWidth() * 2});
                        mAni.setDuration(400);
                        mAni.start();
                    }
                },50);

            }

        } else {
            // Empty selection: the strip is cleared, and the confirm button either turns into a
            // prompt or is hidden.
            imSelectFriendViewholder.mSelectedFriendsLl.removeAllViews();
            // Mute and manager modes keep a visible confirm button, but tapping it with nothing
            // selected only shows a toast.
            if (mImSelectFriendTypeEnum != null && (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_BAN_ACTION ||
                    mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION)){
                mHeadTitleBuilder.setRightText("确定");
                mHeadTitleBuilder.getRightTextView().setVisibility(View.VISIBLE);


                mHeadTitleBuilder.setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_BAN_ACTION){
                            ToastAlert.showShort("请选择禁言成员");
                        }else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION){
                            ToastAlert.showShort("请选择管理员");
                        }
                    }
                });
            }else{
                // The other modes hide the button until something is selected.
                mHeadTitleBuilder.setRightText("");
                mHeadTitleBuilder.getRightTextView().setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 列表中是否已有相同id的联系人
     */
    private boolean isContain(IMFriendEntity imFriendEntityTemp, List<IMFriendEntity> imFriendEntityListParams) {
        // Compares by id value and skips null entries or null ids. The probe's id is unboxed, so
        // it must not be null. An empty or null list means not contained.
        if (imFriendEntityListParams == null || imFriendEntityListParams.size() == 0) {
            return false;
        }
        for (IMFriendEntity varData : imFriendEntityListParams) {
            if (varData != null) {
                if (varData.id != null && varData.id.longValue() == imFriendEntityTemp.id.longValue()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The same id check as isContain, applied to manager entities.
     */
    private boolean isHadManager(IMFriendEntity imFriendEntityTemp, List<GroupManagerEntity> groupManagerEntitiesTemp){
        if (groupManagerEntitiesTemp == null || groupManagerEntitiesTemp.size() == 0) {
            return false;
        }
        for (GroupManagerEntity varData : groupManagerEntitiesTemp) {
            if (varData != null) {
                if (varData.id != null && varData.id.longValue() == imFriendEntityTemp.id.longValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only header holders currently in the adapter's map are recolored: all turn gray, then the
     * chosen letter turns green. An empty letter does nothing.
     */
    public void updateAdapterLetterUi(String letterStr){
        if (TextUtils.isEmpty(letterStr)){
            return;
        }

        for (Map.Entry<String, IMSelectFriendLetterViewholder> entry :
                imSelectFriendRecycleViewAdapter.getKeyViewHolderHashMap().entrySet()) {
            if (entry != null && entry.getValue() != null && entry.getValue().letterTv != null){
                entry.getValue().letterTv.setTextColor(Color.parseColor("#FF999999"));
            }
        }

        IMSelectFriendLetterViewholder imSelectFriendLetterViewholder = imSelectFriendRecycleViewAdapter.getKeyViewHolderHashMap().get(letterStr);
        if (imSelectFriendLetterViewholder != null){
            imSelectFriendLetterViewholder.letterTv.setTextColor(Color.parseColor("#00C792"));//设置绿色
        }
    }

    /**
     * Builds the search data source for the current mode, converts it with OACNPinyinFactory and
     * opens the search screen. A pick made there comes back through handleEventBus. In the create
     * and add-to-group modes no branch matches, so an empty list is passed.
     */
    private void handleSearch(){
        Intent intent = new Intent(mContext,IMSearchContactActivity.class);
        IMFromSelectToSearchEntity imFromSelectToSearchEntity = new IMFromSelectToSearchEntity();

        //数据源
        ArrayList imSearchContactActivityEntityListTemp = new ArrayList<>();

        // In remove mode initControl has already taken the logged-in user out of
        // originIMFriendListData, so search excludes them too.
        if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GRUOP_DELE_FRIEND_ACTION){
            if (originIMFriendListData != null && originIMFriendListData.size() > 0){
                //处理originIMFriendListData
                List<IMSearchContactActivityEntity> imSearchContactActivityEntityList = new ArrayList<>();
                for (int i= 0;i < originIMFriendListData.size();i++){
                    if (originIMFriendListData.get(i) != null){
                        IMSearchContactActivityEntity entityTemp = new IMSearchContactActivityEntity();
                        entityTemp.id = originIMFriendListData.get(i).id;
                        entityTemp.name = originIMFriendListData.get(i).name;
                        entityTemp.avater = originIMFriendListData.get(i).avatar;

                        imSearchContactActivityEntityList.add(entityTemp);
                    }
                }

                imSearchContactActivityEntityListTemp = OACNPinyinFactory.createCNPinyinList(imSearchContactActivityEntityList);
            }
        }else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.INDEX_PERSON ||
                mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION) {
            // Uses the unfiltered presenter list, so in manager mode existing managers can still
            // show up in search results.
            if (imFriendEntityListTempForSearch != null && imFriendEntityListTempForSearch.size() > 0){
                //处理imFriendEntityListTempForSearch
                List<IMSearchContactActivityEntity> imSearchContactActivityEntityList = new ArrayList<>();
                for (int i= 0;i < imFriendEntityListTempForSearch.size();i++){
                    if (imFriendEntityListTempForSearch.get(i) != null){
                        IMSearchContactActivityEntity entityTemp = new IMSearchContactActivityEntity();
                        entityTemp.id = imFriendEntityListTempForSearch.get(i).id;
                        entityTemp.name = imFriendEntityListTempForSearch.get(i).name;
                        entityTemp.avater = imFriendEntityListTempForSearch.get(i).avatar;

                        imSearchContactActivityEntityList.add(entityTemp);
                    }
                }

                imSearchContactActivityEntityListTemp = OACNPinyinFactory.createCNPinyinList(imSearchContactActivityEntityList);
            }

            if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION){
                intent.putExtra("title","添加管理员");
            }

        }else if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_BAN_ACTION){
            // Mute mode searches the raw member list from getNormalGroupMemberSuccess.
            if (groupManagerEntityListFroSearch != null && groupManagerEntityListFroSearch.size() > 0){
                //处理groupManagerEntityListFroSearch
                List<IMSearchContactActivityEntity> imSearchContactActivityEntityList = new ArrayList<>();
                for (int i= 0;i < groupManagerEntityListFroSearch.size();i++){
                    if (groupManagerEntityListFroSearch.get(i) != null){
                        IMSearchContactActivityEntity entityTemp = new IMSearchContactActivityEntity();
                        entityTemp.id = groupManagerEntityListFroSearch.get(i).id;
                        entityTemp.name = groupManagerEntityListFroSearch.get(i).name;
                        entityTemp.avater = groupManagerEntityListFroSearch.get(i).avatar;

                        imSearchContactActivityEntityList.add(entityTemp);
                    }
                }

                imSearchContactActivityEntityListTemp = OACNPinyinFactory.createCNPinyinList(imSearchContactActivityEntityList);
            }

            if (mImSelectFriendTypeEnum == IMSelectFriendTypeEnum.GROUP_MANAGER_ACTION){
                intent.putExtra("title","选择禁言成员");
            }
        }

        // Whatever list was built, or the empty default, travels to the search screen inside
        // IMFromSelectToSearchEntity.
        imFromSelectToSearchEntity.imSearchContactActivityEntity = imSearchContactActivityEntityListTemp;

        intent.putExtra("value",imFromSelectToSearchEntity);
        intent.putExtra("destination",0);

        mContext.startActivity(intent);
    }
}
