package com.melnono.oa.ui.commonui.newselectstaff;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.im.entity.GroupCellInfoEntity;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.request.BuildRelationRequest;
import com.melnono.oa.manage.entity.im.request.IMInviteFriendGroupRequest;
import com.melnono.oa.manage.entity.im.request.IMQueryGroupListRequest;
import com.melnono.oa.manage.entity.im.response.IMQueryGroupListResponse;
import com.melnono.oa.manage.entity.request.UsePositionGetStaffRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse.FollowDataItem;
import com.melnono.oa.manage.entity.response.GradeSysAndPositionResponse;
import com.melnono.oa.manage.entity.response.GradeSysAndPositionResponse.GradeSysEntity;
import com.melnono.oa.manage.entity.response.OrganizationListResponse.OrganizationListItem;
import com.melnono.oa.manage.service.impl.buildrelation.BuildRelationService;
import com.melnono.oa.manage.service.impl.follow.IFollowDataListener;
import com.melnono.oa.manage.service.impl.follow.IGradeSysListener;
import com.melnono.oa.manage.service.impl.follow.ILimitCountListener;
import com.melnono.oa.manage.service.impl.follow.IPositionListener;
import com.melnono.oa.manage.service.impl.follow.IStaffListener;
import com.melnono.oa.manage.service.impl.follow.OrganizationListService;
import com.melnono.oa.manage.service.impl.im.group.querygrouplist.IQueryGroupListListener;
import com.melnono.oa.manage.service.impl.im.group.querygrouplist.QueryGroupListService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.entity.OrganizationStructureDataForView;
import com.melnono.oa.ui.eventbus.OrganizationStructureEventBus;
import com.melnono.oa.ui.home.im.inputgroupname.IMInputGroupNameActivity;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @name：选择员工通用
 */
public class NewSelectStaffActivity extends BaseActivity<INewSelectStaffContract.INewSelectStaffView, NewSelectStaffPresenter> implements INewSelectStaffContract.INewSelectStaffView {

    //会话添加的选择好友一般用这个标识来区分，为了拿信息转换结构后page中去
    public static final String OPTS_STRING = "addFriend";

    //选中人数过多时不通过Intent传递，改用这里暂存
    public static List<FollowDataItem> BE_SELECTED_PERSON_INFO = new ArrayList<>();
    /**
     * Holds the friend entities for the group-naming page when more than 50 are chosen in
     * addFriend mode; in that case the "value" extra is absent, so the receiving page has to read
     * this field.
     */
    public static List<IMFriendEntity> BE_SELECTED_IM_FRIEND_INFO = new ArrayList<>();

    private NewSelectStaffViewHolder newSelectStaffViewHolder;
    private NewSelectStaffPresenter newSelectStaffPresenter;
    //第一级适配器
    private ShowDataRecycleviewAdapter showDataRecycleviewAdapter;
    //已选的Adapter
    private HadSelectStaffRvRectangleAdapter hadSelectStaffRvAdapter;
    private String headTitleStr;
    private onListener listener;
    /**
     * Node id of the organization-tree level now shown, with 0 for the root; the retry button and
     * onResumeAction reload this node while in tree mode.
     */
    private int currentNodeId;
    private boolean isMultipleChoice = false;
    /**
     * Stays false until the first getDataSuccess; that first response fills the adapter with the
     * follow list only, and later responses set the full tree level.
     */
    private boolean isInitNetData = false;
    /**
     * Comes from the "people" extra and defaults to -1; only a positive value caps the selection,
     * so 0 or -1 means no cap.
     */
    private int limitPeopleCount = 0;
    private boolean isHideName = false;
    private boolean isFromMemberManager = false;
    /**
     * Used as a set: each id from the staffSimpleInfos extra maps to 1, and isFromMemberManager
     * mode tests selected userIds against the keys to see who is already a member.
     */
    private HashMap<Long, Integer> staffSimpleInfosMap = new HashMap<>();

    /**
     * conotHave turns on the check against userIdS at confirm time; isViewMyGroup loads the user's
     * group list before every resume load.
     */
    private boolean conotHave = false, isViewMyGroup = false;
    /**
     * Toast text shown at confirm in conotHave mode when nothing is selected; it is read from the
     * "noSizeTip" extra.
     */
    private String noSizeTip = "";
    private List<OrganizationListItem> organizationListItems = new ArrayList<>();
    /**
     * Container handed to the list adapter by fristIndex, secondIndex and thirdIndex; each one
     * fills the list for its own level and empties the others.
     */
    private OrganizationStructureDataForView organizationStructureDataForView;
    // currentIndex 1:序列 2:岗位 3:员工
    private int isUsePostSelect = -1, currentIndex = -1, currentGradeId = -1, currentPositionId = -1;
    /**
     * Staff rows for the position being shown; thirdIndex clears and refills this same list on
     * each success.
     */
    private List<FollowDataItem> followDataItemList = new ArrayList<>();
    /**
     * Staff returned by the most recent getPositionData call, which the list adapter receives for
     * a select-all.
     */
    private List<FollowDataItem> allPositionPersionsData = new ArrayList<>();
    /**
     * Set to 0 by the root tree load and by the breadcrumb clear, and to 1 by fristIndex; the
     * select-all button passes it to the adapter together with currentIndex.
     */
    private int type;
    private List<MyCheckInResponse.StaffSimpleInfo> staffSimpleInfos;
    /**
     * Server-side cap on the selection, fetched only in addFriend mode by getLimitCount; it stays
     * null until that call succeeds, and every check against it is skipped while it is null.
     */
    private Integer limitCount;
    private String opts;
    private boolean isFromSelectActivity = false;
    /**
     * Preselected people from the "selected" extra; it is null when the caller passes none, and
     * both adapters and the button label are seeded from it in initControl.
     */
    private List<FollowDataItem> mInitSelectedList;
    private boolean willSendAddMettingMessage = false;
    /**
     * UserIds already chosen elsewhere, from the "isHaveSelect" extra; it is read only when
     * conotHave is true, and one hit blocks the whole confirm.
     */
    private Map<Long, String> userIdS;
    private boolean imWillSendMessge = false;
    //合并转发全选下的发送
    private boolean imWillSendMessgeForCombine = false;
    /**
     * Read with getLongExtra and a default of -1, so it is autoboxed and is never null here; -1
     * means no group, so addFriend confirm builds a new group instead of inviting.
     */
    private Long groupId;
    private OrganizationListService organizationListService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All extras are read before super.onCreate so the fields are already set when initControl
        // runs after it.
        Intent intent = getIntent();
        if (null != intent) {
            headTitleStr = intent.getStringExtra("head_title");
            isMultipleChoice = intent.getBooleanExtra("is_multiple_choice", false);
            opts = intent.getStringExtra("opts");
            // The "index" extra, -1 when absent; it is read only to stamp the marker item added
            // for a combined forward.
            index = intent.getIntExtra("index", -1);
            limitPeopleCount = intent.getIntExtra("people", -1);
            groupId = intent.getLongExtra("groupId", -1);
            isHideName = intent.getBooleanExtra("hideName", false);
            isViewMyGroup = intent.getBooleanExtra("isViewMyGroup", false);
            // Unchecked cast of a Serializable extra; the result is null when the caller did not
            // pass "selected".
            mInitSelectedList = (List<FollowDataItem>) intent.getSerializableExtra("selected");
            willSendAddMettingMessage = intent.getBooleanExtra("will_send_add_metting_message", false);
            imWillSendMessge = intent.getBooleanExtra("imWillSendMessge", false);
            imWillSendMessgeForCombine = intent.getBooleanExtra("imWillSendMessgeForCombine", false);
            conotHave = intent.getBooleanExtra("conotHave", false);
            noSizeTip = intent.getStringExtra("noSizeTip");
            isFromMemberManager = intent.getBooleanExtra("isFromMemberManager", false);
            staffSimpleInfos = (List<MyCheckInResponse.StaffSimpleInfo>) intent.getSerializableExtra("staffSimpleInfos");
            // Turns the list of existing members into key lookups, so the member-manager check
            // costs one map get per selected person.
            if (null != staffSimpleInfos) {
                for (MyCheckInResponse.StaffSimpleInfo staffSimpleInfo : staffSimpleInfos) {
                    staffSimpleInfosMap.put(staffSimpleInfo.id, 1);
                }
            }
        }
        // The "isHaveSelect" map is read only when conotHave is set; otherwise userIdS stays null.
        if (conotHave) {
            userIdS = (Map<Long, String>) intent.getSerializableExtra("isHaveSelect");

        }
        super.onCreate(savedInstanceState);
        // A fresh container for the sequence walk; GET_POSITION_DATA later replaces it with
        // another new one.
        organizationStructureDataForView = new OrganizationStructureDataForView();
        initControl();
    }

    /**
     * Wires every button, builds both adapters, seeds the initial selection and, in addFriend
     * mode, starts the limit fetch; it relies on newSelectStaffViewHolder already being set.
     */
    private void initControl() {
        //选择提醒的人的时候，提示字样区别于其他页面
        if ("选择提醒的人".equals(headTitleStr)) {
            newSelectStaffViewHolder.researchTipTv.setText("请输入姓名/工号/邮箱前缀");
        }
        // Starts in tree mode; the first onResumeAction then sees mode 0 and loads the root,
        // setting the mode to -1.
        isUsePostSelect = 0;
        organizationListService = new OrganizationListService();
        if (null != headTitleStr) {
            newSelectStaffViewHolder.titleTv.setText(headTitleStr);
        }
        //关闭当前页面
        newSelectStaffViewHolder.closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //返回上一级界面
        newSelectStaffViewHolder.backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one level in the list's breadcrumb rather than closing the page; the
                // hardware back key does the same in onKeyUp.
                showDataRecycleviewAdapter.clickBackGroupTitleLl();
            }
        });
        //确定按钮
        newSelectStaffViewHolder.determineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加联系人的时候用的是搜索，单独处理，其他的不变
                if (null != opts && opts.equals(OPTS_STRING)) {
                    //这里处理跨页面数据传递获取
                    List<FollowDataItem> beSelectedPersionInfo = showDataRecycleviewAdapter.getHadSelectedData();
                    if (isMultipleChoice) {
                        int conversationSize = beSelectedPersionInfo.size();

                        //这里处理是多选状态，单选不考虑
                        if (null != limitCount && conversationSize > limitCount) {
                            ToastAlert.showShort("最多选择" + String.valueOf(limitCount) + "人");
                        } else if (beSelectedPersionInfo != null && conversationSize > 0) {
                            //如果是群聊邀请好友的时候
                            if (null != groupId && groupId != -1L) {
                                IMInviteFriendGroupRequest imInviteFriendGroupRequest = new IMInviteFriendGroupRequest();
                                imInviteFriendGroupRequest.groupId = groupId;
                                List<Long> userIds = new ArrayList<>();
                                for (FollowDataItem followDataItem : beSelectedPersionInfo) {
                                    // Entries with no userId are left out of the invite list
                                    // without any message.
                                    if (null != followDataItem && null != followDataItem.userId) {
                                        userIds.add(followDataItem.userId);
                                    }
                                }
                                imInviteFriendGroupRequest.userIdList = userIds;
                                showLoadingDialog();
                                newSelectStaffPresenter.inviteFriendIntoGroup(imInviteFriendGroupRequest);
                            } else {
                                //进入群聊界面
                                List<IMFriendEntity> intoGroupFriendEntities = new ArrayList<>();
                                IMFriendEntity imFriendEntity = new IMFriendEntity();
                                // Counts only non-null entries, so the 50 threshold below is
                                // measured on the friends actually built.
                                int beSeletedListSize = 0;
                                for (FollowDataItem followDataItem : beSelectedPersionInfo) {
                                    if (null != followDataItem) {
                                        imFriendEntity = new IMFriendEntity(followDataItem.userId, followDataItem.staffNo, followDataItem.name, "", followDataItem.avatar);
                                        intoGroupFriendEntities.add(imFriendEntity);
                                        beSeletedListSize++;
                                    }
                                }
                                Intent intent = new Intent(mContext, IMInputGroupNameActivity.class);
                                // With 50 friends they travel in the "value" extra; with 51 they
                                // go to BE_SELECTED_IM_FRIEND_INFO and the intent carries no list.
                                if (beSeletedListSize <= 50) {
                                    intent.putExtra("value", (ArrayList<IMFriendEntity>) intoGroupFriendEntities);
                                } else {
                                    BE_SELECTED_IM_FRIEND_INFO = intoGroupFriendEntities;
                                }
                                mContext.startActivity(intent);
                            }
                        } else {
                            ToastAlert.showShort("请选择联系人");
                        }
                    } else {
                        //单选时直接与所选联系人开始会话
                        if (null != beSelectedPersionInfo && beSelectedPersionInfo.size() > 0) {
                            BuildRelationRequest buildRelationRequest = new BuildRelationRequest();
                            buildRelationRequest.toUserId = beSelectedPersionInfo.get(0).userId;
                            // The relation request is sent without waiting for any result; the
                            // chat opens and the page closes whatever that request returns.
                            BuildRelationService.getInstance().buildRelation(buildRelationRequest);

                            // Rong IM takes the target id as a string, so the numeric userId is
                            // converted, and the person's name is used as the chat title.
                            RongIM.getInstance().startPrivateChat(mContext, String.valueOf(beSelectedPersionInfo.get(0).userId), beSelectedPersionInfo.get(0).name);
                            finish();
                        } else {
                            ToastAlert.showShort("请选择联系人");
                        }
                    }
                } else {
                    //限制最多可选人数
                    if (limitPeopleCount > 0 && hadSelectStaffRvAdapter.getData().size() > limitPeopleCount) {
                        ToastAlert.showShort("最多选择" + limitPeopleCount + "人");
                        return;
                    }
                    if (conotHave) {
                        List<FollowDataItem> data = hadSelectStaffRvAdapter.getData();
                        // A single selected userId that is already in userIdS rejects the whole
                        // confirm; with an empty selection the loop does not run and the empty tip
                        // below applies.
                        for (FollowDataItem followDataItem : data) {
                            if (null != userIdS && null != userIdS.get(followDataItem.userId)) {
                                ToastAlert.showShort("所选成员已被选择");
                                return;
                            }
                        }
                        if (data.size() == 0) {
                            ToastAlert.showShort(noSizeTip);
                            return;
                        }
                    }

                    if (isFromMemberManager) {
                        // Becomes true as soon as one selected person is missing from
                        // staffSimpleInfosMap, meaning at least one newcomer is present; for
                        // example, with members {7, 9}, choosing 7 and 9 is rejected, while
                        // choosing 7 and 12 passes.
                        boolean isContian = false;
                        List<FollowDataItem> data = hadSelectStaffRvAdapter.getData();
                        for (FollowDataItem followDataItem : data) {
                            if (null == staffSimpleInfosMap.get(followDataItem.userId)) {
                                isContian = true;
                                break;
                            }
                        }
                        if (!isContian && data.size() > 0) {
                            ToastAlert.showShort("所选群成员已在群组中");
                            return;
                        }
                        if (data.size() == 0) {
                            ToastAlert.showShort("请选择外部成员");
                            return;
                        }
                    }
                    //这里处理跨页面数据传递获取
                    int handlePersonSize = hadSelectStaffRvAdapter.getData().size();
                    // The three flags are checked one after another, so more than one post can go
                    // out on the same confirm; each needs at least one chosen person.
                    if (willSendAddMettingMessage) {
                        if (handlePersonSize > 0) {
                            EventBus.getDefault().post(new EventBusEntity("SEND_ADD_METTING_REQUEST_OK", hadSelectStaffRvAdapter.getData()));
                        } else {
                            ToastAlert.showShort("请选择被转发人");
                            return;
                        }
                    }
                    if (imWillSendMessge) {
                        if (handlePersonSize > 0) {
                            EventBus.getDefault().post(new EventBusEntity("IM_SEND_MESSAGE", hadSelectStaffRvAdapter.getData()));
                        } else {
                            ToastAlert.showShort("请选择被转发人");
                            return;
                        }
                    }


                    if (imWillSendMessgeForCombine) {
                        if (handlePersonSize > 0) {
                            // A blank item whose sex field carries the index extra is appended at
                            // the end of the list, so the combined-forward receiver gets that
                            // value along with the people.
                            FollowDataItem followDataItem = new FollowDataItem();
                            followDataItem.sex = index;
                            List<FollowDataItem> sendList = hadSelectStaffRvAdapter.getData();
                            sendList.add(followDataItem);
                            EventBus.getDefault().post(new EventBusEntity("IM_SEND_MESSAGE_FOR_COMBINE", sendList));
                        } else {
                            ToastAlert.showShort("请选择被转发人");
                            return;
                        }
                    }
                    //给调用者设置值
                    Intent intent = new Intent();
                    // Same 50 threshold as the group path: up to 50 people go in the "result"
                    // extra, and above that the caller has to read BE_SELECTED_PERSON_INFO.
                    if (handlePersonSize <= 50) {
                        intent.putExtra("result", (Serializable) hadSelectStaffRvAdapter.getData());
                    } else {
                        BE_SELECTED_PERSON_INFO = hadSelectStaffRvAdapter.getData();
                    }
                    // Only when the "parentpage" extra names the expense-sharing page is the first
                    // chosen person also posted on EventBus, on top of the normal result.
                    if ("ShareExpenseActivity".equals(getIntent().getStringExtra("parentpage")) && !hadSelectStaffRvAdapter.getData().isEmpty()) {
                        EventBus.getDefault().post(new EventBusEntity("IM_SELECT_PAGE_SEARCH_PERSONAL_RESULT_ACTION", hadSelectStaffRvAdapter.getData().get(0)));
                    }
                    //把数据传递给调用者
                    setResult(Activity.RESULT_OK, intent);
                    //关闭当前页面
                    finish();
                }
            }
        });
        currentNodeId = 0;
        // The chip adapter must exist before the list adapter is configured and before the initial
        // selection is pushed into it below.
        hadSelectStaffRvAdapter = new HadSelectStaffRvRectangleAdapter(NewSelectStaffActivity.this);
        if (null != opts) {
            if (opts.equals(OPTS_STRING)) {
            }
        }
        hadSelectStaffRvAdapter.setHindName(isHideName);
        // The list adapter receives the breadcrumb views and the whole view holder, so it can draw
        // the title path and drive the back navigation itself.
        showDataRecycleviewAdapter = new ShowDataRecycleviewAdapter(NewSelectStaffActivity.this, isMultipleChoice, false, newSelectStaffViewHolder.groupLl, newSelectStaffViewHolder.horizontalScrollView, newSelectStaffViewHolder.stractTitleLl, newSelectStaffViewHolder);
        showDataRecycleviewAdapter.setViewMyGroup(isViewMyGroup);
        // myGroupIds is the same list that addMyGroup and the cancel handler later edit.
        showDataRecycleviewAdapter.setMyGroupIds(myGroupIds);
        showDataRecycleviewAdapter.setMyFolLowIds(myFolLowIds);
        showDataRecycleviewAdapter.setLimitPeopleCount(limitPeopleCount);
        // Tapping a row to open its detail is allowed only in addFriend mode.
        if (null != opts && opts.equals(OPTS_STRING)) {
            showDataRecycleviewAdapter.setEnableClickShowDetail(true);
        } else {
            showDataRecycleviewAdapter.setEnableClickShowDetail(false);
        }
        //水平ReclyerView的设置
        newSelectStaffViewHolder.hadSelectRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //设置Adapter
        newSelectStaffViewHolder.hadSelectRv.setAdapter(hadSelectStaffRvAdapter);

        newSelectStaffViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        newSelectStaffViewHolder.recyclerView.setAdapter(showDataRecycleviewAdapter);

        newSelectStaffViewHolder.researchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search page is always opened with opts "addFriend" and this page's title,
                // whatever mode this page itself is in.
                Intent intent = new Intent(NewSelectStaffActivity.this, ContactResearchActivity.class);
                intent.putExtra("parentpage", "OrganizationStructure");
                intent.putExtra("opts", "addFriend");
                intent.putExtra("title", headTitleStr);
                startActivity(intent);
            }
        });

        //重新获取数据
        newSelectStaffViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the last load: mode 0 reloads the current tree node, and mode 1
                // repeats the request for the current sequence, position or staff level.
                switch (isUsePostSelect) {
                    case 0:
                        showLoadingDialog();
                        newSelectStaffPresenter.getData(currentNodeId);
                        break;
                    case 1:
                        switch (currentIndex) {
                            case 1:
                                fristIndex();
                                break;
                            case 2:
                                secondIndex(currentGradeId);
                                break;
                            case 3:
                                // Passing true scrolls the reloaded staff list back to the top.
                                thirdIndex(currentGradeId, currentPositionId, true);
                                break;
                            default:
                                break;
                        }
                        break;
                }
            }
        });

        // Both adapters start from the caller's preselection, which may be null.
        showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(mInitSelectedList);
        hadSelectStaffRvAdapter.setData(mInitSelectedList);
        if (isMultipleChoice) {
            try {
                setDetermineButtonValue(mInitSelectedList);
            } catch (Exception e) {

            }
            newSelectStaffViewHolder.mAllSelectLl.setVisibility(View.VISIBLE);
            // The adapter gets type and currentIndex so it can tell which level's rows to mark as
            // selected.
            newSelectStaffViewHolder.mAllSelectLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDataRecycleviewAdapter.setAllSelected(type, currentIndex);
                }
            });
        } else {
            newSelectStaffViewHolder.mAllSelectLl.setVisibility(View.GONE);
        }
        if (null != opts && opts.equals(OPTS_STRING)) {
            // Type 2 is the request type sent for the limit; in addFriend mode the adapter is also
            // switched into add-group mode.
            getLimitCount(2);
            showDataRecycleviewAdapter.setAddGroup(true);
        } else {
            showDataRecycleviewAdapter.setAddGroup(false);
        }
    }

    /**
     * Default -1; it is only used to stamp the combined-forward marker item in the confirm
     * handler.
     */
    private int index = -1;

    @Override
    protected void onResume() {
        super.onResume();
        // In my-group mode the group list is fetched first, and onResumeAction runs from its
        // callback, on both success and failure.
        if (isViewMyGroup) {
            getGroupListInfoData();
        } else {
            onResumeAction();
        }
    }

    private void onResumeAction() {
        if (null != opts) {
            // In addFriend mode, once the first data has arrived, returning to this page (for
            // example from the search page) does not reload, so the level the user was on stays in
            // place.
            if (opts.equals(OPTS_STRING) && isInitNetData) {
                return;
            }
        }
        if (isUsePostSelect == 0) {
            // After the first load, a resume reloads the current non-root node; otherwise it loads
            // the root, resets type to 0 and leaves tree mode at -1.
            if (isInitNetData && currentNodeId != 0) {
                showLoadingDialog();
                newSelectStaffPresenter.getData(currentNodeId);
            } else {
                showLoadingDialog();
                type = 0;
                isUsePostSelect = -1;
                newSelectStaffPresenter.getData(0);
            }
        }
    }

    /**
     * Group ids now in the selection as group items; addMyGroup rebuilds it, and the cancel
     * handler removes single ids from it.
     */
    private List<Long> myGroupIds = new ArrayList<>();
    private List<Long> myFolLowIds = new ArrayList<>();

    /**
     * Loads the user's IM groups into the list adapter; on failure the error text is ignored and
     * an empty list is set, so the resume load still runs on both paths.
     */
    public void getGroupListInfoData() {
        showLoadingDialog();
        QueryGroupListService queryGroupListService;
        queryGroupListService = new QueryGroupListService();
        IMQueryGroupListRequest imQueryGroupListRequest = new IMQueryGroupListRequest();
        imQueryGroupListRequest.pageDto = null;
        queryGroupListService.queryGroupList(imQueryGroupListRequest, new IQueryGroupListListener() {
            @Override
            public void success(IMQueryGroupListResponse imQueryGroupListResponse) {
                dismissLoadingDialog();
                List<GroupCellInfoEntity> items = new ArrayList<>();
                if (imQueryGroupListResponse != null && imQueryGroupListResponse.groupCellInfoEntityList != null) {
                    items = imQueryGroupListResponse.groupCellInfoEntityList;
                }
                showDataRecycleviewAdapter.setGroupCellInfoEntities(items);
                onResumeAction();

            }

            @Override
            public void failure(String errorMsg) {
                dismissLoadingDialog();
                List<GroupCellInfoEntity> items = new ArrayList<>();
                showDataRecycleviewAdapter.setGroupCellInfoEntities(items);
                onResumeAction();
            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity msg) {
        // One handler for every selection, navigation and bulk-select message posted by the
        // adapters and other pages, chosen by the type string.
        String typeStr = msg.getTypeStr();
        if (typeStr.equals("SELECT_STAFF_OBTAINDATA_EVENT")) {
            showLoadingDialog();
            isUsePostSelect = 0;
            // The message's sign carries the tree node to open, and that node becomes the one
            // retry and resume reload.
            currentNodeId = msg.getSmgTypeSign();
            newSelectStaffPresenter.getData(msg.getSmgTypeSign());
        } else if (typeStr.equals("IM_SELECT_PERSONER_ACTION")) {
            FollowDataItem listItem = (FollowDataItem) msg.getObject();
            if (null != listItem) {
                List<FollowDataItem> list = showDataRecycleviewAdapter.getHadSelectedData();
                // The check uses >= because one more person is about to be added; for example,
                // with a cap of 3 and 3 already chosen, the new person is refused.
                if (limitPeopleCount > 0 && list.size() >= limitPeopleCount) {
                    ToastAlert.showShort("最多选择" + limitPeopleCount + "人");
                    return;
                }
                if (null != opts && opts.equals(OPTS_STRING)) {
                    if (null != limitCount && list.size() >= limitCount) {
                        ToastAlert.showShort("最多选择" + limitCount + "人");
                        return;
                    }
                }
                // In single choice, a fresh list replaces the selection, so only the newly picked
                // person remains.
                if (!isMultipleChoice) {
                    list = new ArrayList<>();
                }
                // Duplicates are matched by userId, so picking the same person twice leaves a
                // single entry.
                if (!isContain(list, listItem)) {
                    list.add(listItem);
                }

                setDetermineButtonValue(list);
                // A breadcrumb longer than one entry means the list is below the root; in the
                // sequence walk the current level is requested again so its selected flags are
                // rebuilt from the server data.
                if (showDataRecycleviewAdapter.getHeadTitleList().size() > 1) {
                    if (isUsePostSelect == 1) {
                        switch (currentIndex) {
                            case 1:
                                fristIndex();
                                break;
                            case 2:
                                secondIndex(currentGradeId);
                                break;
                            case 3:
                                thirdIndex(currentGradeId, currentPositionId, false);
                                break;
                        }
                    } else {
                        showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(list);
                    }
                }
                hadSelectStaffRvAdapter.setData(list);
                newSelectStaffViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
                // Scrolls the chip strip to the newest chip, the last item.
                newSelectStaffViewHolder.hadSelectRv.scrollToPosition(hadSelectStaffRvAdapter.getItemCount() - 1);
                showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(list);
                showDataRecycleviewAdapter.fixSelectStatus();
                showDataRecycleviewAdapter.notifyDataSetChanged();
            }
        } else if (typeStr.equals("IM_SELECT_MY_FOLLOW")) {
            // A batch where each item's isBeSelect gives its new state: absent and selected items
            // are added, present and unselected items are removed; for example, [A] with batch {A
            // off, B on} becomes [B].
            List<FollowDataItem> followDataItems = (List<FollowDataItem>) msg.getObject();
            if (null != followDataItems) {
                List<FollowDataItem> list = showDataRecycleviewAdapter.getHadSelectedData();
                if (limitPeopleCount > 0 && list.size() >= limitPeopleCount) {
                    ToastAlert.showShort("最多选择" + limitPeopleCount + "人");
                    return;
                }
                if (null != opts && opts.equals(OPTS_STRING)) {
                    if (null != limitCount && list.size() >= limitCount) {
                        ToastAlert.showShort("最多选择" + limitCount + "人");
                        return;
                    }
                }
                if (!isMultipleChoice) {
                    list = new ArrayList<>();
                }

                for (FollowDataItem followDataItem : followDataItems) {
                    if (!isContain(list, followDataItem)) {
                        if (followDataItem.isBeSelect) {
                            list.add(followDataItem);
                        }
                    } else {
                        if (!followDataItem.isBeSelect) {
                            for (FollowDataItem followDataItem1 : list) {
                                // Matched by the long value of userId; the break right after
                                // remove stops the for-each before it touches the changed list,
                                // which would otherwise throw ConcurrentModificationException.
                                if (followDataItem1.userId.longValue() == followDataItem.userId.longValue()) {
                                    list.remove(followDataItem1);
                                    break;
                                }
                            }
                        }
                    }
                }
                setDetermineButtonValue(list);
                if (showDataRecycleviewAdapter.getHeadTitleList().size() > 1) {
                    if (isUsePostSelect == 1) {
                        switch (currentIndex) {
                            case 1:
                                fristIndex();
                                break;
                            case 2:
                                secondIndex(currentGradeId);
                                break;
                            case 3:
                                thirdIndex(currentGradeId, currentPositionId, false);
                                break;
                        }
                    } else {
                        showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(list);
                    }
                }
                hadSelectStaffRvAdapter.setData(list);
                newSelectStaffViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
                newSelectStaffViewHolder.hadSelectRv.scrollToPosition(hadSelectStaffRvAdapter.getItemCount() - 1);
                showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(list);
                showDataRecycleviewAdapter.fixSelectStatus();
                showDataRecycleviewAdapter.notifyDataSetChanged();
            }
        } else if (typeStr.equals("IM_SELECT_GET_FROM_GROUP")) {
            List<FollowDataItem> followDataItems = (List<FollowDataItem>) msg.getObject();
            if (null != followDataItems) {
                List<FollowDataItem> list = showDataRecycleviewAdapter.getHadSelectedData();
                if (limitPeopleCount > 0 && list.size() >= limitPeopleCount) {
                    ToastAlert.showShort("最多选择" + limitPeopleCount + "人");
                    return;
                }
                if (null != opts && opts.equals(OPTS_STRING)) {
                    if (null != limitCount && list.size() >= limitCount) {
                        ToastAlert.showShort("最多选择" + limitCount + "人");
                        return;
                    }
                }
                if (!isMultipleChoice) {
                    list = new ArrayList<>();
                }
                // All earlier group entries are dropped and this batch of groups is appended, so
                // the group selection is replaced, not merged.
                addMyGroup(list, followDataItems);
                setDetermineButtonValue(list);
                if (showDataRecycleviewAdapter.getHeadTitleList().size() > 1) {
                    if (isUsePostSelect == 1) {
                        switch (currentIndex) {
                            case 1:
                                fristIndex();
                                break;
                            case 2:
                                secondIndex(currentGradeId);
                                break;
                            case 3:
                                thirdIndex(currentGradeId, currentPositionId, false);
                                break;
                        }
                    } else {
                        showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(list);
                    }
                }
                hadSelectStaffRvAdapter.setData(list);
                newSelectStaffViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
                newSelectStaffViewHolder.hadSelectRv.scrollToPosition(hadSelectStaffRvAdapter.getItemCount() - 1);
                showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(list);
                showDataRecycleviewAdapter.fixSelectStatus();
                showDataRecycleviewAdapter.notifyDataSetChanged();
            }
        } else if (typeStr.equals("IM_SERACH_PAGE_CANCEL_SELECT_ACTION")) {
            // Deselection sent from the search page; a group item is matched by groupId, and a
            // person is matched through the adapter's static helpers.
            FollowDataItem item = (FollowDataItem) msg.getObject();
            if (null != item) {
                List<FollowDataItem> list = showDataRecycleviewAdapter.getHadSelectedData();

                if (null != list) {
                    if (item.isGroupData) {
                        FollowDataItem willDeletItem = null;
                        for (FollowDataItem followDataItem : list) {
                            if (followDataItem.isGroupData) {
                                if (item.groupId.longValue() == followDataItem.groupId.longValue()) {
                                    willDeletItem = followDataItem;
                                    for (Long groupId : myGroupIds) {
                                        if (groupId.longValue() == item.groupId.longValue()) {
                                            // Removes the group id from myGroupIds too; the break
                                            // after the removal ends the loop before the modified
                                            // list is iterated again.
                                            myGroupIds.remove(groupId);
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        if (null != willDeletItem) {
                            list.remove(willDeletItem);
                            setDetermineButtonValue(list);
                            showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(list);
                            hadSelectStaffRvAdapter.setData(list);
                            newSelectStaffViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
                            newSelectStaffViewHolder.hadSelectRv.scrollToPosition(hadSelectStaffRvAdapter.getItemCount() - 1);
                        }
                    } else {
                        // Uses the isContainFollowData helper from the adapter class in the
                        // contacts forward package, then takes the matching entry from this
                        // package's adapter.
                        if (com.melnono.oa.ui.home.contacts.foward.ShowDataRecycleviewAdapter.isContainFollowData(list, item)) {
                            FollowDataItem handleData = ShowDataRecycleviewAdapter.getContainFollowData(list, item);
                            if (null != handleData) {
                                list.remove(handleData);
                                setDetermineButtonValue(list);
                                showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(list);
                                hadSelectStaffRvAdapter.setData(list);
                                newSelectStaffViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
                                newSelectStaffViewHolder.hadSelectRv.scrollToPosition(hadSelectStaffRvAdapter.getItemCount() - 1);
                            } else {
                                return;
                            }
                            // A person removal in the sequence walk requests the current level
                            // again; in tree mode only the local selected flags are fixed and
                            // redrawn.
                            if (isUsePostSelect == 1) {
                                switch (currentIndex) {
                                    case 1:
                                        fristIndex();
                                        break;
                                    case 2:
                                        secondIndex(currentGradeId);
                                        break;
                                    case 3:
                                        thirdIndex(currentGradeId, currentPositionId, false);
                                        break;
                                }
                            } else {
                                showDataRecycleviewAdapter.fixSelectStatus();
                                showDataRecycleviewAdapter.notifyDataSetChanged();
                            }
                        } else {
                            return;
                        }
                    }
                }
            }
        } else if (typeStr.equals("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY")) {
            // Re-reads the selection from the list adapter and mirrors it into the chips and the
            // button label.
            List<FollowDataItem> list = showDataRecycleviewAdapter.getHadSelectedData();
            setDetermineButtonValue(list);
            newSelectStaffViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
            hadSelectStaffRvAdapter.setData(list);
            showDataRecycleviewAdapter.notifyDataSetChanged();
            newSelectStaffViewHolder.hadSelectRv.scrollToPosition(hadSelectStaffRvAdapter.getItemCount() - 1);
        } else if (typeStr.equals("REFRESH_DATA_BY_TITLE")) {
            // A breadcrumb entry was tapped, and the page jumps to that level.
            OrganizationListItem entry = (OrganizationListItem) msg.getObject();
            if (entry != null) {
                if (isUsePostSelect == 0) {
                    currentNodeId = entry.nodeId;
                    // At the tree root, entry index 0 clears the list, and any other index reloads
                    // the root from the server.
                    if (currentNodeId == 0) {
                        if (entry.index == 0) {
                            showDataRecycleviewAdapter.setData(null);
                        } else {
                            showLoadingDialog();
                            newSelectStaffPresenter.getData(0);
                        }
                    } else {
                        showLoadingDialog();
                        newSelectStaffPresenter.getData(currentNodeId);
                    }
                } else if (isUsePostSelect == 1) {
                    // The three checks cannot overlap: both ids above 0 opens staff, only the node
                    // id above 0 opens that grade's positions, and neither above 0 opens the
                    // sequence list when index is 1 or clears the list otherwise.
                    if (entry.gradeId > 0 && entry.nodeId > 0) {
                        thirdIndex(entry.gradeId, entry.nodeId, true);
                    }
                    if (entry.gradeId <= 0 && entry.nodeId > 0) {
                        secondIndex(entry.nodeId);
                    }
                    if (entry.gradeId <= 0 && entry.nodeId <= 0) {
                        if (entry.index == 1) {
                            fristIndex();
                        } else {
                            type = 0;
                            showDataRecycleviewAdapter.setData(null);
                        }
                    }
                }
                // Tapping the entry with this fixed root name always resets the mode to -1, after
                // whichever load above has already started.
                if ("华图教育".equals(entry.nodeName)) {
                    isUsePostSelect = -1;
                }
            }
        } else if (typeStr.equals("SELECT_STAFF_PASS_DATA")) {
            FollowDataItem listItem = (FollowDataItem) msg.getObject();
            if (null != listItem) {
                List<FollowDataItem> list;
                // Outside addFriend mode, a passed-in person is added only to the chips and the
                // button label; the list adapter is not refreshed here.
                if (null == opts || !opts.equals(OPTS_STRING)) {
                    list = showDataRecycleviewAdapter.getHadSelectedData();
                    if (null == list) {
                        list = new ArrayList<>();
                    }
                    if (!isMultipleChoice) {
                        list = new ArrayList<>();
                    }
                    if (!isContain(list, listItem)) {
                        list.add(listItem);
                    }
                    setDetermineButtonValue(list);
                    hadSelectStaffRvAdapter.setData(list);
                    newSelectStaffViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
                }
            }
        } else if (typeStr.equals("CONTRACT_NO_PEOPLE_NOTIFY")) {
            // A sign of 0 means the current level has no people, so the empty view replaces the
            // list.
            if (msg.getSmgTypeSign() == 0) {
                newSelectStaffViewHolder.noPersonRl.setVisibility(View.VISIBLE);
                newSelectStaffViewHolder.recyclerView.setVisibility(View.GONE);
            } else {
                newSelectStaffViewHolder.noPersonRl.setVisibility(View.GONE);
                newSelectStaffViewHolder.recyclerView.setVisibility(View.VISIBLE);
            }
        } else if (typeStr.equals("CLOSE_SELECT_STAFF_PAGE")) {
            finish();
        } else if (typeStr.equals("SELECT_PEOPLE_COUNT_LIMIT")) {
            ToastAlert.showShort("最多选择" + msg.getSign() + "人");
        } else if (typeStr.equals("GET_SEQUENCE")) {
            // Switches to the sequence walk and loads the sequence list.
            isUsePostSelect = 1;
            fristIndex();
        } else if (typeStr.equals("GET_POSITION_DATA")) {
            OrganizationStructureEventBus organizationStructureEventBus = (OrganizationStructureEventBus) msg.getObject();
            // Resets the walk's containers, then starts two independent requests: the grade's
            // positions for display, and the grade's staff (size 2) so the adapter can compare
            // them with the positions.
            followDataItemList = new ArrayList<>();
            organizationListItems = new ArrayList<>();
            organizationStructureDataForView = new OrganizationStructureDataForView();
            OrganizationListItem organizationListItem = organizationStructureEventBus.organizationListItem;
            secondIndex(organizationListItem.nodeId);
            getStaffs(organizationListItem.nodeId, null, 2);
        } else if (typeStr.equals("GET_STAFF_DATA")) {
            OrganizationStructureEventBus organizationStructureEventBus = (OrganizationStructureEventBus) msg.getObject();
            OrganizationListItem organizationListItem = organizationStructureEventBus.organizationListItem;
            thirdIndex(organizationListItem.gradeId, organizationListItem.nodeId, true);
        } else if (typeStr.equals("CLEAN_GRADE_STAFFS")) {
            // The sign carries a grade id; size 0 deselects all of that grade's staff, and size 1
            // selects them.
            getStaffs(msg.getSign(), null, 0);
        } else if (typeStr.equals("ADD_GRADE_STAFFS")) {
            getStaffs(msg.getSign(), null, 1);
        } else if (typeStr.equals("ADD_CLASS_STAFFS") || typeStr.equals("CLEAN_CLASS_STAFFS")) {
            // The ids are sent to the presenter to fetch full staff records; typeStr is
            // effectively final, which lets the callback test it to choose select or deselect.
            List<Integer> followDataItems = (List<Integer>) msg.getObject();
            showLoadingDialog();
            newSelectStaffPresenter.getStaffListInfo(followDataItems, new IFollowDataListener() {
                @Override
                public void success(List<FollowDataItem> followDataItems, Boolean isEnableLoad) {
                    dismissLoadingDialog();
                    if (typeStr.equals("ADD_CLASS_STAFFS")) {
                        showDataRecycleviewAdapter.selectOperateForAllSelectNew(followDataItems, true);
                    } else {
                        showDataRecycleviewAdapter.selectOperateForAllSelectNew(followDataItems, false);
                    }
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            });
        } else if (typeStr.equals("ORGANIZATION_STRUCTURE_ALL_SELECT") || typeStr.equals("ORGANIZATION_STRUCTURE_NO_SELECT")) {
            // Same flow as the class bulk select: the fetched staff are all marked selected for
            // ALL_SELECT and unselected for NO_SELECT.
            List<Integer> followDataItems = (List<Integer>) msg.getObject();
            showLoadingDialog();
            newSelectStaffPresenter.getStaffListInfo(followDataItems, new IFollowDataListener() {
                @Override
                public void success(List<FollowDataItem> followDataItems, Boolean isEnableLoad) {
                    dismissLoadingDialog();
                    if (typeStr.equals("ORGANIZATION_STRUCTURE_ALL_SELECT")) {
                        showDataRecycleviewAdapter.selectOperateForAllSelectNew(followDataItems, true);

                    } else {
                        showDataRecycleviewAdapter.selectOperateForAllSelectNew(followDataItems, false);
                    }
                }

                @Override
                public void failure(NetError error) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(error.getmServerMessage());
                }
            });
        } else if (typeStr.equals("CLEAN_POSITION_STAFFS")) {
            OrganizationListItem organizationListItem = (OrganizationListItem) msg.getObject();
            // Clears or selects every staff member of one position, using the item's gradeId and
            // its nodeId as the position id.
            getStaffs(organizationListItem.gradeId, organizationListItem.nodeId, 0);
        } else if (typeStr.equals("ADD_POSITION_STAFFS")) {
            OrganizationListItem organizationListItem = (OrganizationListItem) msg.getObject();
            getStaffs(organizationListItem.gradeId, organizationListItem.nodeId, 1);
        } else if (typeStr.equals("SELECT_ALL_FRIST_LEVEL")) {
            // The loading dialog is shown only for the first-level select-all; getPositionData
            // dismisses it on both outcomes.
            showLoadingDialog();
            getPositionData(true, null);
        } else if (typeStr.equals("SELECT_ALL_SECOND_LEVEL")) {
            Integer gradId = msg.getSign();
            getPositionData(false, gradId);
        }

    }


    /**
     * Shows the selected count on the confirm button, for example "确定(3)" for three people; an
     * empty or null list shows the plain label.
     */
    private void setDetermineButtonValue(List<FollowDataItem> list) {
        if (null != list) {
            if (list.size() > 0) {
                newSelectStaffViewHolder.determineTv.setText("确定(" + list.size() + ")");
            } else {
                newSelectStaffViewHolder.determineTv.setText("确定");
            }
        } else {
            newSelectStaffViewHolder.determineTv.setText("确定");
        }

    }

    /**
     * Loads the grade sequences and marks a sequence as selected when the selected staff already
     * cover its whole headcount.
     */
    private void fristIndex() {
        type = 1;
        showLoadingDialog();
        organizationListService.gradesysList(new IGradeSysListener() {
            @Override
            public void success(List<GradeSysEntity> list) {
                currentIndex = 1;
                dismissLoadingDialog();
                if (list != null) {
                    if (list.size() != 0) {
                        organizationListItems = new ArrayList<>();
                        List<FollowDataItem> listItem;
                        listItem = showDataRecycleviewAdapter.getHadSelectedData();
                        // Counts selected people per gradeId, skipping group items; the brace-less
                        // if covers the whole if/else that follows it.
                        Map<Integer, Integer> sequenceCountMap = new HashMap<>();
                        Integer sequenceCount;
                        for (FollowDataItem followDataItem : listItem) {
                            if (!followDataItem.isGroupData)
                                if (null == sequenceCountMap.get(followDataItem.gradeId)) {
                                    sequenceCountMap.put(followDataItem.gradeId, 1);
                                } else {
                                    sequenceCount = sequenceCountMap.get(followDataItem.gradeId);
                                    sequenceCountMap.put(followDataItem.gradeId, sequenceCount + 1);
                                }
                        }
                        for (GradeSysAndPositionResponse.GradeSysEntity gradeSysEntity : list) {
                            // Sequences with no staff are left out; a sequence with a headcount of
                            // 4 and 4 selected people of that grade is marked selected, while 3
                            // leaves it unselected.
                            if (gradeSysEntity.totalStaffCount > 0) {
                                OrganizationListItem item = new OrganizationListItem();
                                item.nodeId = gradeSysEntity.id;
                                // The display name gets the suffix "序列" ("sequence"), and index 1
                                // is what REFRESH_DATA_BY_TITLE later uses to reopen this level.
                                item.nodeName = gradeSysEntity.name + "序列";
                                item.remark = gradeSysEntity.remark;
                                item.index = 1;
                                item.totalStaffCount = gradeSysEntity.totalStaffCount;
                                Integer integer = sequenceCountMap.get(gradeSysEntity.id);
                                if (null != integer && integer >= gradeSysEntity.totalStaffCount) {
                                    item.isBeSelect = true;
                                } else {
                                    item.isBeSelect = false;
                                }
                                organizationListItems.add(item);
                            }
                        }

                        // Only the sequence list is filled; the position and staff lists are
                        // emptied so the adapter shows this level alone.
                        organizationStructureDataForView.setOrganizationListItems(organizationListItems);
                        organizationStructureDataForView.setPositionListItems(new ArrayList<OrganizationListItem>());
                        organizationStructureDataForView.setFollowDataItemListData(new ArrayList<FollowDataItem>());
                        showDataRecycleviewAdapter.setAdapterData(organizationStructureDataForView, 1);
                        // The scroll to the top is posted 100 ms later on the main looper, so it
                        // runs after the new adapter data has been handed over.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                newSelectStaffViewHolder.recyclerView.scrollToPosition(0);
                            }
                        }, 100);
                    }
                }
                // Reached even when the list is empty or null; in that case the adapter keeps its
                // previous rows and only the content view is shown.
                newSelectStaffViewHolder.netErrorFragment.setVisibility(View.GONE);
                newSelectStaffViewHolder.contentFragment.setVisibility(View.VISIBLE);
            }

            @Override
            public void failure(NetError error) {
                currentIndex = 1;
                dismissLoadingDialog();
                String message = error.getmServerMessage();
                // Only this exact offline message shows the network error page with a toast; any
                // other error shows the empty view, with the message in a dialog.
                if (null != message && message.equals("网络未连接，请连接后重试")) {
                    newSelectStaffViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
                    newSelectStaffViewHolder.noPersonRl.setVisibility(View.GONE);
                    newSelectStaffViewHolder.contentFragment.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(message)) {
                        ToastAlert.showShort(message);
                    }
                } else {
                    // The adapter is given the container as it stands, so the level index moves
                    // even though no new rows arrived.
                    showDataRecycleviewAdapter.setAdapterData(organizationStructureDataForView, 1);
                    newSelectStaffViewHolder.contentFragment.setVisibility(View.VISIBLE);
                    newSelectStaffViewHolder.recyclerView.setVisibility(View.GONE);
                    newSelectStaffViewHolder.noPersonRl.setVisibility(View.VISIBLE);
                    newSelectStaffViewHolder.netErrorFragment.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(message)) {
                        AlertDialogUtils.showAlertDialog(NewSelectStaffActivity.this, message);
                    }
                }
            }
        });
    }

    /**
     * Loads the positions of one grade and marks a position as selected when the selected staff
     * cover its headcount.
     */
    private void secondIndex(Integer gradeId) {
        showLoadingDialog();
        UsePositionGetStaffRequest usePositionGetStaffRequest = new UsePositionGetStaffRequest();
        usePositionGetStaffRequest.gradeId = gradeId;
        // The grade id is stored before the request, so the retry button can repeat it even after
        // a failure.
        currentGradeId = gradeId;
        organizationListService.findByGradeId(new IPositionListener() {
            @Override
            public void success(List<GradeSysEntity> list) {
                currentIndex = 2;
                dismissLoadingDialog();
                //refresh UI
                if (null != list) {
                    if (list.size() != 0) {
                        organizationListItems = new ArrayList<>();
                        List<FollowDataItem> listItem;
                        listItem = showDataRecycleviewAdapter.getHadSelectedData();
                        Map<Integer, Integer> sequenceCountMap = new HashMap<>();
                        Integer sequenceCount;
                        for (FollowDataItem followDataItem : listItem) {
                            if (!followDataItem.isGroupData)
                                if (null == sequenceCountMap.get(followDataItem.followDataPosition.positionId)) {
                                    sequenceCountMap.put(followDataItem.followDataPosition.positionId, 1);
                                } else {
                                    sequenceCount = sequenceCountMap.get(followDataItem.followDataPosition.positionId);
                                    sequenceCountMap.put(followDataItem.followDataPosition.positionId, sequenceCount + 1);
                                }
                        }
                        for (GradeSysAndPositionResponse.GradeSysEntity gradeSysEntity : list) {
                            if (gradeSysEntity.totalStaffCount > 0) {
                                OrganizationListItem item = new OrganizationListItem();
                                item.nodeId = gradeSysEntity.id;
                                item.nodeName = gradeSysEntity.name;
                                item.index = 2;
                                // Each position keeps its grade id, so a breadcrumb tap on a staff
                                // level carries both ids back to thirdIndex.
                                item.gradeId = gradeSysEntity.gradeId;
                                item.totalStaffCount = gradeSysEntity.totalStaffCount;
                                Integer integer = sequenceCountMap.get(gradeSysEntity.id);
                                if (null != integer && integer >= gradeSysEntity.totalStaffCount) {
                                    item.isBeSelect = true;
                                } else {
                                    item.isBeSelect = false;
                                }
                                organizationListItems.add(item);
                            }
                        }

                        organizationStructureDataForView.setOrganizationListItems(new ArrayList<OrganizationListItem>());
                        organizationStructureDataForView.setPositionListItems(organizationListItems);
                        organizationStructureDataForView.setFollowDataItemListData(new ArrayList<FollowDataItem>());
                        showDataRecycleviewAdapter.setAdapterData(organizationStructureDataForView, 2);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                newSelectStaffViewHolder.recyclerView.scrollToPosition(0);
                            }
                        }, 100);
                    }
                }
                newSelectStaffViewHolder.netErrorFragment.setVisibility(View.GONE);
                newSelectStaffViewHolder.contentFragment.setVisibility(View.VISIBLE);
            }

            @Override
            public void failure(NetError error) {
                currentIndex = 2;
                dismissLoadingDialog();
                String message = error.getmServerMessage();
                if (null != message && message.equals("网络未连接，请连接后重试")) {
                    newSelectStaffViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
                    newSelectStaffViewHolder.noPersonRl.setVisibility(View.GONE);
                    newSelectStaffViewHolder.contentFragment.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(message)) {
                        ToastAlert.showShort(message);
                    }
                } else {
                    showDataRecycleviewAdapter.setAdapterData(organizationStructureDataForView, 2);
                    newSelectStaffViewHolder.contentFragment.setVisibility(View.VISIBLE);
                    newSelectStaffViewHolder.recyclerView.setVisibility(View.GONE);
                    newSelectStaffViewHolder.noPersonRl.setVisibility(View.VISIBLE);
                    newSelectStaffViewHolder.netErrorFragment.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(message)) {
                        AlertDialogUtils.showAlertDialog(NewSelectStaffActivity.this, message);
                    }
                }
            }
        }, usePositionGetStaffRequest);
    }

    /**
     * Loads the staff of one grade and position; isNeedToTop decides whether the list scrolls back
     * to its first row.
     */
    private void thirdIndex(Integer gradeId, Integer positionId, boolean isNeedToTop) {
        showLoadingDialog();
        UsePositionGetStaffRequest usePositionGetStaffRequest = new UsePositionGetStaffRequest();
        usePositionGetStaffRequest.gradeId = gradeId;
        usePositionGetStaffRequest.positionId = positionId;
        currentGradeId = gradeId;
        currentPositionId = positionId;
        organizationListService.listByGredeAndPosition(new IStaffListener() {
            @Override
            public void success(List<FollowDataItem> list) {
                currentIndex = 3;
                dismissLoadingDialog();
                organizationListItems = new ArrayList<>();
                dismissLoadingDialog();
                if (list != null && list.size() != 0) {
                    for (FollowDataItem followDataItem1 : list) {
                        // Stamps the requested ids onto every row, so people selected from here
                        // carry the gradeId that fristIndex counts against.
                        followDataItem1.positionId = currentPositionId;
                        followDataItem1.gradeId = currentGradeId;
                    }
                    followDataItemList.clear();
                    list.get(0).positionId = currentPositionId;
                    followDataItemList.addAll(list);
                    // One empty list is used for both the sequence and the position lists, so only
                    // the staff rows show at level 3.
                    organizationStructureDataForView.setOrganizationListItems(organizationListItems);
                    organizationStructureDataForView.setPositionListItems(organizationListItems);
                    organizationStructureDataForView.setFollowDataItemListData(followDataItemList);
                    showDataRecycleviewAdapter.setAdapterData(organizationStructureDataForView, 3);
                    if (isNeedToTop) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                newSelectStaffViewHolder.recyclerView.scrollToPosition(0);
                            }
                        }, 100);
                    }
                }
                newSelectStaffViewHolder.netErrorFragment.setVisibility(View.GONE);
                newSelectStaffViewHolder.contentFragment.setVisibility(View.VISIBLE);
            }

            @Override
            public void failure(NetError error) {
                currentIndex = 3;
                dismissLoadingDialog();
                String message = error.getmServerMessage();
                if (null != message && message.equals("网络未连接，请连接后重试")) {
                    newSelectStaffViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
                    newSelectStaffViewHolder.noPersonRl.setVisibility(View.GONE);
                    newSelectStaffViewHolder.contentFragment.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(message)) {
                        ToastAlert.showShort(message);
                    }
                } else {
                    showDataRecycleviewAdapter.setAdapterData(organizationStructureDataForView, 3);
                    newSelectStaffViewHolder.contentFragment.setVisibility(View.VISIBLE);
                    newSelectStaffViewHolder.recyclerView.setVisibility(View.GONE);
                    newSelectStaffViewHolder.noPersonRl.setVisibility(View.VISIBLE);
                    newSelectStaffViewHolder.netErrorFragment.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(message)) {
                        AlertDialogUtils.showAlertDialog(NewSelectStaffActivity.this, message);
                    }
                }
            }
        }, usePositionGetStaffRequest);
    }

    /**
     * Fetches the staff of a grade and/or position for a bulk action: size 0 deselects, 1 selects,
     * and 2 sends them to the adapter's position comparison; a null id is left out of the request.
     */
    private void getStaffs(Integer gradeId, Integer positionId, int size) {
        showLoadingDialog();
        UsePositionGetStaffRequest usePositionGetStaffRequest = new UsePositionGetStaffRequest();
        if (gradeId != null) {
            usePositionGetStaffRequest.gradeId = gradeId;
        }
        if (positionId != null) {
            usePositionGetStaffRequest.positionId = positionId;
        }
        organizationListService.listByGredeAndPosition(new IStaffListener() {
            @Override
            public void success(List<FollowDataItem> list) {
                dismissLoadingDialog();
                if (null != list) {
                    switch (size) {
                        case 0:
                            showDataRecycleviewAdapter.selectOperateForAllSelect(list, false);
                            break;
                        case 1:
                            showDataRecycleviewAdapter.selectOperateForAllSelect(list, true);
                            break;
                        case 2:
                            showDataRecycleviewAdapter.comparePosition(list);
                            break;
                    }
                }
            }

            @Override
            public void failure(NetError error) {
                dismissLoadingDialog();
                String message = error.getmServerMessage();
                if (!TextUtils.isEmpty(message)) {
                    AlertDialogUtils.showAlertDialog(NewSelectStaffActivity.this, message);
                }
            }
        }, usePositionGetStaffRequest);
    }

    /**
     * Fetches the server cap on how many people can be chosen and gives it to the list adapter; on
     * failure limitCount stays null and the user is told to reopen the page.
     */
    private void getLimitCount(Integer type) {
        showLoadingDialog();
        UsePositionGetStaffRequest usePositionGetStaffRequest = new UsePositionGetStaffRequest();
        usePositionGetStaffRequest.type = type;
        organizationListService.getLimitCount(new ILimitCountListener() {
            @Override
            public void success(Integer count) {
                dismissLoadingDialog();
                limitCount = count;
                showDataRecycleviewAdapter.setLimitCount(limitCount);
            }

            @Override
            public void failure(NetError error) {
                dismissLoadingDialog();
                ToastAlert.showShortForNewOa("获取初始化数据失败,请退出当前页面重试");
            }
        }, usePositionGetStaffRequest);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is always consumed and handed to the breadcrumb, so it climbs one level
        // instead of closing the page here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            showDataRecycleviewAdapter.clickBackGroupTitleLl();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Counts consecutive failures of getPositionData and is reset to 0 on success.
     */
    private int questCount = 0;

    /**
     * Fetches staff for a select-all, across all grades when isAll is true or within gradId
     * otherwise, and retries on failure.
     */
    private void getPositionData(final boolean isAll, final Integer gradId) {
        UsePositionGetStaffRequest usePositionGetStaffRequest = new UsePositionGetStaffRequest();
        if (!isAll) {
            usePositionGetStaffRequest.gradeId = gradId;
        }
        organizationListService.listByGredeAndPosition(new IStaffListener() {
            @Override
            public void success(List<FollowDataItem> list) {
                dismissLoadingDialog();
                questCount = 0;
                allPositionPersionsData.clear();
                allPositionPersionsData.addAll(list);
                showDataRecycleviewAdapter.setPositionPersionsData(allPositionPersionsData, isAll);
            }

            @Override
            public void failure(NetError error) {
                dismissLoadingDialog();
                questCount++;
                // A failure schedules a retry after 3 s while fewer than 5 failures have happened;
                // the fifth failure in a row stops the retries and shows a toast, so there are at
                // most 5 attempts.
                if (questCount < 5) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getPositionData(isAll, gradId);
                        }
                    }, 3000);
                } else {
                    ToastAlert.showShortForNewOa("获取初始化数据失败,请退出当前页面重试");
                }
            }
        }, usePositionGetStaffRequest);

    }

    @Override
    protected NewSelectStaffPresenter initPresenter() {
        // The presenter is also kept in a field, so click handlers and resume loads can call it
        // directly.
        newSelectStaffPresenter = new NewSelectStaffPresenter(this);
        return newSelectStaffPresenter;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newselectstaff;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        newSelectStaffViewHolder = new NewSelectStaffViewHolder(rootView);
        return newSelectStaffViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {

    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {

        void onListener(String hadSelectData);

    }

    @Override
    public void getDataSuccess(List<OrganizationListItem> organizationListItemList, List<FollowDataItem> followDataItemList, List<FollowDataItem> staffDataItemList, int smgTypeSign) {
        dismissLoadingDialog();
        if (!isInitNetData) {
            showDataRecycleviewAdapter.setData(followDataItemList);
            isInitNetData = true;
        } else {
            showDataRecycleviewAdapter.setData(organizationListItemList, followDataItemList, staffDataItemList, smgTypeSign);
        }
        newSelectStaffViewHolder.netErrorFragment.setVisibility(View.GONE);
        newSelectStaffViewHolder.contentFragment.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataFailure(String errorMessage) {
        dismissLoadingDialog();
        // Both branches show the network error page; the offline message goes to a toast and any
        // other message goes to a dialog.
        if (null != errorMessage && errorMessage.equals("网络未连接，请连接后重试")) {
            newSelectStaffViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            newSelectStaffViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastAlert.showShort(errorMessage);
            }
        } else {
            newSelectStaffViewHolder.contentFragment.setVisibility(View.GONE);
            newSelectStaffViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMessage)) {
                AlertDialogUtils.showAlertDialog(this, errorMessage);
            }
        }
    }

    @Override
    public void followStaffSuccess(String message) {
        dismissLoadingDialog();
        ToastAlert.showShort(message);
        // After a follow succeeds, the adapter is told so it can update its rows.
        showDataRecycleviewAdapter.follewSuccess();
    }

    @Override
    public void followStaffFailure(String errorMessage) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMessage);
    }

    @Override
    public void addIMFriendSuccess(Integer addFriendResult) {
        dismissLoadingDialog();
        // Result 1 means already friends, and 2 means a request was sent; the page closes whatever
        // the result is.
        if (null != addFriendResult && 1 == addFriendResult) {
            ToastAlert.showShort("你们已经是好友了，开始愉快的聊天吧！");
        } else if (null != addFriendResult && 2 == addFriendResult) {
            ToastAlert.showShort("已经发送好友申请！");
        }
        finish();
    }

    @Override
    public void addIMFriendFailure(String errorMessage) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMessage);
    }

    @Override
    public void inviteFriendIntoGroupFailure(String errorMessage) {
        dismissLoadingDialog();
        // A long error text is shown in a scrollable dialog, and the page stays open so the user
        // can change the choice.
        AlertDialogUtils.showAlertDialogWithScrollView(this, errorMessage);
    }

    //邀请好友进群成功
    @Override
    public void inviteFriendIntoGroupSuccess() {
        dismissLoadingDialog();
        // Asks the group detail page to refresh, then closes this page.
        EventBus.getDefault().post(new EventBusEntity("IM_REFRASH_GROUP_DETAIL_ACTION", null));
        finish();
    }

    /**
     * True when any entry has the same non-null userId; if item.userId is null, equals(null) is
     * false, so such an item is never reported as present.
     */
    private boolean isContain(List<FollowDataItem> list, FollowDataItem item) {
        if (list == null || list.size() == 0) {
            return false;
        } else {
            for (FollowDataItem data : list) {
                if (data != null && data.userId != null && data.userId.equals(item.userId)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Replaces all group entries in the selection with groupData and rebuilds myGroupIds to match;
     * for example, [P1, G3] with [G4, G5] becomes [P1, G4, G5], with ids [4, 5].
     */
    private void addMyGroup(List<FollowDataItem> hadSelectedData, List<FollowDataItem> groupData) {
        // An explicit Iterator is used so entries can be removed while looping without a
        // ConcurrentModificationException.
        Iterator<FollowDataItem> itemIterator = hadSelectedData.iterator();
        while (itemIterator.hasNext()) {
            FollowDataItem followDataItem = itemIterator.next();
            if (followDataItem.isGroupData) {
                itemIterator.remove();
            }
        }
        myGroupIds.clear();
        for (FollowDataItem localGroup : groupData) {
            hadSelectedData.add(localGroup);
            myGroupIds.add(localGroup.groupId);
        }
    }
}
