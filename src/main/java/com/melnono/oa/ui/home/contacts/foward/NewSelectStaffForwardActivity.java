/*
 * Runs a staff picker screen in which the user chooses people by browsing the organisation tree, a
 * three-level position hierarchy (sequence, then position, then staff), followed staff or groups,
 * and then confirms the choice. Navigation and selection changes arrive as EventBus messages in
 * handleEventBus. The current selection lives in ShowDataRecycleviewAdapter, and each handler
 * copies it into the horizontal HadSelectStaffRvRectangleAdapter strip and into the confirm
 * button's count. Fields such as isUsePostSelect, currentIndex, currentNodeId, currentGradeId and
 * currentPositionId record the level last requested, so retries, breadcrumb taps and refreshes can
 * reload it. On confirm, the "addFriend" contact mode invites people to a group, opens group
 * naming or starts a chat. Every other mode returns the selection through setResult, or through a
 * static list when it has more than 50 entries.
 */
package com.melnono.oa.ui.home.contacts.foward;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.GradeSysAndPositionResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;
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
import com.melnono.oa.ui.commonui.newselectstaff.HadSelectStaffRvRectangleAdapter;
import com.melnono.oa.ui.commonui.newselectstaff.INewSelectStaffContract;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffPresenter;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffViewHolder;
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
 * Serves as the presenter's view as well, so the presenter reports back through getDataSuccess,
 * getDataFailure and the follow, friend and invite callbacks near the end of the class.
 */
public class NewSelectStaffForwardActivity extends BaseActivity<INewSelectStaffContract.INewSelectStaffView, NewSelectStaffPresenter> implements INewSelectStaffContract.INewSelectStaffView{

    /**
     * Set to 1 when the sequence list is requested and reset to 0 when the tree or the position
     * mode returns to the top; its only reader is setAllSelected in the select-all click.
     */
    private int type;
    private boolean isMultipleChoice = false;    //是否是多选 true:多选  false:单选(默认)
    private String headTitleStr;
    private NewSelectStaffViewHolder iViewHolder;
    private NewSelectStaffPresenter newSelectStaffPresenter;
    private HadSelectStaffRvRectangleAdapter hadSelectStaffRvAdapter;   //已选员工的适配器
    private ShowDataRecycleviewAdapter showDataRecycleviewAdapter;  //数据展示区域的适配器
    /**
     * Mode marker taken from the "opts" extra; when it equals OPTS_STRING the page picks chat
     * contacts, and any other value, including null, gives the ordinary pick-and-return behaviour.
     */
    private String opts;
    /**
     * The first getDataSuccess sets this flag, and until then only the follow list is shown; in
     * contact mode a true value also makes onResumeAction skip reloading.
     */
    private boolean isInitNetData = false;  //是否已经走了网络数据了
    /**
     * Organisation node being shown, with 0 as the root; the retry button and onResumeAction
     * reload it.
     */
    private int currentNodeId; //当前的nodeId
    /**
     * Comes from the "people" extra with -1 as the default, and every check tests > 0, so -1 and 0
     * both mean no limit. With a limit of 3, adding is refused once 3 are held (>=), and
     * confirming is refused when 4 are held (>).
     */
    private int limitPeopleCount = 0;   //限制最多可以选择的人数
    /**
     * Null when the "selected" extra is absent; initControl passes it unchanged to both adapters
     * as the starting selection.
     */
    private List<FollowDataResponse.FollowDataItem> mInitSelectedList;  //从外部进来的到的一些已经选择好的成员列表
    private onListener listener;
    private boolean isHideName = false; //是否隐藏头像文字
    private boolean isFromMemberManager = false;//一键加群组（添加群成员）
    private List<MyCheckInResponse.StaffSimpleInfo> staffSimpleInfos; //一键加群组（添加群成员所传进来的群成员列表）
    /**
     * Each value is 1, so the map acts only as a set of existing group member ids, and the confirm
     * click tests get(userId) == null.
     */
    private HashMap<Long,Integer> staffSimpleInfosMap = new HashMap<>();//一键加群组（添加群成员所传进来的群成员）
    /**
     * When true, confirming is refused if any chosen user id is a key of userIdS or if nothing is
     * chosen.
     */
    private boolean conotHave = false; //不能选择已被选择过的成员
    /**
     * Filled from the "isHaveSelect" extra only when conotHave is true, and looked up by each
     * selected item's userId.
     */
    private Map<Long, String> userIdS;
    /**
     * Toast text for an empty selection, used only on the conotHave path.
     */
    private String noSizeTip = "";

    /**
     * Receives the confirmed selection only when it has more than 50 entries; in that case the
     * result Intent carries no "result" extra, and the caller has to read this field.
     */
    public static List<FollowDataResponse.FollowDataItem> BE_SELECTED_PERSON_INFO = new ArrayList<>();   //被选中的人员信息列表
    /**
     * The same hand-off for group creation: with more than 50 friends the list is stored here
     * instead of in the "value" extra.
     */
    public static List<IMFriendEntity> BE_SELECTED_IM_FRIEND_INFO = new ArrayList<>();   //被选中的人员信息列表
    /**
     * Rebuilt by each position-level load and by GET_POSITION_DATA.
     */
    private List<OrganizationListResponse.OrganizationListItem> organizationListItems = new ArrayList<>();
    private OrganizationListService organizationListService;
    /**
     * Single container passed to setAdapterData. Each position level fills one of its three lists
     * and empties the other two, so the adapter shows one level at a time.
     */
    private OrganizationStructureDataForView organizationStructureDataForView;

    /**
     * Stays null until getLimitCount succeeds, which happens only in contact mode; while it is
     * null, the contact limit checks are skipped.
     */
    private Integer limitCount;  //限制选择的人数(仅对好友相关有效)

    private int isUsePostSelect = -1;   //-1: 默认状态 0:使用组织结构选择方式   1:使用职位选择方式
    /**
     * Both the success and the failure callbacks of each level set this value, so a retry after a
     * failed load asks for the same level again.
     */
    private int currentIndex = -1;  //当前的职序列索引  1, 序列列表   2:级别列表    3:员工列表

    /**
     * Grade and position ids of the last secondIndex or thirdIndex request; refreshes and retries
     * reuse them to reload that level.
     */
    private int currentGradeId = -1;
    private int currentPositionId = -1;

    /**
     * At level 3 this exact list object is given to organizationStructureDataForView, and
     * thirdIndex clears and refills it in place.
     */
    private List<FollowDataResponse.FollowDataItem> followDataItemList = new ArrayList<>();

    /**
     * Retained list that is cleared and refilled by each getPositionData success, then handed to
     * the adapter.
     */
    private List<FollowDataResponse.FollowDataItem> allPositionPersionsData = new ArrayList<>();

    private boolean isFromSelectActivity = false;

    private boolean willSendAddMettingMessage = false;//是否添加会议中传过来的提示
    /**
     * When set, each onResume loads the user's group list first and runs onResumeAction
     * afterwards.
     */
    private boolean isViewMyGroup = false;
    /**
     * The same list instance is given to the adapter in initControl. addMyGroup and the cancel
     * handler change it in place and never replace it.
     */
    private List<Long> myGroupIds = new ArrayList<>();
    /**
     * Handed to the adapter once and never changed in this class.
     */
    private List<Long> myFolLowIds = new ArrayList<>();
    /**
     * Counts failed getPositionData attempts in a row, and a success resets it to 0.
     */
    private int questCount = 0;

    /**
     * Left empty; the title comes from the "head_title" extra and is written to titleTv in
     * initControl.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate. initControl runs only after it, because it needs
        // iViewHolder and newSelectStaffPresenter, which are assigned only in initViewBean and
        // initPresenter.
        Intent intent = getIntent();
        if (intent != null) {
            headTitleStr = intent.getStringExtra("head_title");
            isMultipleChoice = intent.getBooleanExtra("is_multiple_choice", false); //默认是单选
            opts = intent.getStringExtra("opts");
            limitPeopleCount = intent.getIntExtra("people", -1);
            // -1 means there is no target group; in contact multi-select any other value turns
            // confirm into an invitation to that group.
            groupId = intent.getLongExtra("groupId", -1);
            isHideName = intent.getBooleanExtra("hideName", false);
            isViewMyGroup = intent.getBooleanExtra("isViewMyGroup", false);
            // Unchecked cast from a Serializable extra; the result is null when the extra is
            // absent.
            mInitSelectedList = (List<FollowDataResponse.FollowDataItem>) intent.getSerializableExtra("selected");//获取外部传递进来的已经选择好的列表
            willSendAddMettingMessage = intent.getBooleanExtra("will_send_add_metting_message", false);// 默认为false
            conotHave = intent.getBooleanExtra("conotHave", false);// 默认为false
            noSizeTip = intent.getStringExtra("noSizeTip");

            isFromMemberManager = intent.getBooleanExtra("isFromMemberManager", false);// 默认为false

            staffSimpleInfos = (List<MyCheckInResponse.StaffSimpleInfo>) intent.getSerializableExtra("staffSimpleInfos");//获取员工简单信息，主要用于群成员管理中

            if (staffSimpleInfos != null) {
                for (MyCheckInResponse.StaffSimpleInfo staffSimpleInfo : staffSimpleInfos) {
                    staffSimpleInfosMap.put(staffSimpleInfo.id, 1);//对所有的员工进行一一映射到Map<id,1>中
                }
            }
        }

        // The "isHaveSelect" map is read only when conotHave is set, so userIdS stays null
        // otherwise.
        if (conotHave) {
            userIdS = (Map<Long, String>) intent.getSerializableExtra("isHaveSelect");
        }

        super.onCreate(savedInstanceState);

        // Created fresh, so the first position level starts with empty lists.
        organizationStructureDataForView = new OrganizationStructureDataForView();
        initControl();
    }

    private void initControl() {
        // Mode 0 makes the first onResumeAction take the organisation branch and load the root
        // node.
        isUsePostSelect = 0;
        organizationListService = new OrganizationListService();
        if (headTitleStr != null) {
            iViewHolder.titleTv.setText(headTitleStr);
        }
        iViewHolder.closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iViewHolder.backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter handles the breadcrumb back step itself, and the resulting
                // navigation comes back as events.
                showDataRecycleviewAdapter.clickBackGroupTitleLl();
            }
        });
        iViewHolder.determineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contact mode: multi-select either invites people to groupId or starts creating a
                // group, and single-select opens a private chat.
                if (opts != null && opts.equals(OPTS_STRING)) {                //选联系人，只能是单选或者是多选(加群组)
                    List<FollowDataResponse.FollowDataItem> had_selected_staff = showDataRecycleviewAdapter.getHadSelectedData();
                    if (isMultipleChoice) {    //多选
                        int selectCount = had_selected_staff.size();
                        // With a server limit of 10 and 11 people chosen, the toast appears and
                        // nothing is sent.
                        if(limitCount != null && selectCount > limitCount){
                            ToastAlert.showShort("最多选择" + String.valueOf(limitCount) + "人");
                            return;
                        }
                        if (had_selected_staff != null && selectCount > 0) {
                            // Items with a null userId are left out of the invite list, and the
                            // loading dialog stays until inviteFriendIntoGroupSuccess or
                            // inviteFriendIntoGroupFailure.
                            if (groupId != null && groupId != -1) { //邀请朋友加群
                                IMInviteFriendGroupRequest inviteFriendGroupRequest = new IMInviteFriendGroupRequest();
                                inviteFriendGroupRequest.groupId = groupId;
                                List<Long> userIdList = new ArrayList<>();        //用户id集合
                                Long userId;
                                for (FollowDataResponse.FollowDataItem followDataItem : had_selected_staff) {
                                    if (followDataItem != null && followDataItem.userId != null) {
                                        userId = followDataItem.userId;
                                        userIdList.add(userId);
                                    }
                                }
                                inviteFriendGroupRequest.userIdList = userIdList;
                                showLoadingDialog();
                                newSelectStaffPresenter.inviteFriendIntoGroup(inviteFriendGroupRequest);
                            } else {    //创建群组
                                // requestTime counts the non-null entries converted to
                                // IMFriendEntity, and that count decides how the list reaches the
                                // group-name page.
                                int requestTime = 0;
                                ArrayList<IMFriendEntity> imFriendEntities = new ArrayList<>();
                                IMFriendEntity imFriendEntity = new IMFriendEntity();
                                for (FollowDataResponse.FollowDataItem followDataItem : had_selected_staff) {
                                    if (followDataItem != null) {
                                        imFriendEntity = new IMFriendEntity(followDataItem.userId, followDataItem.staffNo, followDataItem.name, "", followDataItem.avatar);
                                        imFriendEntities.add(imFriendEntity);
                                        requestTime ++;
                                    }
                                }

                                Intent imIntent = new Intent(mContext, IMInputGroupNameActivity.class);
                                // With 50 or fewer friends the list travels in the "value" extra.
                                // With 51, no extra is set and BE_SELECTED_IM_FRIEND_INFO holds
                                // all 51. This page stays open in both cases.
                                if (requestTime <= 50){
                                        imIntent.putExtra("value", imFriendEntities);
                                }else{
                                    BE_SELECTED_IM_FRIEND_INFO = imFriendEntities;
                                }
                                mContext.startActivity(imIntent);
                            }
                        } else {
                            ToastAlert.showShort("请选择联系人");
                        }
                    } else {    //单选
                        if (had_selected_staff != null && had_selected_staff.size() > 0) {
                            // Only the first selected item is used; buildRelation takes no
                            // callback, and the chat opens and the page finishes as soon as the
                            // call returns.
                            BuildRelationRequest buildRelationRequest = new BuildRelationRequest();
                            buildRelationRequest.toUserId = had_selected_staff.get(0).userId;
                            BuildRelationService.getInstance().buildRelation(buildRelationRequest);
                            RongIM.getInstance().startPrivateChat(mContext, String.valueOf(had_selected_staff.get(0).userId), had_selected_staff.get(0).name);
                            finish();
                        } else {
                            ToastAlert.showShort("请选择联系人");
                        }
                    }
                } else {

                    // This limit is checked against the strip adapter's data with >, so with a
                    // limit of 3, choosing 4 shows the toast and the page stays open.
                    if (limitPeopleCount > 0 && hadSelectStaffRvAdapter.getData().size() > limitPeopleCount) {
                        ToastAlert.showShort("最多选择" + limitPeopleCount + "人");
                        return;
                    }

                    // Already-chosen users are rejected before the empty check, so an empty
                    // selection reaches the noSizeTip toast only after the loop finds nothing.
                    if (conotHave) {
                        List<FollowDataResponse.FollowDataItem> data = hadSelectStaffRvAdapter.getData();
                        for (FollowDataResponse.FollowDataItem item : data) {
                            if (userIdS != null && userIdS.get(item.userId) != null) {
                                ToastAlert.showShort("所选成员已被选择");
                                return;
                            }
                        }
                        if (data.size() == 0) {
                            ToastAlert.showShort(noSizeTip);
                            return;
                        }
                    }

                    // At least one selected user must be missing from staffSimpleInfosMap. With
                    // existing members {1,2}, choosing {1,2} is refused as already in the group,
                    // while choosing {1,3} passes.
                    if (isFromMemberManager) {//表明是一键加群组（添加群成员）
                        List<FollowDataResponse.FollowDataItem> data = hadSelectStaffRvAdapter.getData();

                        boolean isOxing = false;//是否都选到了外部成员,true表示有新的员工产生
                        for (FollowDataResponse.FollowDataItem item : data) {
                            if (staffSimpleInfosMap.get(item.userId) == null) {//没有在旧群的成员里面
                                isOxing = true;
                                break;
                            }
                        }

                        if (isOxing == false && data.size() > 0) {
                            ToastAlert.showShort("所选群成员已在群组中");
                            return;
                        }

                        if (data.size() == 0) {
                            ToastAlert.showShort("请选择外部成员");
                            return;
                        }
                    }

                    //通知准备发送添加会议的请求
                    if (willSendAddMettingMessage) {
                        // Carries the whole strip list whatever its size, and it is posted before
                        // the result is set.
                        EventBus.getDefault().post(new EventBusEntity("SEND_ADD_METTING_REQUEST_OK", hadSelectStaffRvAdapter.getData()));
                    }

                    Intent forContr = new Intent();
                    List<FollowDataResponse.FollowDataItem> hadData = hadSelectStaffRvAdapter.getData();
                    // With 60 people chosen, "result" is left unset and BE_SELECTED_PERSON_INFO
                    // holds them, so the caller must read the static field.
                    if (hadData.size() <= 50){
                        forContr.putExtra("result", (Serializable)hadData);
                    }else{
                        BE_SELECTED_PERSON_INFO = hadData;//数量超过50时通过静态变量传递
                    }
                    // "parentpage" is read from this page's own launch Intent; for that caller the
                    // first selected item is also posted as an event.
                    String fromActivityName = NewSelectStaffForwardActivity.this.getIntent().getStringExtra("parentpage");
                    if ("ShareExpenseActivity".equals(fromActivityName) && hadSelectStaffRvAdapter.getData().size() > 0) {
                        FollowDataResponse.FollowDataItem followDataItem = hadSelectStaffRvAdapter.getData().get(0);
                        EventBus.getDefault().post(new EventBusEntity("IM_SELECT_PAGE_SEARCH_PERSONAL_RESULT_ACTION", (Object) followDataItem));
                    }
                    setResult(RESULT_OK, forContr);
                    finish();
                }
            }
        });

        currentNodeId = 0;

        hadSelectStaffRvAdapter = new HadSelectStaffRvRectangleAdapter(this);
        if (opts != null && opts.equals(OPTS_STRING)) {
        }
        hadSelectStaffRvAdapter.setHindName(isHideName);

        // The adapter receives the header views, including the breadcrumb container and scroll
        // view, so it can manage them itself.
        showDataRecycleviewAdapter = new ShowDataRecycleviewAdapter(NewSelectStaffForwardActivity.this, isMultipleChoice, false, iViewHolder.groupLl, iViewHolder.horizontalScrollView, iViewHolder.stractTitleLl, iViewHolder);
        showDataRecycleviewAdapter.setViewMyGroup(isViewMyGroup);
        showDataRecycleviewAdapter.setMyGroupIds(myGroupIds);
        showDataRecycleviewAdapter.setMyFolLowIds(myFolLowIds);
        // The adapter gets the same limit so it can enforce it on its own selection clicks.
        showDataRecycleviewAdapter.setLimitPeopleCount(limitPeopleCount);

        // Tapping an item to show details is enabled only in contact mode.
        if (opts != null && opts.equals(OPTS_STRING)) {
            showDataRecycleviewAdapter.setEnableClickShowDetail(true);
        } else {
            showDataRecycleviewAdapter.setEnableClickShowDetail(false);
        }

        iViewHolder.hadSelectRv.setLayoutManager(new LinearLayoutManager(NewSelectStaffForwardActivity.this, LinearLayoutManager.HORIZONTAL, false));
        iViewHolder.hadSelectRv.setAdapter(hadSelectStaffRvAdapter);
        iViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(NewSelectStaffForwardActivity.this, LinearLayoutManager.VERTICAL, false));
        iViewHolder.recyclerView.setAdapter(showDataRecycleviewAdapter);

        // Always passes OPTS_STRING as "opts" to the search page, whatever mode this page is in.
        iViewHolder.researchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewSelectStaffForwardActivity.this, ContactResearchActivity.class);
                intent.putExtra("parentpage", "OrganizationStructure");
                intent.putExtra("opts", OPTS_STRING);
                intent.putExtra("title", headTitleStr);
                startActivity(intent);
            }
        });

        iViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 根据当前选择组织机构的方式选择，来决定重新获取数据的方式
                switch (isUsePostSelect) {
                    case 0:    //组织结构中加载
                        showLoadingDialog();
                        newSelectStaffPresenter.getData(currentNodeId);
                        break;

                    case 1:    //根据职位进行加载
                        switch (currentIndex) {
                            case 1:
                                fristIndex();
                                break;

                            case 2:
                                secondIndex(currentGradeId);
                                break;

                            case 3:
                                thirdIndex(currentGradeId, currentPositionId, true);
                                break;
                        }
                        break;
                }
            }
        });

        // The initial selection, possibly null, goes into both adapters before any list data has
        // loaded.
        this.showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(mInitSelectedList);
        hadSelectStaffRvAdapter.setData(mInitSelectedList);

        // Select-all exists only in multi-select and acts on the level described by type and
        // currentIndex.
        if (isMultipleChoice) {
            iViewHolder.mAllSelectLl.setVisibility(View.VISIBLE);
            iViewHolder.mAllSelectLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 调用全选的方法
                    showDataRecycleviewAdapter.setAllSelected(type, currentIndex);
                }
            });
        } else {
            iViewHolder.mAllSelectLl.setVisibility(View.GONE);
        }

        if (opts != null && opts.equals(OPTS_STRING)) {
            // Fetches the contact selection limit with request type 2; limitCount stays null until
            // that request succeeds.
            getLimitCount(2);   //好友相关
            this.showDataRecycleviewAdapter.setAddGroup(true);
        }else{
            this.showDataRecycleviewAdapter.setAddGroup(false);
        }
    }

    @Override
    protected void onResume() {
        // Runs again on every return to this page, for example after the search page or the
        // group-name page.
        super.onResume();
        if(isViewMyGroup){
            getGroupListInfoData();
        }else{
            onResumeAction();
        }
    }


    private void onResumeAction(){
        // In contact mode, once the first data has loaded, resuming keeps whatever is shown.
        if (opts != null && opts.equals(OPTS_STRING) && isInitNetData) {
            return;
        }
            // Only mode 0 reloads. After the root load sets the mode to -1, or during position
            // browsing in mode 1, resuming leaves the list as it is.
            switch (isUsePostSelect) {
                case 0:    // 组织结构选择
                    // 如果在获取完本地数据以后，是一直停止在2或者3层的，那么就停留在当前的页面
                    if (isInitNetData && currentNodeId != 0) {
                        this.showLoadingDialog();
                        newSelectStaffPresenter.getData(currentNodeId);
                    } else {
                        this.showLoadingDialog();
                        type = 0;
                        isUsePostSelect = -1;
                        newSelectStaffPresenter.getData(0);
                    }
                    break;

            }
    }


    /**
     * Loads the user's group list into the adapter and then runs onResumeAction, so the
     * organisation data is always requested after the group data.
     */
    public void getGroupListInfoData() {
        this.showLoadingDialog();
        QueryGroupListService queryGroupListService = new QueryGroupListService();
        IMQueryGroupListRequest IMQueryGroupListRequest = new IMQueryGroupListRequest();
        //参数实体为空。
        IMQueryGroupListRequest.pageDto = null;
        //请求数据。
        queryGroupListService.queryGroupList(IMQueryGroupListRequest, new IQueryGroupListListener() {
            @Override
            public void success(IMQueryGroupListResponse response) {
                dismissLoadingDialog();

                List<GroupCellInfoEntity> data = new ArrayList<GroupCellInfoEntity>();

                if(response != null && response.groupCellInfoEntityList != null){
                    data = response.groupCellInfoEntityList;
                }

                // 将数据设置给ShowDataRecycleviewAdapter
                showDataRecycleviewAdapter.setGroupCellInfoEntities(data);
                // Success and failure both call onResumeAction; a failed or null response just
                // leaves the adapter with an empty group list.
                onResumeAction();
            }

            @Override
            public void failure(String errorMsg) {
                dismissLoadingDialog();
                List<GroupCellInfoEntity> data = new ArrayList<GroupCellInfoEntity>();
                showDataRecycleviewAdapter.setGroupCellInfoEntities(data);
                onResumeAction();
            }
        });
    }


    /**
     * Boxed so the confirm handler can test for null as well as -1.
     */
    private Long groupId;

    /**
     * 处理选人页面相关的事件
     *
     * @param eventBusMsg
     */
    @Override
    protected void handleEventBus(final EventBusEntity eventBusMsg) {
        final String typeStr = eventBusMsg.getTypeStr();
        if (typeStr.equals("SELECT_STAFF_OBTAINDATA_EVENT")) {
            showLoadingDialog();
            isUsePostSelect = 0;
            // The message's sign carries the node id to open, and this switches the page to
            // organisation mode.
            currentNodeId = eventBusMsg.getSmgTypeSign();
            newSelectStaffPresenter.getData(eventBusMsg.getSmgTypeSign());
        } else if (typeStr.equals("IM_SELECT_PERSONER_ACTION")) {    //增加一个人员吧~(在左侧人员列表中选择了一个人员)
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            if (followDataItem != null) {
                List<FollowDataResponse.FollowDataItem> had_selected_staff = showDataRecycleviewAdapter.getHadSelectedData();
                // Uses >= because one more person is about to be added; with a limit of 5 and 5
                // already chosen, the new pick is refused.
                if (limitPeopleCount > 0 && had_selected_staff.size() >= limitPeopleCount) {
                    ToastAlert.showShort("最多选择" + limitPeopleCount + "人");
                    return;
                }
                if (opts != null && opts.equals(OPTS_STRING)) {
                    if (limitCount != null && had_selected_staff.size() >= limitCount) {
                        ToastAlert.showShort("最多选择" + limitCount + "人");
                        return;
                    }
                }

                // 如果是多选
                if (isMultipleChoice) {
                    // 增加(如果之前没有，否则不变)
                } else {
                    // Single choice swaps in a new empty list, so the selection becomes only the
                    // item just picked.
                    had_selected_staff = new ArrayList<>();
                }

                boolean isExit = isContain(had_selected_staff, followDataItem);
                if (!isExit) {
                    had_selected_staff.add(followDataItem);
                }

                setDetermineButtonValue(had_selected_staff);


                //开始根据不同的方式来进行刷新
                if(showDataRecycleviewAdapter.getHeadTitleList().size() > 1){
                    switch (isUsePostSelect){
                        default:    //组织结构中加载
                            showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(had_selected_staff);
                            break;

                        case 1:     //职位中加载
                            switch (currentIndex){
                                case 1:
                                    fristIndex();
                                    break;

                                case 2:
                                    secondIndex(currentGradeId);
                                    break;

                                case 3:
                                    thirdIndex(currentGradeId,currentPositionId,false);
                                    break;
                            }
                            break;
                    }
                }

                // Scrolling to the last position keeps the newest chip in the strip in view.
                hadSelectStaffRvAdapter.setData(had_selected_staff);
                iViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
                iViewHolder.hadSelectRv.scrollToPosition(hadSelectStaffRvAdapter.getItemCount() - 1);
                showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(had_selected_staff);
                showDataRecycleviewAdapter.fixSelectStatus();
                showDataRecycleviewAdapter.notifyDataSetChanged();
            }
        } else if (typeStr.equals("IM_SELECT_MY_FOLLOW")) {    //多选:我的关注
            // Batch from the follow list in which each item's isBeSelect flag says whether it
            // should end up selected.
            List<FollowDataResponse.FollowDataItem> myFollowFollowDataItemList = (List<FollowDataResponse.FollowDataItem>) eventBusMsg.getObject();
            if (myFollowFollowDataItemList != null) {
                List<FollowDataResponse.FollowDataItem> had_selected_staff = showDataRecycleviewAdapter.getHadSelectedData();
                if (limitPeopleCount > 0 && had_selected_staff.size() >= limitPeopleCount) {
                    ToastAlert.showShort("最多选择" + limitPeopleCount + "人");
                    return;
                }
                if (opts != null && opts.equals(OPTS_STRING)) {
                    if (limitCount != null && had_selected_staff.size() >= limitCount) {
                        ToastAlert.showShort("最多选择" + limitCount + "人");
                        return;
                    }
                }

                // 如果是多选
                if (isMultipleChoice) {
                    // 增加(如果之前没有，否则不变)
                } else {
                    had_selected_staff = new ArrayList<>();
                }

                boolean isExit;
                // Acts as a toggle per item: an absent item with isBeSelect true is added, a
                // present item with isBeSelect false is removed, and the other two combinations
                // leave the list unchanged.
                for(FollowDataResponse.FollowDataItem followDataItem:myFollowFollowDataItemList){
                    isExit= isContain(had_selected_staff, followDataItem);
                    if (!isExit) {
                        if(followDataItem.isBeSelect){
                            had_selected_staff.add(followDataItem);
                        }
                    }else{
                        if(!followDataItem.isBeSelect){
                            for(FollowDataResponse.FollowDataItem existItem : had_selected_staff){
                                // The loop breaks right after remove, because going on with a
                                // for-each after changing the list would throw
                                // ConcurrentModificationException.
                                if(existItem.userId.longValue() == followDataItem.userId.longValue()){
                                    had_selected_staff.remove(existItem);
                                    break;
                                }
                            }
                        }
                    }
                }

                setDetermineButtonValue(had_selected_staff);


                //开始根据不同的方式来进行刷新
                if(showDataRecycleviewAdapter.getHeadTitleList().size() > 1){
                    switch (isUsePostSelect){
                        default:    //组织结构中加载
                            showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(had_selected_staff);
                            break;

                        case 1:     //职位中加载
                            switch (currentIndex){
                                case 1:
                                    fristIndex();
                                    break;

                                case 2:
                                    secondIndex(currentGradeId);
                                    break;

                                case 3:
                                    thirdIndex(currentGradeId,currentPositionId,false);
                                    break;
                            }
                            break;
                    }
                }

                hadSelectStaffRvAdapter.setData(had_selected_staff);
                iViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
                iViewHolder.hadSelectRv.scrollToPosition(hadSelectStaffRvAdapter.getItemCount() - 1);
                showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(had_selected_staff);
                showDataRecycleviewAdapter.fixSelectStatus();
                showDataRecycleviewAdapter.notifyDataSetChanged();
            }
        } else if (typeStr.equals("IM_SELECT_GET_FROM_GROUP")) {    //多选:群组中获取
            List<FollowDataResponse.FollowDataItem> getFromGroupFollowDataItem = (List<FollowDataResponse.FollowDataItem>) eventBusMsg.getObject();
            if (getFromGroupFollowDataItem != null) {
                List<FollowDataResponse.FollowDataItem> had_selected_staff = showDataRecycleviewAdapter.getHadSelectedData();
                if (limitPeopleCount > 0 && had_selected_staff.size() >= limitPeopleCount) {
                    ToastAlert.showShort("最多选择" + limitPeopleCount + "人");
                    return;
                }
                if (opts != null && opts.equals(OPTS_STRING)) {
                    if (limitCount != null && had_selected_staff.size() >= limitCount) {
                        ToastAlert.showShort("最多选择" + limitCount + "人");
                        return;
                    }
                }

                // 如果是多选
                if (isMultipleChoice) {
                    // 增加(如果之前没有，否则不变)
                } else {
                    had_selected_staff = new ArrayList<>();
                }

                // Replaces every previous group entry with the incoming ones, so only the latest
                // group pick is kept, and myGroupIds is rebuilt to match.
                addMyGroup(had_selected_staff,getFromGroupFollowDataItem);

                setDetermineButtonValue(had_selected_staff);


                //开始根据不同的方式来进行刷新
                if(showDataRecycleviewAdapter.getHeadTitleList().size() > 1){
                    switch (isUsePostSelect){
                        default:    //组织结构中加载
                            showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(had_selected_staff);
                            break;

                        case 1:     //职位中加载
                            switch (currentIndex){
                                case 1:
                                    fristIndex();
                                    break;

                                case 2:
                                    secondIndex(currentGradeId);
                                    break;

                                case 3:
                                    thirdIndex(currentGradeId,currentPositionId,false);
                                    break;
                            }
                            break;
                    }
                }

                hadSelectStaffRvAdapter.setData(had_selected_staff);
                iViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
                iViewHolder.hadSelectRv.scrollToPosition(hadSelectStaffRvAdapter.getItemCount() - 1);
                showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(had_selected_staff);
                showDataRecycleviewAdapter.fixSelectStatus();
                showDataRecycleviewAdapter.notifyDataSetChanged();
            }
        }else if(typeStr.equals("IM_SERACH_PAGE_CANCEL_SELECT_ACTION")){
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            if (followDataItem != null) {
                List<FollowDataResponse.FollowDataItem> had_selected_staff = showDataRecycleviewAdapter.getHadSelectedData();
                if (had_selected_staff != null) {
                    // Group entries are matched by groupId, their id is also dropped from
                    // myGroupIds, and the handler returns without refreshing the visible level.
                    if(followDataItem.isGroupData){
                        FollowDataResponse.FollowDataItem deleteFolloeDataItem = null;
                        for(FollowDataResponse.FollowDataItem item:had_selected_staff){
                            if(!item.isGroupData){
                                continue;
                            }

                            if(followDataItem.groupId.longValue() == item.groupId.longValue()){
                                // The loop breaks right after remove, which avoids
                                // ConcurrentModificationException.
                                for(Long groupId: myGroupIds){
                                    if(groupId.longValue() == followDataItem.groupId.longValue()){
                                        myGroupIds.remove(groupId);
                                        break;
                                    }
                                }

                                deleteFolloeDataItem = item;
                                break;
                            }
                        }

                        if(deleteFolloeDataItem != null){
                            had_selected_staff.remove(deleteFolloeDataItem);
                            setDetermineButtonValue(had_selected_staff);
                            showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(had_selected_staff);
                            hadSelectStaffRvAdapter.setData(had_selected_staff);
                            iViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
                            iViewHolder.hadSelectRv.scrollToPosition(hadSelectStaffRvAdapter.getItemCount() - 1);
                        }
                        return;
                    }else{
                        // Person entries are matched through the adapter's static helpers and then
                        // refreshed the same way as the add handlers.
                        if (ShowDataRecycleviewAdapter.isContainFollowData(had_selected_staff, followDataItem)) {

                            FollowDataResponse.FollowDataItem needDeleteFollowDataItem = ShowDataRecycleviewAdapter.getContainFollowData(had_selected_staff, followDataItem);

                            if (needDeleteFollowDataItem != null) {
                                had_selected_staff.remove(needDeleteFollowDataItem);
                                setDetermineButtonValue(had_selected_staff);
                                showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(had_selected_staff);
                                hadSelectStaffRvAdapter.setData(had_selected_staff);
                                iViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
                                iViewHolder.hadSelectRv.scrollToPosition(hadSelectStaffRvAdapter.getItemCount() - 1);

                                //开始根据不同的方式来进行刷新
                                switch (isUsePostSelect){
                                    default:    //组织结构中加载
                                        showDataRecycleviewAdapter.fixSelectStatus();
                                        showDataRecycleviewAdapter.notifyDataSetChanged();
                                        break;

                                    case 1:     //职位中加载
                                        switch (currentIndex){
                                            case 1:
                                                fristIndex();
                                                break;

                                            case 2:
                                                secondIndex(currentGradeId);
                                                break;

                                            case 3:
                                                thirdIndex(currentGradeId,currentPositionId,false);
                                                break;
                                        }
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        }else if(typeStr.equals("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY")){    //刷新已选择列表
            // Copies the adapter's current selection into the strip and the button after the
            // adapter changed it directly.
            List<FollowDataResponse.FollowDataItem> had_selected_staff = showDataRecycleviewAdapter.getHadSelectedData();
            setDetermineButtonValue(had_selected_staff);
            iViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
            hadSelectStaffRvAdapter.setData(had_selected_staff);
            showDataRecycleviewAdapter.notifyDataSetChanged();
            iViewHolder.hadSelectRv.scrollToPosition(hadSelectStaffRvAdapter.getItemCount() - 1);
        } else if (typeStr.equals("REFRESH_DATA_BY_TITLE")) {     //如果点击了某个具体的机构，那么开始刷新数据

            OrganizationListResponse.OrganizationListItem organizationListItem = (OrganizationListResponse.OrganizationListItem) eventBusMsg.getObject();
            if (organizationListItem != null) {

                // Breadcrumb tap; the tapped item's fields are read differently in organisation
                // mode and in position mode.
                switch (isUsePostSelect) {
                    case 0:    // 组织结构方式
                        this.currentNodeId = organizationListItem.nodeId;
                        // Node 0 with index 0 clears the adapter to its top view without a
                        // request, and node 0 with any other index reloads the root.
                        if (currentNodeId == 0) {
                            //如果点击了头部进行了退回(只进行展示handDataview)
                            if(organizationListItem.index == 0){
                                showDataRecycleviewAdapter.setData(null);
                            }else{
                                this.showLoadingDialog();
                                newSelectStaffPresenter.getData(0);
                            }
                        } else {
                            this.showLoadingDialog();
                            newSelectStaffPresenter.getData(currentNodeId);
                        }
                        break;

                    case 1:    // 职位相关方式
                        // Position items carry ids as built in the level loaders: gradeId 3 with
                        // nodeId 12 opens the staff of position 12, gradeId 0 with nodeId 3 opens
                        // the positions of sequence 3, and both at 0 or below goes to the sequence
                        // list or the top.
                        if(organizationListItem.gradeId > 0 && organizationListItem.nodeId > 0){    //表示是从第二个页面返回第三个页面
                            thirdIndex(organizationListItem.gradeId,organizationListItem.nodeId,true);
                        }

                        if(organizationListItem.gradeId <= 0 && organizationListItem.nodeId > 0){   //表示从第一个页面返回第二个页面
                            secondIndex(organizationListItem.nodeId);
                        }

                        if(organizationListItem.gradeId <= 0 && organizationListItem.nodeId <= 0){  //表示从第二个页面或者第三个页面返回第一个页面，或者从已搜索页面返回
                            if (organizationListItem.index == 1){
                                fristIndex();
                            }else{
                                type = 0;
                                showDataRecycleviewAdapter.setData(null);
                            }
                        }
                        break;
                }

                // A match against this fixed root name resets the mode to -1. It runs after the
                // switch, so the reload above still followed the previous mode.
                if ("华图教育".equals(organizationListItem.nodeName)) {    //如果已经是华图教育了，就意味着当前已经是组织结构方式的了
                    isUsePostSelect = -1;
                }
            }
        } else if (typeStr.equals("SELECT_STAFF_PASS_DATA")) {
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            if (followDataItem == null) {
                return;
            }
            // Contact mode ignores this message and leaves its selection unchanged.
            if (opts != null && opts.equals(OPTS_STRING)) { //选联系人时不在此处处理
            } else {             //常规的选人员返回结果
                List<FollowDataResponse.FollowDataItem> had_selected_staff = showDataRecycleviewAdapter.getHadSelectedData();
                if (had_selected_staff == null) {
                    had_selected_staff = new ArrayList<>();
                }
                // 如果是多选
                if (isMultipleChoice) {
                    // 增加(如果之前没有，否则不变)
                } else if (isMultipleChoice == false) {
                    had_selected_staff = new ArrayList<>();
                }

                boolean isExit = isContain(had_selected_staff, followDataItem);
                if (!isExit) {
                    had_selected_staff.add(followDataItem);
                }

                // Unlike the other add handlers, this one applies no limit check and does not
                // refresh the data adapter; only the button and the strip change.
                setDetermineButtonValue(had_selected_staff);
                hadSelectStaffRvAdapter.setData(had_selected_staff);
                iViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
            }
        } else if (typeStr.equals("CONTRACT_NO_PEOPLE_NOTIFY")) { // 如果搜索到某一个结果，但是发现结果对应的人员是0，那么进行处理
            // A sign of 0 means the result has no people, so the placeholder replaces the list.
            if (eventBusMsg.getSmgTypeSign() == 0) {
                // 如果人员为0，那么显示提示，隐藏listview
                iViewHolder.noPersonRl.setVisibility(View.VISIBLE);
                iViewHolder.recyclerView.setVisibility(View.GONE);
            } else {
                iViewHolder.noPersonRl.setVisibility(View.GONE);
                iViewHolder.recyclerView.setVisibility(View.VISIBLE);
            }
        } else if (typeStr.equals("CLOSE_SELECT_STAFF_PAGE")) {     //关闭选人页面
            this.finish();
        }  else if (typeStr.equals("SELECT_PEOPLE_COUNT_LIMIT")) { // 提示能够选择的人数上限
            // The message's sign carries the limit shown in the toast.
            ToastAlert.showShort("最多选择" + eventBusMsg.getSign() + "人");

        } else if (typeStr.equals("GET_SEQUENCE")) {
            // 1. 获取到点击后的序列
            this.isUsePostSelect = 1;
            // With mode 1 set, later retries, breadcrumb taps and selection refreshes use the
            // position levels.
            fristIndex();
        } else if (typeStr.equals("GET_POSITION_DATA")) {
            OrganizationStructureEventBus organizationStructureEventBus = (OrganizationStructureEventBus) eventBusMsg.getObject();
            // The lists and the view container are reset, and the sequence item's nodeId holds the
            // grade id stored by fristIndex.
            followDataItemList = new ArrayList<>();

            organizationListItems = new ArrayList<>();
            this.organizationStructureDataForView = new OrganizationStructureDataForView();
            OrganizationListResponse.OrganizationListItem organizationListItem = organizationStructureEventBus.organizationListItem;
            secondIndex(organizationListItem.nodeId);
            // Runs alongside secondIndex: all staff of the grade are fetched with status 2 and
            // handed to comparePosition.
            this.getStaffs(organizationListItem.nodeId, null, 2);
        } else if (typeStr.equals("GET_STAFF_DATA")) {// 获取职员
            OrganizationStructureEventBus organizationStructureEventBus = (OrganizationStructureEventBus) eventBusMsg.getObject();
            OrganizationListResponse.OrganizationListItem organizationListItem = organizationStructureEventBus.organizationListItem;
            // The position item's gradeId and nodeId, the position id, select the staff list.
            thirdIndex(organizationListItem.gradeId, organizationListItem.nodeId, true);
        } else if (typeStr.equals("CLEAN_GRADE_STAFFS")) {// 移除当前序列下的所有成员(移除所有层级)
            // The sign is the grade id; status 0 clears the selection of all staff in that grade
            // and status 1 selects them.
            getStaffs(eventBusMsg.getSign(), null, 0);
        } else if (typeStr.equals("ADD_GRADE_STAFFS")) {    //增加当前序列下的所有成员(增加所有层级)
            getStaffs(eventBusMsg.getSign(), null, 1);

        } else if (typeStr.equals("ADD_CLASS_STAFFS") || typeStr.equals("CLEAN_CLASS_STAFFS")) {    //增加/删除当前查询结果下的所有成员的缓存
            // The payload is a list of integer ids. typeStr is final so the callback can choose
            // between selecting and deselecting the returned staff.
            List<Integer> followDataItems = (List<Integer>) eventBusMsg.getObject();
            showLoadingDialog();
            newSelectStaffPresenter.getStaffListInfo(followDataItems, new IFollowDataListener() {
                @Override
                public void success(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isEnableLoad) {

                    dismissLoadingDialog();
                    if(typeStr.equals("ADD_CLASS_STAFFS")){
                        showDataRecycleviewAdapter.selectOperateForAllSelectNew(followDataItemList,true);
                    }else{
                        showDataRecycleviewAdapter.selectOperateForAllSelectNew(followDataItemList, false);
                    }
                }

                @Override
                public void failure(NetError netError) {

                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            });
        } else if(typeStr.equals("ORGANIZATION_STRUCTURE_ALL_SELECT") || typeStr.equals("ORGANIZATION_STRUCTURE_NO_SELECT")){

            // The same flow for the organisation-tree all or none toggles.
            List<Integer> followDataItems = (List<Integer>) eventBusMsg.getObject();
            showLoadingDialog();
            newSelectStaffPresenter.getStaffListInfo(followDataItems, new IFollowDataListener() {
                @Override
                public void success(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isEnableLoad) {

                    dismissLoadingDialog();
                    if(typeStr.equals("ORGANIZATION_STRUCTURE_ALL_SELECT")){
                        showDataRecycleviewAdapter.selectOperateForAllSelectNew(followDataItemList,true);
                    }else{
                        showDataRecycleviewAdapter.selectOperateForAllSelectNew(followDataItemList, false);
                    }
                }

                @Override
                public void failure(NetError netError) {

                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            });

        } else if (typeStr.equals("CLEAN_POSITION_STAFFS")) {// 清除此职位下的所有数据
            OrganizationListResponse.OrganizationListItem item = (OrganizationListResponse.OrganizationListItem) eventBusMsg.getObject();
            // Both ids are used here, so only the staff of that one position are deselected or
            // selected.
            getStaffs(item.gradeId, item.nodeId, 0);
        } else if (typeStr.equals("ADD_POSITION_STAFFS")) {    // 添加此职位下的所有数据(增加所有层级)
            OrganizationListResponse.OrganizationListItem item = (OrganizationListResponse.OrganizationListItem) eventBusMsg.getObject();
            getStaffs(item.gradeId, item.nodeId, 1);
        } else if(typeStr.equals("SELECT_ALL_FRIST_LEVEL")){//查询第一层级所有数据
            // Only this branch shows the loading dialog; the second-level branch below does not,
            // although both callbacks dismiss it.
            showLoadingDialog();
            getPositionData(true,null);
        } else if(typeStr.equals("SELECT_ALL_SECOND_LEVEL")){//获取第二层层数据
            getPositionData(false,eventBusMsg.getSign());
        }
    }


    /**
     * 根据已选人数设置确定按钮的文字
     */

    private void setDetermineButtonValue(List<FollowDataResponse.FollowDataItem> had_selected_staff) {
        // Three selected shows "确定(3)", and an empty or null list shows the plain label.
        if (had_selected_staff != null && had_selected_staff.size() > 0) {
            iViewHolder.determineTv.setText("确定" + "(" + had_selected_staff.size() + ")");
        } else {
            iViewHolder.determineTv.setText("确定");
        }
    }


    /**
     * 点击序列后，然后展示序列
     */
    private void fristIndex() {
        // Level 1 loader: lists the sequences that have staff and marks each one checked when all
        // its staff are already selected.
        type = 1;
        this.showLoadingDialog();
        organizationListService.gradesysList(new IGradeSysListener() {
            @Override
            public void success(List<GradeSysAndPositionResponse.GradeSysEntity> gradeSysEntities) {
                // currentIndex is set inside the callback, so it changes only after the request
                // finishes.
                currentIndex = 1;
                dismissLoadingDialog();
                if (gradeSysEntities != null && gradeSysEntities.size() != 0) {
                    organizationListItems = new ArrayList<>();

                    //处理之前已经选择好的序列
                    //1. 拿到所有已经选择好的数据;
                    List<FollowDataResponse.FollowDataItem> hadSelecteData = showDataRecycleviewAdapter.getHadSelectedData();
                    //2. 初始化map----[key:gradeId value:count]
                    Map<Integer,Integer> podtionCountMap = new HashMap<>();
                    Integer podtionId;
                    // Group entries are skipped because they are not staff and have no grade.
                    for(FollowDataResponse.FollowDataItem item: hadSelecteData){
                        if(item.isGroupData){
                            continue;
                        }
                        podtionId = item.gradeId;
                        if(podtionCountMap.get(podtionId) == null){
                            podtionCountMap.put(podtionId,1);
                        }else{
                            podtionCountMap.put(podtionId,podtionCountMap.get(podtionId) + 1);
                        }
                    }

                    Integer hadSelectCount;
                    for (GradeSysAndPositionResponse.GradeSysEntity gradeSysEntity : gradeSysEntities) {
                        // Sequences with no staff are left out. For sequence 7 with
                        // totalStaffCount 4, four selected staff with gradeId 7 mark it checked,
                        // while three leave it unchecked.
                        if (gradeSysEntity.totalStaffCount > 0) {    //数量超过0了
                            OrganizationListResponse.OrganizationListItem organizationListItem = new OrganizationListResponse.OrganizationListItem();
                            // nodeId holds the sequence id and index 1 marks the level;
                            // GET_POSITION_DATA and REFRESH_DATA_BY_TITLE read these fields back.
                            organizationListItem.nodeId = gradeSysEntity.id;
                            organizationListItem.nodeName = gradeSysEntity.name + "序列";
                            organizationListItem.remark = gradeSysEntity.remark;
                            organizationListItem.index = 1;
                            organizationListItem.totalStaffCount = gradeSysEntity.totalStaffCount;
                            hadSelectCount = podtionCountMap.get(gradeSysEntity.id);
                            if(hadSelectCount == null || hadSelectCount < gradeSysEntity.totalStaffCount){
                                organizationListItem.isBeSelect = false;
                            }else{
                                organizationListItem.isBeSelect = true;
                            }
                            organizationListItems.add(organizationListItem);
                        }
                    }

                    // The position and staff lists are emptied so the adapter shows only the
                    // sequences.
                    organizationStructureDataForView.setOrganizationListItems(organizationListItems);
                    organizationStructureDataForView.setPositionListItems(new ArrayList<OrganizationListResponse.OrganizationListItem>());
                    organizationStructureDataForView.setFollowDataItemListData(new ArrayList<FollowDataResponse.FollowDataItem>());
                    showDataRecycleviewAdapter.setAdapterData(organizationStructureDataForView, 1);
                    // The scroll is posted with a 100 ms delay instead of running in the callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iViewHolder.recyclerView.scrollToPosition(0);
                        }
                    },100);
                }

                // An empty or null result leaves the adapter unchanged, but the content area is
                // still shown.
                iViewHolder.netErrorFragment.setVisibility(View.GONE);
                iViewHolder.contentFragment.setVisibility(View.VISIBLE);
            }

            @Override
            public void failure(NetError error) {
                currentIndex = 1;
                dismissLoadingDialog();
                String message = error.getmServerMessage();
                // Only this exact offline message brings up the network error view with a toast.
                // Any other failure shows the no-person placeholder, plus a dialog when there is a
                // message.
                if (message != null && message.equals("网络未连接，请连接后重试")) {
                    iViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
                    iViewHolder.noPersonRl.setVisibility(View.GONE);
                    iViewHolder.contentFragment.setVisibility(View.GONE);

                    if(!TextUtils.isEmpty(message)){
                        ToastAlert.showShort(message);
                    }
                } else {
                    showDataRecycleviewAdapter.setAdapterData(organizationStructureDataForView, 1);
                    iViewHolder.contentFragment.setVisibility(View.VISIBLE);
                    iViewHolder.recyclerView.setVisibility(View.GONE);
                    iViewHolder.noPersonRl.setVisibility(View.VISIBLE);
                    iViewHolder.netErrorFragment.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(message)){
                        AlertDialogUtils.showAlertDialog(NewSelectStaffForwardActivity.this, message);
                    }
                }
            }
        });
    }

    /**
     * 点击职位后列表
     *
     * @param id
     */
    private void secondIndex(Integer id) {
        // Level 2 loader: id is the grade id of the chosen sequence, and it is stored before the
        // request so a retry can reuse it.
        showLoadingDialog();
        UsePositionGetStaffRequest usePositionGetStaffRequest = new UsePositionGetStaffRequest();
        usePositionGetStaffRequest.gradeId = id;
        currentGradeId = id;
        organizationListService.findByGradeId(new IPositionListener() {//通过gradeId查询position级别列表
            @Override
            public void success(List<GradeSysAndPositionResponse.GradeSysEntity> gradeSysEntities) {
                currentIndex = 2;
                dismissLoadingDialog();
                if (gradeSysEntities != null && gradeSysEntities.size() != 0) {
                    organizationListItems = new ArrayList<>();

                    //处理之前已经选择好的级别
                    //1. 拿到所有已经选择好的数据;
                    List<FollowDataResponse.FollowDataItem> hadSelecteData = showDataRecycleviewAdapter.getHadSelectedData();
                    //2. 初始化map----[key:positionId value:count]
                    Map<Integer,Integer> podtionCountMap = new HashMap<>();
                    Integer podtionId;
                    for(FollowDataResponse.FollowDataItem item: hadSelecteData){
                        if(item.isGroupData){
                            continue;
                        }
                        // The selected staff are counted by followDataPosition.positionId to mark
                        // positions that are fully selected.
                        podtionId = item.followDataPosition.positionId;
                        if(podtionCountMap.get(podtionId) == null){
                            podtionCountMap.put(podtionId,1);
                        }else{
                            podtionCountMap.put(podtionId,podtionCountMap.get(podtionId) + 1);
                        }
                    }

                    Integer hadSelectCount;

                    for (GradeSysAndPositionResponse.GradeSysEntity gradeSysEntity : gradeSysEntities) {
                        if (gradeSysEntity.totalStaffCount > 0) {
                            OrganizationListResponse.OrganizationListItem organizationListItem = new OrganizationListResponse.OrganizationListItem();
                            // Both nodeId (the position id) and gradeId are positive here, so a
                            // later breadcrumb tap on this item opens the staff level.
                            organizationListItem.nodeId = gradeSysEntity.id;
                            organizationListItem.nodeName = gradeSysEntity.name;
                            organizationListItem.index = 2;
                            organizationListItem.gradeId = gradeSysEntity.gradeId;
                            organizationListItem.totalStaffCount = gradeSysEntity.totalStaffCount;
                            hadSelectCount = podtionCountMap.get(gradeSysEntity.id);
                            if(hadSelectCount == null || hadSelectCount < gradeSysEntity.totalStaffCount){
                                organizationListItem.isBeSelect = false;
                            }else{
                                organizationListItem.isBeSelect = true;
                            }
                            organizationListItems.add(organizationListItem);
                        }
                    }
                    organizationStructureDataForView.setOrganizationListItems(new ArrayList<OrganizationListResponse.OrganizationListItem>());
                    organizationStructureDataForView.setPositionListItems(organizationListItems);
                    organizationStructureDataForView.setFollowDataItemListData(new ArrayList<FollowDataResponse.FollowDataItem>());
                    showDataRecycleviewAdapter.setAdapterData(organizationStructureDataForView, 2);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iViewHolder.recyclerView.scrollToPosition(0);
                        }
                    },100);
                }
                iViewHolder.netErrorFragment.setVisibility(View.GONE);
                iViewHolder.contentFragment.setVisibility(View.VISIBLE);
            }

            @Override
            public void failure(NetError netError) {
                currentIndex = 2;
                dismissLoadingDialog();
                String message = netError.getmServerMessage();
                if (message != null && message.equals("网络未连接，请连接后重试")) {
                    iViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
                    iViewHolder.noPersonRl.setVisibility(View.GONE);
                    iViewHolder.contentFragment.setVisibility(View.GONE);

                    if(!TextUtils.isEmpty(message)){
                        ToastAlert.showShort(message);
                    }
                } else {
                    showDataRecycleviewAdapter.setAdapterData(organizationStructureDataForView, 2);
                    iViewHolder.contentFragment.setVisibility(View.VISIBLE);
                    iViewHolder.recyclerView.setVisibility(View.GONE);
                    iViewHolder.noPersonRl.setVisibility(View.VISIBLE);
                    iViewHolder.netErrorFragment.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(message)){
                        AlertDialogUtils.showAlertDialog(NewSelectStaffForwardActivity.this, message);
                    }
                }
            }
        },usePositionGetStaffRequest);
    }

    /**
     * 点击员工层列表
     *
     * @param gradeId
     * @param positionId
     */
    private void thirdIndex(Integer gradeId, Integer positionId, boolean isNeedToTop) {
        // Level 3 loader: lists the staff of one grade and position, and isNeedToTop is false when
        // a selection change only redraws the level, which keeps the scroll position.
        showLoadingDialog();
        final UsePositionGetStaffRequest usePositionGetStaffRequest = new UsePositionGetStaffRequest();
        usePositionGetStaffRequest.gradeId = gradeId;
        usePositionGetStaffRequest.positionId = positionId;
        currentGradeId = gradeId;
        currentPositionId = positionId;
        organizationListService.listByGredeAndPosition(new IStaffListener() {
            @Override
            public void success(List<FollowDataResponse.FollowDataItem> staffDataItems) {
                currentIndex = 3;
                dismissLoadingDialog();
                organizationListItems = new ArrayList<>();
                dismissLoadingDialog();
                if(staffDataItems != null && staffDataItems.size() != 0){
                    //给每一个项设置  级别和序列
                    for(FollowDataResponse.FollowDataItem followDataItem:staffDataItems){
                        // Each staff item is stamped with the grade and position it was listed
                        // under; fristIndex counts selections by this gradeId.
                        followDataItem.positionId = currentPositionId;
                        followDataItem.gradeId = currentGradeId;
                    }

                    // The retained list is cleared and refilled in place, so the object the view
                    // data refers to stays the same.
                    followDataItemList.clear();
                    staffDataItems.get(0).positionId = currentPositionId;

                    followDataItemList.addAll(staffDataItems);
                    // The sequence and position lists both receive the same new empty list, so
                    // only the staff are shown.
                    organizationStructureDataForView.setOrganizationListItems(organizationListItems);
                    organizationStructureDataForView.setPositionListItems(organizationListItems);
                    organizationStructureDataForView.setFollowDataItemListData(followDataItemList);
                    showDataRecycleviewAdapter.setAdapterData(organizationStructureDataForView, 3);
                    if(isNeedToTop){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                iViewHolder.recyclerView.scrollToPosition(0);
                            }
                        },100);
                    }
                }
                iViewHolder.netErrorFragment.setVisibility(View.GONE);
                iViewHolder.contentFragment.setVisibility(View.VISIBLE);
            }

            @Override
            public void failure(NetError netError) {
                currentIndex = 3;
                dismissLoadingDialog();
                String message = netError.getmServerMessage();
                if (message != null && message.equals("网络未连接，请连接后重试")) {
                    iViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
                    iViewHolder.noPersonRl.setVisibility(View.GONE);
                    iViewHolder.contentFragment.setVisibility(View.GONE);

                    if(!TextUtils.isEmpty(message)){
                        ToastAlert.showShort(message);
                    }
                } else {
                    showDataRecycleviewAdapter.setAdapterData(organizationStructureDataForView, 3);
                    iViewHolder.contentFragment.setVisibility(View.VISIBLE);
                    iViewHolder.recyclerView.setVisibility(View.GONE);
                    iViewHolder.noPersonRl.setVisibility(View.VISIBLE);
                    iViewHolder.netErrorFragment.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(message)){
                        AlertDialogUtils.showAlertDialog(NewSelectStaffForwardActivity.this, message);
                    }
                }
            }
        },usePositionGetStaffRequest);
    }


    /**
     * Fetches staff by grade and, optionally, position, without changing the level shown or the
     * stored ids. Status 0 deselects the staff, 1 selects them, and 2 passes them to
     * comparePosition; a null list is ignored.
     */
    private void getStaffs(Integer gradeId, Integer positionId, final int status) {
        showLoadingDialog();
        final UsePositionGetStaffRequest usePositionGetStaffRequest = new UsePositionGetStaffRequest();
        if (gradeId != null) {
            usePositionGetStaffRequest.gradeId = gradeId;
        }

        if (positionId != null) {
            usePositionGetStaffRequest.positionId = positionId;
        }

        organizationListService.listByGredeAndPosition(new IStaffListener() {
            @Override
            public void success(List<FollowDataResponse.FollowDataItem> staffDataItems) {

                dismissLoadingDialog();

                if(staffDataItems != null){
                    switch (status){
                        case 0:     //更新选择状态为默认状态
                            showDataRecycleviewAdapter.selectOperateForAllSelect(staffDataItems,false);
                            break;

                        case 1:     //更新选择状态为全选状态
                            showDataRecycleviewAdapter.selectOperateForAllSelect(staffDataItems,true);
                            break;

                        case 2:     //获取完数据后处理方法
                            showDataRecycleviewAdapter.comparePosition(staffDataItems);
                            break;
                    }
                }
            }

            @Override
            public void failure(NetError netError) {
                dismissLoadingDialog();
                String message = netError.getmServerMessage();
                if(!TextUtils.isEmpty(message)){
                    AlertDialogUtils.showAlertDialog(NewSelectStaffForwardActivity.this, message);
                }
            }
        },usePositionGetStaffRequest);
    }


    /**
     * On success the contact limit is set here and in the adapter. On failure limitCount stays
     * null, so no contact limit is applied.
     */
    private void getLimitCount(Integer type) {
        showLoadingDialog();
        final UsePositionGetStaffRequest usePositionGetStaffRequest = new UsePositionGetStaffRequest();
        usePositionGetStaffRequest.type = type;
        organizationListService.getLimitCount(new ILimitCountListener() {

            @Override
            public void success(Integer limitCountQuest) {
                dismissLoadingDialog();
                limitCount = limitCountQuest;
                showDataRecycleviewAdapter.setLimitCount(limitCount);
            }

            @Override
            public void failure(NetError netError) {
                dismissLoadingDialog();
                ToastAlert.showShortForNewOa("获取初始化数据失败,请退出当前页面重试");
            }
        },usePositionGetStaffRequest);
    }


    /**
     * With isAll the request has no grade filter; otherwise it is limited to gradeId.
     */
    private void getPositionData(final boolean isAll , final Integer gradeId) {
        final UsePositionGetStaffRequest usePositionGetStaffRequest = new UsePositionGetStaffRequest();
        if(!isAll){//非全部时按gradeId查询
            usePositionGetStaffRequest.gradeId = gradeId;
        }

        organizationListService.listByGredeAndPosition(new IStaffListener() {
            @Override
            public void success(List<FollowDataResponse.FollowDataItem> staffDataItems) {
                dismissLoadingDialog();
                questCount = 0;
                allPositionPersionsData.clear();
                // Copied into the retained list, which the adapter receives together with the
                // isAll flag.
                allPositionPersionsData.addAll(staffDataItems);
                showDataRecycleviewAdapter.setPositionPersionsData(allPositionPersionsData,isAll);
            }

            @Override
            public void failure(NetError netError) {
                dismissLoadingDialog();
                // Retries every 3000 ms. Failures 1 through 4 schedule another attempt, and the
                // fifth failure in a row shows the toast, so there are at most five attempts.
                questCount ++;
                if(questCount < 5){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getPositionData(isAll,gradeId);
                        }
                    },3000);
                }else{
                    ToastAlert.showShortForNewOa("获取初始化数据失败,请退出当前页面重试");
                }
            }
        },usePositionGetStaffRequest);
    }


    @Override
    protected NewSelectStaffPresenter initPresenter() {
        // The reference is kept because the click handlers and event handlers call the presenter
        // directly.
        newSelectStaffPresenter = new NewSelectStaffPresenter(this);
        return newSelectStaffPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // The reference is kept because every handler in this class works through these views.
        iViewHolder = new NewSelectStaffViewHolder(view);
        return iViewHolder;
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newselectstaff;
    }

    public interface onListener {
        void onListener(String click_event);
    }

    /**
     * The first call after the page opens shows only the follow list and sets isInitNetData. Later
     * calls pass the organisation, follow and group lists with the node id.
     */
    @Override
    public void getDataSuccess(List<OrganizationListResponse.OrganizationListItem> mOrganizationList,List<FollowDataResponse.FollowDataItem> myFollowListData,List<FollowDataResponse.FollowDataItem> myGroupData, int nodeId) {
        dismissLoadingDialog();
        // 从最外层获取数据
        if(!isInitNetData){
            showDataRecycleviewAdapter.setData(myFollowListData);
            isInitNetData = true;
        }else{
            showDataRecycleviewAdapter.setData(mOrganizationList,myFollowListData,myGroupData, nodeId);
        }
        iViewHolder.netErrorFragment.setVisibility(View.GONE);
        iViewHolder.contentFragment.setVisibility(View.VISIBLE);
    }

    /**
     * Both branches show the network error view; the offline message gets a toast and any other
     * message gets a dialog.
     */
    @Override
    public void getDataFailure(String errorMessage) {
        dismissLoadingDialog();
        if(errorMessage != null && errorMessage.equals("网络未连接，请连接后重试")){
            iViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            iViewHolder.contentFragment.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(errorMessage)){
                ToastAlert.showShort(errorMessage);
            }
        }else {
            iViewHolder.contentFragment.setVisibility(View.GONE);
            iViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(errorMessage)){
                AlertDialogUtils.showAlertDialog(NewSelectStaffForwardActivity.this,errorMessage);
            }
        }
    }

    @Override
    public void followStaffSuccess(String message) {
        dismissLoadingDialog();

        // After the toast, the adapter is told the follow succeeded.
        ToastAlert.showShort(message);
        showDataRecycleviewAdapter.follewSuccess();
    }

    @Override
    public void followStaffFailure(String messageError) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(NewSelectStaffForwardActivity.this, messageError);
    }

    @Override
    public void addIMFriendSuccess(Integer state) {
        dismissLoadingDialog();
        // State 1 means the users are already friends and state 2 means a request was sent; the
        // page finishes whatever the state is.
        if (state != null && state == 1) {           //互加好友
            ToastAlert.showShort("你们已经是好友了，开始愉快的聊天吧！");
        } else if (state != null && state == 2) {    //已经发送好友申请了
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
        AlertDialogUtils.showAlertDialog(this, errorMessage);
    }

    @Override
    public void inviteFriendIntoGroupSuccess(){
        dismissLoadingDialog();
        // Posts an event with a null payload asking the group detail view to refresh, then closes
        // this page.
        EventBus.getDefault().post(new EventBusEntity("IM_REFRASH_GROUP_DETAIL_ACTION",null));
        finish();
    }

    /**
     * Matches by userId with Long.equals and skips null items or items with a null userId; a null
     * or empty list returns false.
     */
    private boolean isContain(List<FollowDataResponse.FollowDataItem> had_selected_staff, FollowDataResponse.FollowDataItem followDataItem) {

        if (had_selected_staff == null || had_selected_staff.size() == 0) {
            return false;
        }
        for (FollowDataResponse.FollowDataItem item : had_selected_staff) {
            if (item == null || item.userId == null) {
                continue;
            }
            if (item.userId.equals(followDataItem.userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every group entry from hadSelectData, then appends all incoming items, so person
     * entries stay and group entries are replaced as a whole.
     */
    private void addMyGroup(List<FollowDataResponse.FollowDataItem> hadSelectData,List<FollowDataResponse.FollowDataItem> followDataItemList){
        // The explicit Iterator allows removal during traversal without
        // ConcurrentModificationException.
        Iterator iterator = hadSelectData.iterator();
        while (iterator.hasNext()){
            FollowDataResponse.FollowDataItem item = (FollowDataResponse.FollowDataItem)iterator.next();
            if(item.isGroupData){
                iterator.remove();
            }
        }


        // Cleared in place, so the list shared with the adapter then holds exactly the incoming
        // groups' ids.
        myGroupIds.clear();
        for(FollowDataResponse.FollowDataItem item:followDataItemList){
            hadSelectData.add(item);
            myGroupIds.add(item.groupId);
        }
    }

    /**
     * Value of the "opts" extra that switches the page into contact mode; it is also passed to the
     * search page.
     */
    public static final String OPTS_STRING = "addFriend";
}
