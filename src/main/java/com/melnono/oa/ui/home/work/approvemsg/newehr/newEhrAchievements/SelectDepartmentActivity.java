/*
 * Lets the user pick a department from a three-level tree and posts the choice back over EventBus
 * as a JSON list. Each level is shown in its own RecyclerView backed by a DepartmentListAdapter.
 * Level 1 is fetched on start, and clicking an entry asks the presenter for the next level; each
 * list gets a leading entry with id -1 that stands for everything at that level. A preselection
 * can come from the intent's JSON string or from a DEPTMENT_ID event. It is held in firstDepId,
 * secondDepId and ThirdDepId, and autoSelect plus the level-2 and level-3 success callbacks walk
 * those ids down the tree one reply at a time, scrolling to and marking each match. The header's
 * right-hand text serializes the three adapters' selected entries and closes the screen.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder.MyAchievementsMainViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataStringResponse;
import com.melnono.oa.ui.home.work.checkin.mobileClock.IMobileClock;
import com.melnono.oa.ui.home.work.checkin.mobileClock.MobileClockPresenter;
import com.melnono.oa.ui.home.work.checkin.mobileClock.MobileClockResearchActivity;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentDetailResponse;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;
import com.melnono.oa.ui.home.work.checkin.response.PointsResponse;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.prase.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Acts as the presenter's view. The callbacks it uses are the three level loads, the detail search
 * and their failures; the other interface methods are left empty.
 */
public class SelectDepartmentActivity extends BaseActivity<IMobileClock.IMobileClockView, MobileClockPresenter>
        implements IMobileClock.IMobileClockView {

    private MyAchievementsMainViewHolder myAchievementsViewHolder;
    private LinearLayout searchLl;
    /**
     * Makes the intent's preselection run only on the first gain of window focus, by which time
     * initControl has built the adapters.
     */
    private boolean isFirst = true;
    /**
     * Adapters for levels 1, 2 and 3. The confirm handler reads one selected entry from each, so
     * all three must exist; getDepartmentView builds them inside initControl.
     */
    private DepartmentListAdapter achievementEditAdapter1;
    private DepartmentListAdapter achievementEditAdapter2;
    private DepartmentListAdapter achievementEditAdapter3;
    /**
     * Pending ids to preselect, one per level. Each is cleared once the following level has
     * loaded (level 3 once its own list has loaded), so a stale id cannot override later manual
     * clicks.
     */
    private Long firstDepId;
    private Long secondDepId;
    private Long ThirdDepId;
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    private RecyclerView recyclerView3;
    /**
     * Same instance returned from initPresenter; every level request goes through it.
     */
    private MobileClockPresenter mobileClockPresenter;
    /**
     * JSON array of previously chosen departments from the intent extra deptmentStr, parsed once
     * in onWindowFocusChanged.
     */
    private String deptStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_select_department;
    }

    private void initControl() {
        // Starts the level-1 request under a loading dialog, which the level-1 success or failure
        // callback dismisses, and then wires up the lists.
        deptStr = getIntent().getStringExtra("deptmentStr");
        showLoadingDialog();
        mobileClockPresenter.firstLevelDep();
        getDepartmentView();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // The event carries a department id. The detail reply for that id supplies its three level
        // ids, which are then fed to autoSelect.
        if ("DEPTMENT_ID".equals(eventBusMsg.getTypeStr())) {
            Long str = (Long) eventBusMsg.getObject();
            showLoadingDialog();
            mobileClockPresenter.searchDeptmentDetails(str + "");

        }
    }

    @Override
    protected MobileClockPresenter initPresenter() {
        mobileClockPresenter = new MobileClockPresenter(this);
        return mobileClockPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        myAchievementsViewHolder = new MyAchievementsMainViewHolder(view);
        return myAchievementsViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.getBackImageView().setImageResource(R.drawable.blue_back);
        // Confirm sends exactly three entries, levels 1 to 3 in order, each being whatever its
        // adapter reports as selected (this can be the id -1 entry), then closes the screen.
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("选择打卡部门").setRightText("确定").setRightTextViewViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<DeptmentResponse> deptmentResponseList = new ArrayList<>();
                deptmentResponseList.add(achievementEditAdapter1.getBeSelectedDeptmentResponse());
                deptmentResponseList.add(achievementEditAdapter2.getBeSelectedDeptmentResponse());
                deptmentResponseList.add(achievementEditAdapter3.getBeSelectedDeptmentResponse());
                String deptmentJson = GsonUtils.newInstance().GsonToString(deptmentResponseList);
                EventBus.getDefault().post(new EventBusEntity("DEPTMENT_SELECT_JSON", deptmentJson));
                finish();
            }
        });
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once; an absent or empty string leaves the lists at their defaults.
        if (hasFocus && isFirst) {
            isFirst = false;
            if (deptStr == null || "".equals(deptStr)) {
                return;
            }
            try {
                List<DeptmentResponse> deptmentList = GsonUtils.newInstance().readJsonArray(deptStr, DeptmentResponse.class);
                // Needs at least three entries, and the first three are taken as the level 1, 2
                // and 3 ids. For example, ids [10, 25, 31] preselect 10, then 25 under it, then
                // 31.
                if (deptmentList != null && deptmentList.size() > 2) {
                    firstDepId = deptmentList.get(0).id;
                    secondDepId = deptmentList.get(1).id;
                    ThirdDepId = deptmentList.get(2).id;
                    // Until level 1 has loaded, getFirstLevelDepSuccess starts the chain instead.
                    if (!achievementEditAdapter1.getDepartmentEntities().isEmpty()) {
                        autoSelect();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void getDepartmentView() {
        recyclerView1 = findViewById(R.id.level_1);
        recyclerView2 = findViewById(R.id.level_2);
        recyclerView3 = findViewById(R.id.level_3);
        // The search row opens MobileClockResearchActivity with status 2 and a title;
        // handleEventBus deals with the DEPTMENT_ID event separately.
        searchLl = findViewById(R.id.search_ll);
        searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectDepartmentActivity.this, MobileClockResearchActivity.class);
                intent.putExtra("status",2);
                intent.putExtra("title","打卡部门");
                SelectDepartmentActivity.this.startActivity(intent);
            }
        });
        initDepartmentAdapter(1, recyclerView1);
        initDepartmentAdapter(2, recyclerView2);
        initDepartmentAdapter(3, recyclerView3);

    }

    /**
     * Builds the adapter for level i and binds it to its list. Clicks cascade downward: choosing
     * id -1 resets the lower levels to their all entry without a request. Any other id loads the
     * next level, and that level's success callback replaces its list.
     */
    private void initDepartmentAdapter(int i, RecyclerView recyclerView) {
        switch (i) {
            case 1:
                achievementEditAdapter1 = new DepartmentListAdapter(this, i);
                achievementEditAdapter1.setDeptmentListener(new DepartmentListAdapter.DeptmentListener() {
                    @Override
                    public void clickDeptment(Long id) {
                        if(id==-1){
                            achievementEditAdapter2.setAllSelect("全部");
                            achievementEditAdapter3.setAllSelect("全部");
                        }else {
                            showLoadingDialog();
                            mobileClockPresenter.secondLevelDep(id + "");
                        }

                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(achievementEditAdapter1);

                break;
            case 2:
                achievementEditAdapter2 = new DepartmentListAdapter(this, i);
                achievementEditAdapter2.setDeptmentListener(new DepartmentListAdapter.DeptmentListener() {
                    @Override
                    public void clickDeptment(Long id) {
                        if(id==-1){
                            achievementEditAdapter3.setAllSelect("全部");
                        }else {
                            showLoadingDialog();
                            mobileClockPresenter.thirdLevelDep(id + "");
                        }
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(achievementEditAdapter2);
                // Levels 2 and 3 start with only the all entry until a parent is chosen.
                achievementEditAdapter2.setAllSelect("全部");
                break;
            case 3:
                achievementEditAdapter3 = new DepartmentListAdapter(this, i);
                // Level 3 is the deepest, so its clicks need no follow-up.
                achievementEditAdapter3.setDeptmentListener(new DepartmentListAdapter.DeptmentListener() {
                    @Override
                    public void clickDeptment(Long id) {

                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(achievementEditAdapter3);
                achievementEditAdapter3.setAllSelect("全部");
                break;
        }
    }

    @Override
    public void getFirstLevelDepSuccess(DeptmentResponse deptmentResponse) {
        dismissLoadingDialog();
        // A null response or null list leaves level 1 unchanged and does not continue any pending
        // preselection.
        if(deptmentResponse!=null&&deptmentResponse.data!=null){
            // Leading entry with id -1 stands for "all departments"
            DeptmentResponse tmp=new DeptmentResponse();
            tmp.isSelected=true;
            tmp.id=-1l;
            tmp.name="所有部门";
            if(deptmentResponse.data.size()>0){
                // topId is copied from the first real entry when there is one.
                tmp.topId=deptmentResponse.data.get(0).topId;
            }
            deptmentResponse.data.add(0,tmp);
            achievementEditAdapter1.setDepartmentEntities(deptmentResponse.data);
            // Continues a preselection that was parsed before this reply arrived; with no pending
            // firstDepId, autoSelect does nothing.
            autoSelect();
        }

    }

    @Override
    public void getFirstLevelDepFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getSecondLevelDepSuccess(DeptmentResponse deptmentResponse) {
        dismissLoadingDialog();
        // The level-1 id has been applied by the time level 2 arrives, so it is cleared here.
        firstDepId = null;
        if (deptmentResponse != null && deptmentResponse.data != null) {
            DeptmentResponse tmp=new DeptmentResponse();
            tmp.isSelected=true;
            tmp.id=-1l;
            tmp.name="全部";
            deptmentResponse.data.add(0,tmp);

            achievementEditAdapter2.setDepartmentEntities(deptmentResponse.data);
            // Looks up the pending level-2 id. n counts the entries passed, so n is 0 only when
            // the match is the id -1 placeholder at the front.
            if (secondDepId != null) {
                List<DeptmentResponse> mList = achievementEditAdapter2.getDepartmentEntities();
                int listSize = mList.size();
                int n = 0;
                for (DeptmentResponse deptmentResponse1 : mList) {
                    if (secondDepId.longValue() == deptmentResponse1.id.longValue()) {
                        MoveToPosition(recyclerView2, (LinearLayoutManager) recyclerView2.getLayoutManager(), n);
                        break;
                    }
                    n++;
                }
                // A real level-2 id becomes the only selected entry, and the level-3 request for
                // it continues the chain. The placeholder instead resets level 3 to its all entry.
                if (n != 0) {
                    for (int i = 0; i < listSize; i++) {
                        if (i == n) {
                            mList.get(i).isSelected = true;

                        } else {
                            mList.get(i).isSelected = false;
                        }
                    }
                    achievementEditAdapter2.notifyDataSetChanged();
                    mobileClockPresenter.thirdLevelDep(secondDepId + "");
                } else {
                    achievementEditAdapter3.setAllSelect("全部");
                }
            } else {
                achievementEditAdapter3.setAllSelect("全部");
            }
        } else {
            // Without data the level-2 id cannot be applied, so it is dropped.
            secondDepId = null;
            achievementEditAdapter3.setAllSelect("全部");
        }
    }

    @Override
    public void getSecondLevelDepFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getThirdLevelDepSuccess(DeptmentResponse deptmentResponse) {
        dismissLoadingDialog();
        // Level 2 has been applied once level 3 arrives.
        secondDepId = null;
        if (deptmentResponse != null && deptmentResponse.data != null) {
            DeptmentResponse tmp=new DeptmentResponse();
            tmp.isSelected=true;
            tmp.id=-1l;
            tmp.name="全部";
            deptmentResponse.data.add(0,tmp);

            achievementEditAdapter3.setDepartmentEntities(deptmentResponse.data);
            // Scrolls to and marks the pending level-3 id, then clears it, which ends the chain.
            if (ThirdDepId != null) {
                List<DeptmentResponse> mList = achievementEditAdapter3.getDepartmentEntities();
                int listSize = mList.size();
                int n = 0;

                for (DeptmentResponse deptmentResponse1 : mList) {
                    if (ThirdDepId.longValue() == deptmentResponse1.id.longValue()) {
                        MoveToPosition(recyclerView3, (LinearLayoutManager) recyclerView3.getLayoutManager(), n);
                        break;
                    }
                    n++;
                }
                for (int i = 0; i < listSize; i++) {
                    if (i == n) {
                        mList.get(i).isSelected = true;

                    } else {
                        mList.get(i).isSelected = false;
                    }
                }

                achievementEditAdapter3.notifyDataSetChanged();
                ThirdDepId = null;
            }
        } else {
            ThirdDepId = null;

        }
    }

    @Override
    public void getThirdLevelDepFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    /**
     * The four-level callback is not used by this three-level screen.
     */
    @Override
    public void getFourLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getFourLevelDepFailure(String errorMsg) {

    }

    @Override
    public void searchDeptmentSuccess(DeptmentResponse deptmentResponse) {
        // A plain search reply only closes the loading dialog; selection is driven by the detail
        // search.
        dismissLoadingDialog();

    }

    @Override
    public void searchDeptmentDepFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void searchDeptmentDetailsSuccess(DeptmentDetailResponse deptmentDetailResponse) {
        dismissLoadingDialog();
        // Overwrites all three pending ids, so a search replaces any preselection still in
        // progress. It restarts the chain from level 1 when firstDepId is set.
        if (deptmentDetailResponse != null) {
            DeptmentDetailResponse Response = deptmentDetailResponse.data;
            secondDepId = Response.secondDepId;
            ThirdDepId = Response.ThirdDepId;
            firstDepId = Response.firstDepId;
            autoSelect();
        }

    }

    /**
     * Public entry to the same chain: sets the three ids and lets autoSelect walk them down from
     * level 1.
     */
    public void setDeptmentIds(Long deptmentId1, Long deptmentId2, Long deptmentId3) {
        firstDepId = deptmentId1;
        secondDepId = deptmentId2;
        ThirdDepId = deptmentId3;
        autoSelect();

    }

    /**
     * First step of the preselection chain. It finds firstDepId in the level-1 list, scrolls to
     * it, makes it the only selected entry, and requests its level-2 list, whose reply continues
     * with secondDepId. A match is only possible once level 1 has loaded.
     */
    private void autoSelect() {
        if (firstDepId != null) {
            List<DeptmentResponse> mList = achievementEditAdapter1.getDepartmentEntities();
            int listSize = mList.size();
            int n = 0;

            for (DeptmentResponse deptmentResponse1 : mList) {
                if (firstDepId.longValue() == deptmentResponse1.id.longValue()) {
                    MoveToPosition(recyclerView1, (LinearLayoutManager) recyclerView1.getLayoutManager(), n);
                    break;
                }
                n++;
            }
            for (int i = 0; i < listSize; i++) {
                if (i == n) {
                    mList.get(i).isSelected = true;

                } else {
                    mList.get(i).isSelected = false;
                }
            }
            achievementEditAdapter1.notifyDataSetChanged();
            mobileClockPresenter.secondLevelDep(firstDepId + "");
        }
    }


    /**
     * Scrolls so entry n ends up near the top. If n is above the visible range,
     * smoothScrollToPosition is enough. If n is visible, the child at n - firstItem is scrolled by
     * its top offset; for example, first visible 3, last 8 and n 5 use child 2. If n is below the
     * range, the list scrolls it into view first and aligns it a second later.
     */
    public void MoveToPosition(RecyclerView recyclerView, final LinearLayoutManager mLinearLayoutManager, final int n) {
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            recyclerView.smoothScrollToPosition(n);

            try {
                // Once the scroll has brought the item into view, align it to the top
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        int firstItem2 = mLinearLayoutManager.findFirstVisibleItemPosition();
                        // Skips alignment when the item has landed at or above the first visible
                        // position.
                        if (n - firstItem2 > 0) {
                            int top = recyclerView.getChildAt(n - firstItem2).getTop();
                            recyclerView.smoothScrollBy(0, top);
                        }
                    }
                }, 1000);
            } catch (Exception ex) {


            }
        }

    }

    @Override
    public void searchDeptmentDetailsFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    /**
     * Clock-in and clock-in point callbacks of the shared view interface; this screen ignores
     * them.
     */
    @Override
    public void clockInSuccess(ObjectDataStringResponse str) {

    }

    @Override
    public void clockInFailure(NetError errorMsg) {

    }

    @Override
    public void getMacListSuccess(PointsResponse pointsResponse) {

    }

    @Override
    public void getMacListFailure(String errorMsg) {

    }

    @Override
    public void addClockInPointSuccess(ObjectDataStringResponse str) {

    }

    @Override
    public void addClockInPointFailure(String errorMsg) {

    }

    @Override
    public void delClockInPointsSuccess(ObjectDataStringResponse str) {

    }

    @Override
    public void delClockInPointsFailure(String errorMsg) {

    }

    @Override
    public void editClockInPointsSuccess(ObjectDataStringResponse Response) {

    }

    @Override
    public void editClockInPointsFailure(String errorMsg) {

    }

    @Override
    public void allClockInPointsSuccess(PointsResponse pointsResponse) {

    }

    @Override
    public void allClockInPointsFailure(NetError errorMsg) {

    }

    @Override
    public void matchClockInPointsSuccess(PointsResponse pointsResponse) {

    }

    @Override
    public void matchClockInPointsFailure(NetError errorMsg) {

    }

    @Override
    public void isViewCollectSuccess(ObjectDataStringResponse Response) {

    }

    @Override
    public void isViewCollectFailure(String errorMsg) {

    }
}
