/*
 * Lets the user pick staff from their juniors and the organization, and either returns the picks
 * to the caller or starts an IM action with them. On create it reads the caller's options from the
 * intent and builds two adapters: a vertical list to browse and select people, and a horizontal
 * strip showing who is already chosen. It then loads the current user's juniors as the first list.
 * Selection changes arrive as EventBus messages in handleEventBus, which keeps the list adapter's
 * selection, the strip and the confirm button's count in step. Network results come back through
 * the presenter's view callbacks and the OrganizationListService and StaffDetailService listeners.
 */
package com.melnono.oa.ui.home.work.workOverTime2021v1;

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
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.request.BuildRelationRequest;
import com.melnono.oa.manage.entity.im.request.IMInviteFriendGroupRequest;
import com.melnono.oa.manage.entity.request.UsePositionGetStaffRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;
import com.melnono.oa.manage.service.impl.buildrelation.BuildRelationService;
import com.melnono.oa.manage.service.impl.follow.IFollowDataListener;
import com.melnono.oa.manage.service.impl.follow.ILimitCountListener;
import com.melnono.oa.manage.service.impl.follow.IStaffDetaiListener;
import com.melnono.oa.manage.service.impl.follow.IStaffListener;
import com.melnono.oa.manage.service.impl.follow.OrganizationListService;
import com.melnono.oa.manage.service.impl.follow.StaffDetailService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.HadSelectStaffRvRectangleAdapter;
import com.melnono.oa.ui.commonui.newselectstaff.INewSelectStaffContract;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffPresenter;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.entity.OrganizationStructureDataForView;
import com.melnono.oa.ui.home.im.inputgroupname.IMInputGroupNameActivity;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.CommonSelectDialog;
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
 * Serves as the presenter's view. initControl runs after super.onCreate and reads
 * newSelectStaffViewHolder, which is assigned only in initViewBean.
 */
public class SelectOverTimeStaffActivity extends BaseActivity<INewSelectStaffContract.INewSelectStaffView, NewSelectStaffPresenter> implements INewSelectStaffContract.INewSelectStaffView {

    /**
     * The value of opts that switches the screen into IM contact mode. In this mode, confirm
     * starts a chat or a group action, rows can show details, the checks on SELECT_STAFF_PASS_DATA
     * are skipped, and a type 2 selection limit is fetched.
     */
    public static final String OPTS_STRING = "addFriend";

    /**
     * Static list, so it lives as long as the process rather than this activity instance.
     */
    public static List<FollowDataResponse.FollowDataItem> BE_SELECTED_PERSON_INFO = new ArrayList<>();

    /**
     * Static hand-off used when more than 50 friends are picked in IM mode, because those picks
     * are then left out of the intent to IMInputGroupNameActivity. The list stays referenced after
     * this screen finishes.
     */
    public static List<IMFriendEntity> BE_SELECTED_IM_FRIEND_INFO = new ArrayList<>();

    private NewSelectStaffPresenter newSelectStaffPresenter;

    private NewSelectStaffViewHolder newSelectStaffViewHolder;

    /**
     * Horizontal strip of chosen people. Outside IM mode, its data is what confirm validates and
     * returns.
     */
    private HadSelectStaffRvRectangleAdapter hadSelectStaffRvAdapter;

    /**
     * Vertical browse list. It holds the working selection that the event handlers read through
     * getHadSelectedData.
     */
    private ShowDataRecycleviewAdapter showDataRecycleviewAdapter;

    /**
     * Organization node currently shown, where 0 is the root. It is set by
     * SELECT_STAFF_OBTAINDATA_EVENT and REFRESH_DATA_BY_TITLE.
     */
    private int currentNodeId;

    private String headTitleStr;

    private int type;

    private String opts;

    private boolean isMultipleChoice = false;

    private boolean isInitNetData = false;

    /**
     * Read from the "people" extra and handed to the list adapter. A missing extra replaces this
     * initial 0 with -1.
     */
    private int limitPeopleCount = 0;//限制加载的人数

    /**
     * Set from the "groupId" extra, with -1 when it is absent. Any other value makes a
     * multi-select confirm in IM mode invite the picks into that group instead of starting a new
     * one.
     */
    private Long groupId;

    private boolean isHideName = false;

    /**
     * When true, confirm refuses a selection in which every chosen user is already in
     * staffSimpleInfosMap.
     */
    private boolean isFromMemberManager = false;//成员管理选择成员

    private List<MyCheckInResponse.StaffSimpleInfo> staffSimpleInfos;//群成员列表


    /**
     * Set of member ids built from staffSimpleInfos. The value 1 is only a marker; lookups test
     * for null.
     */
    private HashMap<Long, Integer> staffSimpleInfosMap = new HashMap<>();

    /**
     * Preselection from the "selected" extra, which may be null. initControl seeds it into both
     * adapters and the confirm label.
     */
    private List<FollowDataResponse.FollowDataItem> mInitSelectedList;

    private OrganizationListService organizationListService;

    /**
     * When true, userIdS is read from "isHaveSelect", and confirm rejects any pick whose userId is
     * a key of that map.
     */
    private boolean conotHave = false;

    private Map<Long, String> userIdS;//已被选择的成员，不可再选

    /**
     * Toast text shown when conotHave is set and nothing is chosen. It is null if the extra is
     * missing.
     */
    private String noSizeTip = "";

    private List<OrganizationListResponse.OrganizationListItem> organizationListItems = new ArrayList<>();

    /**
     * While 0, REFRESH_DATA_BY_TITLE reloads the tapped node. Handling the title with one fixed
     * node name sets it to -1, which stops title reloads until SELECT_STAFF_OBTAINDATA_EVENT sets
     * it back to 0.
     */
    private int isUsePostSelect = -1;

    /**
     * Becomes 3 once the juniors load, matching the mode given to setAdapterData, and is passed to
     * setAllSelected.
     */
    private int currentIndex = -1;

    private int currentGradeId = -1;//当前所选择的成员等级

    private int currentPositionId = -1;//当前所选择的成员岗位

    /**
     * Filled by getLimitCount in IM mode and forwarded to the list adapter. It stays null until
     * that call succeeds.
     */
    private Integer limitCount;//选中成员上限

    /**
     * The current user's juniors. It is refilled on each successful juniors call and sent to the
     * search screen as "totalStr".
     */
    private List<FollowDataResponse.FollowDataItem>  followDataItemList=new ArrayList<>();
    /**
     * Wrapper that the list adapter reads the juniors from. It is created after super.onCreate.
     */
    private OrganizationStructureDataForView organizationStructureDataForView;

    /**
     * Latest result of getPositionData. It is cleared and refilled on each success, then handed to
     * the adapter.
     */
    private List<FollowDataResponse.FollowDataItem> allPositionPersionsData = new ArrayList<>();

    private boolean isFromSelectActivity = false;

    /**
     * Flags from the intent. Each set flag makes confirm post the selection on EventBus under its
     * own type before returning the result; if several are set, each posts in turn.
     */
    private boolean willSendAddMettingMessage = false;

    private boolean imWillSendMessge = false;

    private boolean imWillSendMessgeForCombine = false;

    private boolean isViewMyGroup = false;//查看我的群聊

    private StaffDetailService staffDetailService;

    /**
     * Handed to the list adapter in initControl. addMyGroup clears and refills this same list
     * object instead of replacing it.
     */
    private List<Long> myGroupIds = new ArrayList<>();//我的群聊数据

    private List<Long> myFolLowIds=new ArrayList<>();

    /**
     * Taken from the "index" extra, with -1 when absent. For the combine message it travels inside
     * a marker item's sex field.
     */
    private int index = -1;

    /**
     * Counts consecutive failures of getPositionData. It is reset to 0 on success, and retries
     * stop once it reaches 5.
     */
    private int questCount = 0;

    /**
     * Reads every intent option before super.onCreate. Then it creates the view wrapper, wires the
     * controls and starts loading the juniors.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            headTitleStr = intent.getStringExtra("head_title");
            isMultipleChoice = intent.getBooleanExtra("is_multiple_choice", false);
            opts = intent.getStringExtra("opts");
            index = intent.getIntExtra("index", -1);
            // A missing "people" extra yields -1, and a missing "groupId" extra yields -1L.
            limitPeopleCount = intent.getIntExtra("people", -1);
            groupId = intent.getLongExtra("groupId", -1L);
            isHideName = intent.getBooleanExtra("hideName", false);
            isViewMyGroup = intent.getBooleanExtra("isViewMyGroup", false);
            // Unchecked cast. A missing extra leaves the list null, and that null is passed on to
            // both adapters.
            mInitSelectedList = (List<FollowDataResponse.FollowDataItem>) intent.getSerializableExtra("selected");
            willSendAddMettingMessage = intent.getBooleanExtra("will_send_add_metting_message", false);
            imWillSendMessge = intent.getBooleanExtra("imWillSendMessge", false);
            imWillSendMessgeForCombine = intent.getBooleanExtra("imWillSendMessgeForCombine", false);
            conotHave = intent.getBooleanExtra("conotHave", false);
            noSizeTip = intent.getStringExtra("noSizeTip");
            isFromMemberManager = intent.getBooleanExtra("isFromMemberManager", false);
            staffSimpleInfos = (List<MyCheckInResponse.StaffSimpleInfo>) intent.getSerializableExtra("staffSimpleInfos");
            // Builds the id lookup once, so the member-manager check on confirm is a single map
            // lookup per pick. Duplicate ids just overwrite the same key.
            if (staffSimpleInfos != null) {
                for (MyCheckInResponse.StaffSimpleInfo staffSimpleInfo : staffSimpleInfos) {
                    staffSimpleInfosMap.put(staffSimpleInfo.id, 1);
                }
            }

            staffDetailService = new StaffDetailService();
        }
        // userIdS is only read when conotHave is set. Otherwise it stays null and the confirm
        // check skips it.
        if (conotHave) {
            userIdS = (Map<Long, String>) intent.getSerializableExtra("isHaveSelect");
        }
        super.onCreate(savedInstanceState);

        organizationStructureDataForView=new OrganizationStructureDataForView();

        initControl();

        getJuniors();
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_overtime_selectstaff;
    }

    @Override
    protected NewSelectStaffPresenter initPresenter() {
        newSelectStaffPresenter = new NewSelectStaffPresenter(this);
        return newSelectStaffPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        newSelectStaffViewHolder = new NewSelectStaffViewHolder(rootView);
        return newSelectStaffViewHolder;
    }

    /**
     * Wires the buttons, creates both adapters, seeds them with the preselection and, in IM mode,
     * requests the selection limit. Outside IM mode, the confirm handler runs the empty, conotHave
     * and member-manager checks and then the broadcasts in that order. Any failing check returns
     * before a result is set.
     */
    private void initControl() {

        // Title-driven reloads are enabled from the start.
        isUsePostSelect = 0;

        organizationListService = new OrganizationListService();
        if (headTitleStr != null) {
            newSelectStaffViewHolder.titleTv.setText(headTitleStr);// 显示标题

        }

        newSelectStaffViewHolder.closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        newSelectStaffViewHolder.backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going up one level in the breadcrumb is delegated to the list adapter.
                showDataRecycleviewAdapter.clickBackGroupTitleLl();
            }
        });

        newSelectStaffViewHolder.determineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // IM mode reads the list adapter's selection, while the other mode reads the strip
                // adapter's data.
                if (opts != null && opts.equals(OPTS_STRING)) {

                    List<FollowDataResponse.FollowDataItem> hadSelectedData = showDataRecycleviewAdapter.getHadSelectedData();
                    if (isMultipleChoice) {
                        int size = hadSelectedData.size();
                        if (hadSelectedData == null || size <= 0) {
                            ToastAlert.showShort("请选择联系人");
                            return;
                        } else {
                            // A real group id means the picks are invited into that group. The
                            // presenter answers through inviteFriendIntoGroupSuccess or
                            // inviteFriendIntoGroupFailure. Items without a userId are left out of
                            // the request.
                            if (groupId != null && groupId != -1) {//邀请人入群
                                IMInviteFriendGroupRequest imInviteFriendGroupRequest = new IMInviteFriendGroupRequest();
                                imInviteFriendGroupRequest.groupId = groupId;
                                List<Long> list = new ArrayList<>();
                                for (FollowDataResponse.FollowDataItem followDataItem : hadSelectedData) {
                                    if (followDataItem != null && followDataItem.userId != null) {
                                        list.add(followDataItem.userId);
                                    }
                                }
                                imInviteFriendGroupRequest.userIdList = list;
                                showLoadingDialog();
                                newSelectStaffPresenter.inviteFriendIntoGroup(imInviteFriendGroupRequest);
                            } else {
                                // With no group yet, each picked item becomes an IMFriendEntity
                                // with an empty fourth field, and the group naming screen opens.
                                ArrayList<IMFriendEntity> imFriendEntities = new ArrayList<>();
                                IMFriendEntity imFriendEntity = new IMFriendEntity();
                                int count = 0;
                                for (FollowDataResponse.FollowDataItem followDataItem : hadSelectedData) {
                                    if (followDataItem != null) {
                                        imFriendEntities.add(new IMFriendEntity(followDataItem.userId, followDataItem.staffNo, followDataItem.name, "", followDataItem.avatar));
                                        count++;
                                    }
                                }
                                Intent intent = new Intent(mContext, IMInputGroupNameActivity.class);
                                // 人数较多时不经 Intent 传递，改用静态字段
                                if (count <= 50) {
                                    intent.putExtra("value", imFriendEntities);
                                } else {
                                    BE_SELECTED_IM_FRIEND_INFO = imFriendEntities;
                                }
                                mContext.startActivity(intent);
                            }


                        }

                    } else {
                        // Single choice uses only the first selected item. It asks the relation
                        // service to link the two users, opens a private chat using that user's id
                        // and name, and closes the screen without waiting for the relation call.
                        if (hadSelectedData != null && hadSelectedData.size() > 0) {
                            BuildRelationRequest buildRelationRequest = new BuildRelationRequest();
                            buildRelationRequest.toUserId = hadSelectedData.get(0).userId;
                            BuildRelationService.getInstance().buildRelation(buildRelationRequest);
                            RongIM.getInstance().startPrivateChat(mContext, String.valueOf(hadSelectedData.get(0).userId), hadSelectedData.get(0).name);
                            finish();
                        } else {
                            ToastAlert.showShort("请选择联系人");
                        }

                    }


                } else {
                    // Outside IM mode, the strip adapter's data is the selection that is checked
                    // and returned.
                    if (hadSelectStaffRvAdapter.getData().size() == 0) {
                        ToastAlert.showShort("请选择加班人");
                        return;
                    }

                    // Rejects the whole confirm if any pick's userId is a key of userIdS. For
                    // example, a pick with userId 7 fails when userIdS holds 7.
                    if (conotHave) {
                        List<FollowDataResponse.FollowDataItem> selectedList = hadSelectStaffRvAdapter.getData();
                        for (FollowDataResponse.FollowDataItem selectedData : selectedList) {
                            if (userIdS != null && userIdS.get(selectedData.userId) != null) {
                                ToastAlert.showShort("所选成员已被选择");
                                return;
                            }
                        }
                        if (selectedList.size() == 0) {
                            ToastAlert.showShort(noSizeTip);
                            return;
                        }
                    }

                    // The check passes as soon as one pick is missing from staffSimpleInfosMap.
                    // Example: with members {1,2}, picks {1,3} pass, while picks {1,2} are refused
                    // because all of them are already members.
                    if (isFromMemberManager) {
                        List<FollowDataResponse.FollowDataItem> selectedList = hadSelectStaffRvAdapter.getData();
                        boolean isNotIn = false;
                        for (FollowDataResponse.FollowDataItem selectedData : selectedList) {
                            if (staffSimpleInfosMap.get(selectedData.userId) == null) {
                                isNotIn = true;
                                break;
                            }
                        }
                        if (!isNotIn && selectedList.size() > 0) {
                            ToastAlert.showShort("所选群成员已在群组中");
                            return;
                        }

                        if (selectedList.size() == 0) {
                            ToastAlert.showShort("请选择外部成员");
                            return;
                        }
                    }

                    int size = hadSelectStaffRvAdapter.getData().size();

                    // These posts happen before the cadre dialog, so they are sent even if the
                    // user never confirms that dialog.
                    if (willSendAddMettingMessage) {
                        if (size <= 0) {
                            ToastAlert.showShort("请选择被转发人");
                            return;
                        }
                        EventBus.getDefault().post(new EventBusEntity("SEND_ADD_METTING_REQUEST_OK", hadSelectStaffRvAdapter.getData()));
                    }

                    if (imWillSendMessge) {
                        if (size <= 0) {
                            ToastAlert.showShort("请选择被转发人");
                            return;
                        }
                        EventBus.getDefault().post(new EventBusEntity("IM_SEND_MESSAGE", hadSelectStaffRvAdapter.getData()));
                    }

                    if (imWillSendMessgeForCombine) {
                        if (size <= 0) {
                            ToastAlert.showShort("请选择被转发人");
                            return;
                        }

                        // 末尾追加一项，用 sex 字段携带 index

                        FollowDataResponse.FollowDataItem itemL = new FollowDataResponse.FollowDataItem();
                        itemL.sex = index;

                        List<FollowDataResponse.FollowDataItem> selectData = hadSelectStaffRvAdapter.getData();

                        selectData.add(itemL);

                        EventBus.getDefault().post(new EventBusEntity("IM_SEND_MESSAGE_FOR_COMBINE", selectData));
                    }
                    // If any pick is a cadre, returning waits for the management-cadre dialog.
                    // Only that dialog's clickOk callback returns the list.
                    List<FollowDataResponse.FollowDataItem> followDataItems = hadSelectStaffRvAdapter.getData();
                    boolean isCadre = false;
                    for (FollowDataResponse.FollowDataItem followDataItem : followDataItems) {
                        if (followDataItem.isCadre) {
                            isCadre = true;
                            break;
                        }
                    }
                    if (isCadre) {
                        CommonSelectDialog.showManagementCadreDialog(SelectOverTimeStaffActivity.this, new CommonSelectDialog.DialogClickListener() {
                            @Override
                            public void clickOk() {
                                goBackActivity(followDataItems);
                            }
                        });
                    } else {
                        goBackActivity(followDataItems);
                    }
                }
            }
        });

        currentNodeId = 0;

        hadSelectStaffRvAdapter = new HadSelectStaffRvRectangleAdapter(this);


        if (opts != null) {

            if (opts.equals(OPTS_STRING)) {

            } else {

            }
        }

        hadSelectStaffRvAdapter.setHindName(isHideName);


        // The list adapter receives the multi-select flag, the breadcrumb container, its scroll
        // view, the title row and the whole view holder.
        showDataRecycleviewAdapter = new ShowDataRecycleviewAdapter(this, isMultipleChoice, false, newSelectStaffViewHolder.groupLl, newSelectStaffViewHolder.horizontalScrollView, newSelectStaffViewHolder.stractTitleLl, newSelectStaffViewHolder);
        showDataRecycleviewAdapter.setViewMyGroup(isViewMyGroup);
        showDataRecycleviewAdapter.setMyGroupIds(myGroupIds);
        showDataRecycleviewAdapter.setMyFolLowIds(myFolLowIds);
        showDataRecycleviewAdapter.setLimitPeopleCount(limitPeopleCount);

        // Tapping a row to show details is allowed only in IM mode.
        if (opts != null && opts.equals(OPTS_STRING)) {
            showDataRecycleviewAdapter.setEnableClickShowDetail(true);
        } else {
            showDataRecycleviewAdapter.setEnableClickShowDetail(false);
        }

        newSelectStaffViewHolder.hadSelectRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        newSelectStaffViewHolder.hadSelectRv.setAdapter(hadSelectStaffRvAdapter);

        newSelectStaffViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        newSelectStaffViewHolder.recyclerView.setAdapter(showDataRecycleviewAdapter);

        // Opens the contact search in IM mode. It passes the juniors list as "totalStr", holding
        // whatever followDataItemList contains at tap time.
        newSelectStaffViewHolder.researchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectOverTimeStaffActivity.this, ContactResearchActivity.class);
                intent.putExtra("parentpage", "OrganizationStructure");
                intent.putExtra("opts", OPTS_STRING);
                intent.putExtra("title", headTitleStr);
                intent.putExtra("haveSubordinate", true);
                intent.putExtra("totalStr", (Serializable) followDataItemList);
                startActivity(intent);

            }
        });

        newSelectStaffViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        // Both adapters start from the same preselection, so the list's check marks and the strip
        // agree when the screen opens.
        showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(mInitSelectedList);

        hadSelectStaffRvAdapter.setData(mInitSelectedList);

        // The count on the confirm button and the select-all row apply only to multi-select. An
        // exception while setting the label is ignored.
        if (isMultipleChoice) {
            try {
                setDetermineButtonValue(mInitSelectedList);
            } catch (Exception e) {
            }
            newSelectStaffViewHolder.mAllSelectLl.setVisibility(View.VISIBLE);
            newSelectStaffViewHolder.mAllSelectLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Select-all acts on the current list mode. currentIndex is -1 until the
                    // juniors load and 3 afterwards.
                    showDataRecycleviewAdapter.setAllSelected(type, currentIndex);
                }
            });
        } else {
            newSelectStaffViewHolder.mAllSelectLl.setVisibility(View.GONE);
        }

        // IM mode asks the server for the type 2 selection limit.
        if (opts != null && opts.equals(OPTS_STRING)) {
            getLimitCount(2);
            showDataRecycleviewAdapter.setAddGroup(true);
        } else {
            showDataRecycleviewAdapter.setAddGroup(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns the list to the caller under "result" with RESULT_OK and closes. The cast to
     * Serializable requires the list object to be serializable.
     */
    private void goBackActivity(List<FollowDataResponse.FollowDataItem> followDataItems) {

        Intent intent = new Intent();
        intent.putExtra("result", (Serializable) followDataItems);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Dispatches EventBus messages by their type string. Single-pick events update the adapter
     * selection, the strip and the confirm label together. Bulk select and clear events first
     * fetch the affected staff, then let the adapter add or remove them.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

        String typeStr = eventBusMsg.getTypeStr();
        // Drills into a node: title reloads are re-enabled, the node id in the message becomes
        // current, and the result arrives in getDataSuccess.
        if (typeStr.equals("SELECT_STAFF_OBTAINDATA_EVENT")) {
            showLoadingDialog();
            isUsePostSelect = 0;
            currentNodeId = eventBusMsg.getSmgTypeSign();
            newSelectStaffPresenter.getData(eventBusMsg.getSmgTypeSign());
        } else if (typeStr.equals("REFRESH_SELECTED_RECYCLEVIEW_NOTIFY")) {

            // Copies the list adapter's selection into the strip and scrolls to its last item, the
            // newest pick.
            List<FollowDataResponse.FollowDataItem> fLArr = showDataRecycleviewAdapter.getHadSelectedData();
            setDetermineButtonValue(fLArr);
            newSelectStaffViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
            hadSelectStaffRvAdapter.setData(fLArr);
            showDataRecycleviewAdapter.notifyDataSetChanged();
            newSelectStaffViewHolder.hadSelectRv.scrollToPosition(hadSelectStaffRvAdapter.getItemCount() - 1);

        } else if (typeStr.equals("REFRESH_DATA_BY_TITLE")) {

            OrganizationListResponse.OrganizationListItem item = (OrganizationListResponse.OrganizationListItem) eventBusMsg.getObject();

            if (item != null) {

                // Node 0 at breadcrumb index 0 clears the list, node 0 at a deeper index reloads
                // the root, and any other node reloads that node.
                if (isUsePostSelect == 0) {
                    currentNodeId = item.nodeId;
                    if (currentNodeId == 0) {
                        if (item.index == 0) {
                            showDataRecycleviewAdapter.setData(null);
                        } else {
                            showLoadingDialog();
                            newSelectStaffPresenter.getData(0);
                        }
                    } else {
                        showLoadingDialog();
                        newSelectStaffPresenter.getData(currentNodeId);
                    }

                }

                // Tapping the title with this fixed node name turns off later title-driven
                // reloads.
                if ("华图教育".equals(item.nodeName)) {
                    isUsePostSelect = -1;
                }
            }

        } else if (typeStr.equals("SELECT_STAFF_PASS_DATA")) {//在选人列表对其选人数据进行选择校验
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            if (followDataItem == null) {
                return;
            }
            // Merges the tapped person into the selection. Single choice starts from a fresh list,
            // so the new pick replaces the old one: with A chosen, tapping B leaves only B.
            // isContain prevents a second copy of the same userId.
            if (opts == null || !opts.equals(OPTS_STRING)) { //邀请人加群不需要校验
                List<FollowDataResponse.FollowDataItem> mList = showDataRecycleviewAdapter.getHadSelectedData();
                if (mList == null) {
                    mList = new ArrayList<>();
                }

                if (!isMultipleChoice) {
                    mList = new ArrayList<>();
                }

                if (!isContain(mList, followDataItem)) {
                    mList.add(followDataItem);
                }
                setDetermineButtonValue(mList);
                hadSelectStaffRvAdapter.setData(mList);
                newSelectStaffViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
            }
        } else if (typeStr.equals("CONTRACT_NO_PEOPLE_NOTIFY")) {
            // A sign of 0 means there are no people, so the empty panel replaces the list.
            if (eventBusMsg.getSmgTypeSign() == 0) {
                newSelectStaffViewHolder.noPersonRl.setVisibility(View.VISIBLE);
                newSelectStaffViewHolder.recyclerView.setVisibility(View.GONE);
            } else {
                newSelectStaffViewHolder.noPersonRl.setVisibility(View.GONE);
                newSelectStaffViewHolder.recyclerView.setVisibility(View.VISIBLE);
            }
        } else if (typeStr.equals("CLOSE_SELECT_STAFF_PAGE")) {
            finish();
        } else if (typeStr.equals("SELECT_PEOPLE_COUNT_LIMIT")) {
            // The sign carries the limit that was reached. For example, a sign of 20 produces the
            // toast for a 20-person limit.
            ToastAlert.showShort("最多选择" + eventBusMsg.getSign() + "人");
        } else if (typeStr.equals("GET_STAFF_DATA")) {
        } else if (typeStr.equals("CLEAN_GRADE_STAFFS")) {
            // Grade-wide bulk actions with no position filter: status 0 removes that grade's staff
            // from the selection, and status 1 adds them.
            getStaffs(eventBusMsg.getSign(), null, 0);
        } else if (typeStr.equals("ADD_GRADE_STAFFS")) {
            getStaffs(eventBusMsg.getSign(), null, 1);
        } else if (typeStr.equals("ADD_CLASS_STAFFS") || typeStr.equals("CLEAN_CLASS_STAFFS")) {
            // The message carries ids whose staff details are fetched; the adapter then adds or
            // removes those people. The type is checked again inside the callback because two
            // types share this branch.
            final List<Integer> followDataItems = (List<Integer>) eventBusMsg.getObject();
            showLoadingDialog();
            newSelectStaffPresenter.getStaffListInfo(followDataItems, new IFollowDataListener() {
                @Override
                public void success(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isEnableLoad) {

                    dismissLoadingDialog();
                    if (typeStr.equals("ADD_CLASS_STAFFS")) {
                        showDataRecycleviewAdapter.selectOperateForAllSelectNew(followDataItemList, true);
                    } else {
                        showDataRecycleviewAdapter.selectOperateForAllSelectNew(followDataItemList, false);
                    }

                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            });
        } else if (typeStr.equals("ORGANIZATION_STRUCTURE_ALL_SELECT") || typeStr.equals("ORGANIZATION_STRUCTURE_NO_SELECT")) {
            // The same fetch-then-apply flow, used for the organization tree's select-all and
            // clear.
            final List<Integer> followDataItems = (List<Integer>) eventBusMsg.getObject();
            showLoadingDialog();

            newSelectStaffPresenter.getStaffListInfo(followDataItems, new IFollowDataListener() {
                @Override
                public void success(List<FollowDataResponse.FollowDataItem> followDataItems, Boolean isEnableLoad) {
                    dismissLoadingDialog();
                    if (typeStr.equals("ORGANIZATION_STRUCTURE_ALL_SELECT")) {
                        showDataRecycleviewAdapter.selectOperateForAllSelectNew(followDataItems, true);
                    } else {
                        showDataRecycleviewAdapter.selectOperateForAllSelectNew(followDataItems, false);
                    }

                }

                @Override
                public void failure(NetError netError) {
                    dismissLoadingDialog();
                    ToastAlert.showShortForNewOa(netError.getmServerMessage());
                }
            });

        } else if (typeStr.equals("CLEAN_POSITION_STAFFS")) {
            // Position bulk actions filter by the item's grade and send its node id as the
            // positionId.
            OrganizationListResponse.OrganizationListItem item = (OrganizationListResponse.OrganizationListItem) eventBusMsg.getObject();
            getStaffs(item.gradeId, item.nodeId, 0);
        } else if (typeStr.equals("ADD_POSITION_STAFFS")) {
            OrganizationListResponse.OrganizationListItem item = (OrganizationListResponse.OrganizationListItem) eventBusMsg.getObject();
            getStaffs(item.gradeId, item.nodeId, 1);

        } else if (typeStr.equals("SELECT_ALL_FRIST_LEVEL")) {
            // The first level shows loading here and sends the request with no grade filter.
            showLoadingDialog();
            getPositionData(true, null);
        } else if (typeStr.equals("SELECT_ALL_SECOND_LEVEL")) {
            // The second level filters by the grade id carried in the sign.
            getPositionData(false, eventBusMsg.getSign());
        } else if (typeStr.equals("IM_SERACH_PAGE_CANCEL_SELECT_ACTION")) {
            // Removes the item from the adapter's selection with List.remove, which matches by
            // equals. It then refreshes the label, the adapter selection and the strip.
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            if (followDataItem != null) {
                List<FollowDataResponse.FollowDataItem> mList = showDataRecycleviewAdapter.getHadSelectedData();
                if (mList == null) {
                    return;
                }
                if (mList != null) {
                    mList.remove(followDataItem);
                    setDetermineButtonValue(mList);
                    showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(mList);
                    hadSelectStaffRvAdapter.setData(mList);
                    newSelectStaffViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
                    newSelectStaffViewHolder.hadSelectRv.scrollToPosition(hadSelectStaffRvAdapter.getItemCount() - 1);
                }

            }

        } else if (typeStr.equals("IM_SELECT_PERSONER_ACTION")) {
            // Adds a person picked on another screen unless that userId is already selected. It
            // then refreshes the label, the strip, the adapter selection and the check marks.
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            if (followDataItem != null) {
                List<FollowDataResponse.FollowDataItem> mList = showDataRecycleviewAdapter.getHadSelectedData();
                if (!isContain(mList, followDataItem)) {
                    mList.add(followDataItem);
                }
                setDetermineButtonValue(mList);
                hadSelectStaffRvAdapter.setData(mList);
                newSelectStaffViewHolder.hadSelectRv.setVisibility(View.VISIBLE);
                newSelectStaffViewHolder.hadSelectRv.scrollToPosition(hadSelectStaffRvAdapter.getItemCount() - 1);
                showDataRecycleviewAdapter.setHadSelectDataOfRefrashUI(mList);
                showDataRecycleviewAdapter.fixSelectStatus();
                showDataRecycleviewAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Shows the selection size in brackets on the confirm button; for example, three picks show a
     * count of 3. A null or empty list shows the plain label.
     */
    private void setDetermineButtonValue(List<FollowDataResponse.FollowDataItem> fLArr) {
        if (fLArr != null && fLArr.size() > 0) {
            newSelectStaffViewHolder.determineTv.setText("确定(" + fLArr.size() + ")");
        } else {
            newSelectStaffViewHolder.determineTv.setText("确定");
        }
    }

    /**
     * Presenter callback for node data. The first result only fills the people list. Later results
     * pass all four parts, including sub-nodes and nodeId, to the adapter. In both cases the
     * content panel replaces the error panel.
     */
    @Override
    public void getDataSuccess(List<OrganizationListResponse.OrganizationListItem> organizationListItemList, List<FollowDataResponse.FollowDataItem> followDataItemList, List<FollowDataResponse.FollowDataItem> staffDataItemList, int nodeId) {

        dismissLoadingDialog();

        if (!isInitNetData) {
            showDataRecycleviewAdapter.setData(followDataItemList);
            isInitNetData = true;
        } else {
            showDataRecycleviewAdapter.setData(organizationListItemList, followDataItemList, staffDataItemList, nodeId);
        }

        newSelectStaffViewHolder.netErrorFragment.setVisibility(View.GONE);
        newSelectStaffViewHolder.contentFragment.setVisibility(View.VISIBLE);

    }

    /**
     * Both branches show the error panel. The no-network message becomes a toast, and any other
     * non-empty message becomes a dialog.
     */
    @Override
    public void getDataFailure(String errorMsg) {
        dismissLoadingDialog();
        // 无网络时弹出吐司

        if (errorMsg != null && errorMsg.equals("网络未连接，请连接后重试")) {
            newSelectStaffViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            newSelectStaffViewHolder.contentFragment.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastAlert.showShort(errorMsg);
            }
        } else {
            newSelectStaffViewHolder.contentFragment.setVisibility(View.GONE);
            newSelectStaffViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMsg)) {
                AlertDialogUtils.showAlertDialog(this, errorMsg);
            }
        }
    }


    /**
     * Lets the adapter update its follow state after the server confirms.
     */
    @Override
    public void followStaffSuccess(String msg) {

        dismissLoadingDialog();

        ToastAlert.showShort(msg);

        showDataRecycleviewAdapter.follewSuccess();

    }

    @Override
    public void followStaffFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    /**
     * Status 1 shows the already-friends toast and 2 the request-sent toast. Other values show
     * nothing, and the screen closes in every case.
     */
    @Override
    public void addIMFriendSuccess(Integer status) {
        dismissLoadingDialog();
        if (status != null && status == 1) {
            ToastAlert.showShort("你们已经是好友了，开始愉快的聊天吧！");
        } else if (status != null && status == 2) {
            ToastAlert.showShort("已经发送好友申请！");
        }

        finish();
    }

    @Override
    public void addIMFriendFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void inviteFriendIntoGroupFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialogWithScrollView(this, errorMsg);
    }

    /**
     * Tells listeners to refresh the group detail, then closes.
     */
    @Override
    public void inviteFriendIntoGroupSuccess() {
        dismissLoadingDialog();
        EventBus.getDefault().post(new EventBusEntity("IM_REFRASH_GROUP_DETAIL_ACTION", null));
        finish();
    }

    /**
     * Loads the logged-in user's juniors as the first list, in adapter mode 3. A reply without
     * juniors leaves the list unchanged but still shows the content panel. A failure only hides
     * the loading dialog.
     */
    private void getJuniors() {
        showLoadingDialog();

        staffDetailService.juniors(BeanManager.getInstance().getUserInfo().userId, new IStaffDetaiListener() {
            @Override
            public void getStaffDetailInfoSuccess(FollowDataResponse.FollowDataItem item) {

                dismissLoadingDialog();
                // The value 3 matches the mode given to setAdapterData below, so select-all
                // targets this list.
                currentIndex = 3;
                dismissLoadingDialog();
                dismissLoadingDialog();

                if (item != null && item.juniors != null) {

                    followDataItemList.clear();

                    followDataItemList.addAll(item.juniors);

                    organizationStructureDataForView.setFollowDataItemListData(followDataItemList);

                    showDataRecycleviewAdapter.setAdapterData(organizationStructureDataForView, 3);

                }

                newSelectStaffViewHolder.netErrorFragment.setVisibility(View.GONE);
                newSelectStaffViewHolder.contentFragment.setVisibility(View.VISIBLE);

            }

            @Override
            public void getStaffDetailInfoFailure(String errorInfo) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Fetches staff by grade and optional position, then applies status: 0 unselects them in the
     * adapter, 1 selects them and 2 compares positions. Null ids leave their request fields unset,
     * and a null result does nothing. A failure shows a dialog only when the server sent a
     * message.
     */
    private void getStaffs(Integer bindGradeId, Integer bindPositionId, int status) {
        showLoadingDialog();

        UsePositionGetStaffRequest usePositionGetStaffRequest = new UsePositionGetStaffRequest();

        if (bindGradeId != null) {
            usePositionGetStaffRequest.gradeId = bindGradeId;
        }

        if (bindPositionId != null) {
            usePositionGetStaffRequest.positionId = bindPositionId;
        }

        organizationListService.listByGredeAndPosition(new IStaffListener() {
            @Override
            public void success(List<FollowDataResponse.FollowDataItem> followDataItems) {

                dismissLoadingDialog();

                if (followDataItems != null) {
                    switch (status) {
                        case 0:
                            showDataRecycleviewAdapter.selectOperateForAllSelect(followDataItems, false);
                            break;
                        case 1:
                            showDataRecycleviewAdapter.selectOperateForAllSelect(followDataItems, true);
                            break;
                        case 2:
                            showDataRecycleviewAdapter.comparePosition(followDataItems);
                            break;
                    }
                }

            }

            @Override
            public void failure(NetError netError) {

                dismissLoadingDialog();

                String message = netError.getmServerMessage();
                if (!TextUtils.isEmpty(message)) {
                    AlertDialogUtils.showAlertDialog(SelectOverTimeStaffActivity.this, message);
                }
            }
        }, usePositionGetStaffRequest);
    }

    /**
     * Asks the server for the maximum selection of the given type and passes it to the adapter. On
     * failure, limitCount is left unchanged and the user is told to reopen the page.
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
            public void failure(NetError netError) {
                dismissLoadingDialog();
                ToastAlert.showShortForNewOa("获取初始化数据失败,请退出当前页面重试");

            }
        }, usePositionGetStaffRequest);
    }

    /**
     * Loads staff for the position-based select-all. A false flag sets gradeId from the second
     * argument, and true sends no grade. On failure it retries after 3 seconds through a Handler
     * bound to the calling thread's looper. Failures 1 to 4 schedule a retry, and the fifth shows
     * a toast instead.
     */
    private void getPositionData(final boolean isSecond, final Integer positionId) {

        UsePositionGetStaffRequest usePositionGetStaffRequest = new UsePositionGetStaffRequest();

        if (!isSecond) {
            usePositionGetStaffRequest.gradeId = positionId;
        }

        organizationListService.listByGredeAndPosition(new IStaffListener() {
            @Override
            public void success(List<FollowDataResponse.FollowDataItem> followDataItems) {

                dismissLoadingDialog();
                questCount = 0;
                // Cleared and refilled rather than replaced, so the adapter is handed the same
                // list object on every success.
                allPositionPersionsData.clear();
                allPositionPersionsData.addAll(followDataItems);
                showDataRecycleviewAdapter.setPositionPersionsData(allPositionPersionsData, isSecond);
            }

            @Override
            public void failure(NetError netError) {

                dismissLoadingDialog();
                questCount = questCount + 1;
                // 失败后延时重试，最多 5 次
                if (questCount < 5) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getPositionData(isSecond, positionId);
                        }
                    }, 3000);
                } else {
                    ToastAlert.showShortForNewOa("获取初始化数据失败,请退出当前页面重试");
                }
            }
        }, usePositionGetStaffRequest);
    }

    /**
     * 移除已有的群聊项后追加我的群聊，并记录其 groupId
     *
     * @param data
     * @param myGroups
     */
    private void addMyGroup(List<FollowDataResponse.FollowDataItem> data, List<FollowDataResponse.FollowDataItem> myGroups) {

        // The iterator's remove drops items while walking the list; removing inside a for-each
        // loop would throw ConcurrentModificationException.
        Iterator<FollowDataResponse.FollowDataItem> iterator = data.iterator();
        while (iterator.hasNext()) {
            FollowDataResponse.FollowDataItem item = iterator.next();
            if (item.isGroupData) {
                iterator.remove();
            }
        }
        // myGroupIds is rebuilt only from myGroups, so ids from removed group items do not remain.
        myGroupIds.clear();
        for (FollowDataResponse.FollowDataItem item : myGroups) {
            data.add(item);
            myGroupIds.add(item.groupId);
        }
    }

    /**
     * Callback type taking a single string; an instance can be stored through setListener.
     */
    public interface onListener {
        public void onListener(String mtStr);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    private onListener listener;

    /**
     * Matches by userId rather than by object identity, skipping entries whose userId is null. A
     * null or empty list gives false.
     */
    private boolean isContain(List<FollowDataResponse.FollowDataItem> mList, FollowDataResponse.FollowDataItem item) {
        if (mList != null && mList.size() != 0) {
            for (FollowDataResponse.FollowDataItem followDataItem : mList) {
                if (followDataItem != null && followDataItem.userId != null) {
                    if (followDataItem.userId.equals(item.userId)) {
                        return true;
                    }
                }
            }
        }
        return false;

    }
}
