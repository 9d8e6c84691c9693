/*
 * Runs a four-level cascading site picker in which each level is a RecyclerView backed by a
 * FieldListAdapter. Levels 1 to 3 come from BeautyInMelnoNoService list calls, and level 4 comes
 * from a paged field query filtered by the three chosen ids. Picking a row empties every lower
 * list and fetches the next level. Picking a level-4 row builds a FieldInfoBean from all four
 * selections, saves it to a recent list in shared preferences, posts it on EventBus as FIELD_DATA
 * and closes the screen. When the intent carries an earlier choice, each level's success callback
 * re-selects the matching row and fetches the next level itself, walking down to level 4 without
 * taps.
 */
package com.melnono.oa.ui.home.beautyInMelnono;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.TextViewUtil;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.beautyInMelnono.adapters.FieldListAdapter;
import com.melnono.oa.ui.home.beautyInMelnono.beans.FieldInfoBean;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoDataArrayResponse;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoDataObjectResponse;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoReApply;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoService;
import com.melnono.oa.ui.home.beautyInMelnono.services.IBeautyInMelnoNoArrayListener;
import com.melnono.oa.ui.home.beautyInMelnono.services.IBeautyInMelnoNoObjectListener;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder.MyAchievementsMainViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataStringResponse;
import com.melnono.oa.ui.home.work.checkin.mobileClock.IMobileClock;
import com.melnono.oa.ui.home.work.checkin.mobileClock.MobileClockPresenter;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentDetailResponse;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;
import com.melnono.oa.ui.home.work.checkin.response.PointsResponse;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.prase.GsonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * Implements IMobileClockView so it can act as the view of MobileClockPresenter. Most of those
 * callbacks have empty bodies here; the level-failure ones empty lists, and the department-detail
 * one feeds autoSelect.
 */
public class SelectFieldActivity extends BaseActivity<IMobileClock.IMobileClockView, MobileClockPresenter> implements IMobileClock.IMobileClockView {

    private MyAchievementsMainViewHolder myAchievementsViewHolder;
    private RecyclerView recyclerView1, recyclerView2, recyclerView3, recyclerView4; // 对应1——4层的场地列表数据
    private BeautyInMelnoNoService beautyInMelnoNoService;
    /**
     * Holds the earlier choice as four strings in a fixed order: province code, city code,
     * district code, area id. Index 0 to 3 is read by levels 1 to 4. An empty list means no
     * replay, and getFiledData clears it once level 4 has been matched.
     */
    private List<String> selectedList = new ArrayList<>();
    private String deptStr;
    /**
     * Choice passed in by the caller. During replay its proId, cityId and districtId are
     * overwritten with the server ids of the matched rows.
     */
    private FieldInfoBean value;

    /**
     * One-shot gate, so the department auto-select in onWindowFocusChanged runs only on the first
     * focus gain.
     */
    private boolean isFirst = true;
    private TagFlowLayout tagFlowLayout;
    private LayoutInflater mInflater;
    /**
     * Raw recent-list entries, each a JSON string of a FieldInfoBean. It is non-null only when
     * something was stored.
     */
    private List<String> mVals;
    /**
     * Area names shown as tags, in the same order as mVals.
     */
    private List<String> tempS = new ArrayList<>();
    /**
     * Parsed recent beans, parallel to tempS, so a tag's position indexes its bean directly.
     */
    private List<FieldInfoBean> fieldInfoBeans = new ArrayList<>();
    private Intent intent;
    private LinearLayout searchLl, recentLl;
    private TextView searchTv;
    private MobileClockPresenter mobileClockPresenter;
    /**
     * Level-1 id to auto-select. It is filled from deptStr or from the department-detail reply,
     * read by autoSelect, and set back to null when level-2 data arrives.
     */
    private Long firstDepId;
    private Long secondDepId;
    private Long ThirdDepId;
    private Long fourDepId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only reads the intent and fills selectedList, so it needs nothing from the base class
        // setup.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Looks up views, builds the adapters and starts the level-1 request.
        initControl();
    }

    private void getIntentData() {
        intent = getIntent();
        value = (FieldInfoBean) intent.getSerializableExtra("value");
        if (value != null) {
            // The four codes are appended in level order; each later level reads its own index.
            selectedList.add(value.proCode + "");
            selectedList.add(value.cityCode + "");
            selectedList.add(value.districtCode + "");
            // Level 4 is matched by id, not code, so this entry must parse as a long in
            // justMoveSelected.
            selectedList.add(value.areaId + "");
        }
    }

    /**
     * 初始化点击事件等
     */
    private void initControl() {
        // JSON array of departments, parsed on the first window focus to pick a level-1 row.
        deptStr = getIntent().getStringExtra("deptmentStr");
        beautyInMelnoNoService = new BeautyInMelnoNoService();
        // Must run before getFristLevelData, because the request callbacks write into the four
        // adapters created here.
        getDepartmentView();
        getFristLevelData();
    }

    /**
     * 获取一级场地数据
     */
    private void getFristLevelData() {
        showLoadingDialog();
        beautyInMelnoNoService.getFirstLevelData(new IBeautyInMelnoNoArrayListener() {
            @Override
            public void getBeautyArraySuccess(List<BeautyInMelnoNoDataArrayResponse> response) {
                dismissLoadingDialog();
                dismissLoadingDialog();
                // An empty reply empties all four lists, since nothing below level 1 can be valid.
                if (response.size() > 0) {
                    // A non-empty selectedList means an earlier choice is being replayed.
                    if (selectedList.size() != 0) {
                        // Loads the rows into adapter 1, scrolls to the row whose areaCode equals
                        // the stored province code, and marks it selected.
                        justMoveSelected(1, selectedList.get(0), recyclerView1, response, achievementEditAdapter1);
                        for (BeautyInMelnoNoDataArrayResponse beautyInMelnoNoDataArrayResponse : response) {
                            // Looks up the matched row's server id, stores it in value and
                            // requests level 2 with it. If no row matches, the chain stops here
                            // and level 2 stays as it was.
                            if (beautyInMelnoNoDataArrayResponse.areaCode.equals(value.proCode)) {
                                value.proId = beautyInMelnoNoDataArrayResponse.id;
                                getSecondLevelData(beautyInMelnoNoDataArrayResponse.id);
                                break;
                            }
                        }
                    } else {
                        // Normal case: show the rows with no selection applied.
                        achievementEditAdapter1.setDepartmentEntities(response);
                    }
                } else {
                    achievementEditAdapter1.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
                    achievementEditAdapter2.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
                    achievementEditAdapter3.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
                    achievementEditAdapter4.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
                }
            }

            @Override
            public void getBeautyArrayFailure(String message) {
                dismissLoadingDialog();
                // On failure the lists keep their previous contents; only a toast is shown.
                ToastAlert.showShort(message);
            }
        });
    }

    /**
     * 获取二级场地数据
     *
     * @param firstId
     */
    private void getSecondLevelData(Long firstId) {
        showLoadingDialog();
        beautyInMelnoNoService.getSecondData(new IBeautyInMelnoNoArrayListener() {
                                               @Override
                                               public void getBeautyArraySuccess(List<BeautyInMelnoNoDataArrayResponse> response) {
                                                   dismissLoadingDialog();
                                                   // Once level 2 has answered, the level-1 auto-select
                                                   // id is spent. Clearing it makes a later autoSelect
                                                   // call, which is guarded on it, do nothing.
                                                   firstDepId = null;
                                                   if (response.size() > 0) {
                                                       if (selectedList.size() != 0) {
                                                           // Replay step for level 2: matches on the stored
                                                           // city code at selectedList index 1.
                                                           justMoveSelected(2, selectedList.get(1), recyclerView2, response, achievementEditAdapter2);
                                                           for (BeautyInMelnoNoDataArrayResponse beautyInMelnoNoDataArrayResponse : response) {
                                                               // The matched city's server id goes into
                                                               // value.cityId and is passed on as the parent for
                                                               // level 3.
                                                               if (beautyInMelnoNoDataArrayResponse.areaCode.equals(value.cityCode)) {
                                                                   value.cityId = beautyInMelnoNoDataArrayResponse.id;
                                                                   getThirdLevelData(value.cityId);
                                                                   break;
                                                               }
                                                           }
                                                       } else {
                                                           // Without a replay, the rows are shown unselected.
                                                           achievementEditAdapter2.setDepartmentEntities(response);
                                                       }
                                                   } else {
                                                       // An empty level-2 reply empties levels 2 to 4 and
                                                       // leaves level 1 untouched.
                                                       achievementEditAdapter2.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
                                                       achievementEditAdapter3.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
                                                       achievementEditAdapter4.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
                                                   }
                                               }

                                               @Override
                                               public void getBeautyArrayFailure(String message) {
                                                   dismissLoadingDialog();
                                                   ToastAlert.showShort(message);
                                               }
                                           }, firstId
        );

    }

    /**
     * 获取三级场地数据
     *
     * @param secondId
     */
    private void getThirdLevelData(Long secondId) {
        showLoadingDialog();
        beautyInMelnoNoService.getThirdData(new IBeautyInMelnoNoArrayListener() {


                                              @Override
                                              public void getBeautyArraySuccess(List<BeautyInMelnoNoDataArrayResponse> response) {
                                                  dismissLoadingDialog();
                                                  secondDepId = null;
                                                  if (response.size() > 0) {
                                                      if (selectedList.size() != 0) {
                                                          // Replay step for level 3: matches on the stored
                                                          // district code at selectedList index 2.
                                                          justMoveSelected(3, selectedList.get(2), recyclerView3, response, achievementEditAdapter3);
                                                          for (BeautyInMelnoNoDataArrayResponse beautyInMelnoNoDataArrayResponse : response) {
                                                              if (beautyInMelnoNoDataArrayResponse.areaCode.equals(value.districtCode)) {
                                                                  value.districtId = beautyInMelnoNoDataArrayResponse.id;
                                                                  // getFiledData takes no parameters. It reads the
                                                                  // province, city and district ids from the adapters'
                                                                  // current selections, so those must already be set
                                                                  // when this is called.
                                                                  getFiledData();
                                                                  break;
                                                              }
                                                          }
                                                      } else {
                                                          // Without a replay, the rows are shown unselected.
                                                          achievementEditAdapter3.setDepartmentEntities(response);
                                                      }
                                                  } else {
                                                      // An empty level-3 reply empties levels 3 and 4.
                                                      achievementEditAdapter3.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
                                                      achievementEditAdapter4.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
                                                  }
                                              }

                                              @Override
                                              public void getBeautyArrayFailure(String message) {
                                                  dismissLoadingDialog();
                                                  ToastAlert.showShort(message);
                                              }
                                          }, secondId
        );
    }

    /**
     * Fetches level 4, the fields under the district chosen in adapter 3, and converts them to the
     * same row type the adapters use.
     */
    private void getFiledData() {
        showLoadingDialog();
        BeautyInMelnoNoReApply reApply = new BeautyInMelnoNoReApply();
        // Each id comes from the selection held by the corresponding adapter, not from value.
        reApply.provinceId = achievementEditAdapter1.getBeSelectedId();
        reApply.cityId = achievementEditAdapter2.getBeSelectedId();
        reApply.districtId = achievementEditAdapter3.getBeSelectedId();
        // Only the first page of up to 1000 fields is requested; nothing here asks for a second
        // page.
        reApply.page = 1L;
        reApply.pageSize = 1000L;
        beautyInMelnoNoService.getFiledData(new IBeautyInMelnoNoObjectListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse response) {
                dismissLoadingDialog();
                // A null reply, null data, null fieldData or an empty list all leave level 4
                // empty.
                if (response != null && response.data != null && response.data.fieldData != null && response.data.fieldData.size() > 0) {
                    List<BeautyInMelnoNoDataArrayResponse> dataArrayResponses = new ArrayList<>();
                    for (BeautyInMelnoNoDataObjectResponse.FieldData fieldData : response.data.fieldData) {
                        // Level-4 rows get only name and id from this mapping. That is why
                        // justMoveSelected matches level 4 by id and the level-4 click builds the
                        // bean without an area code.
                        BeautyInMelnoNoDataArrayResponse beautyInMelnoNoDataArrayResponse = new BeautyInMelnoNoDataArrayResponse();
                        beautyInMelnoNoDataArrayResponse.name = fieldData.name;
                        beautyInMelnoNoDataArrayResponse.id = fieldData.id;
                        dataArrayResponses.add(beautyInMelnoNoDataArrayResponse);
                    }
                    if (selectedList.size() == 0) {
                        achievementEditAdapter4.setDepartmentEntities(dataArrayResponses);
                    } else {
                        // Replay ends here: after the stored area id is matched by id,
                        // selectedList is cleared, so later taps on levels 1 to 3 show unselected
                        // rows instead of replaying.
                        justMoveSelected(4, selectedList.get(3), recyclerView4, dataArrayResponses, achievementEditAdapter4);
                        selectedList.clear();
                    }
                } else {
                    achievementEditAdapter4.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
                }
            }

            @Override
            public void getBeautyObjectFailure(String message) {
                dismissLoadingDialog();
                ToastAlert.showShort(message);
            }
        }, reApply);
    }

    @Override
    protected void handleEventBus(EventBusEntity busEntity) {
        // Closes the picker when an event of type FIELD_DATA_INFO arrives; every other event type
        // is ignored.
        if ("FIELD_DATA_INFO".equals(busEntity.getTypeStr())) {
            finish();
        }
    }

    @Override
    protected MobileClockPresenter initPresenter() {
        // Also kept in a field; the base class receives the same instance.
        mobileClockPresenter= new MobileClockPresenter(this);
        return mobileClockPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        myAchievementsViewHolder = new MyAchievementsMainViewHolder(rootView);
        return myAchievementsViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_select_field;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        // Sets the back arrow image and the title, which reads "select site".
        builder.getBackImageView().setImageResource(R.drawable.blue_back);
        builder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("选择场地");
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first focus gain comes after onCreate, so the adapters exist by then. autoSelect
        // sees only the level-1 rows adapter 1 already holds at that moment.
        if (hasFocus && isFirst) {
            isFirst = false;
            //获取到的部门传递给自动选中方法进行自动选中
            if (deptStr != null && !"".equals(deptStr)) {
                try {
                    // Reads deptStr as a JSON array of DeptmentResponse.
                    List<DeptmentResponse> deptmentResponseList = GsonUtils.newInstance().readJsonArray(deptStr, DeptmentResponse.class);
                    // At least three departments are needed. The first three ids, in array order,
                    // become the level-1, level-2 and level-3 targets; only the first is used by
                    // autoSelect.
                    if (deptmentResponseList != null && deptmentResponseList.size() > 2) {
                        firstDepId = deptmentResponseList.get(0).id;
                        secondDepId = deptmentResponseList.get(1).id;
                        ThirdDepId = deptmentResponseList.get(2).id;
                        autoSelect();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 缓存最近选择的场地，最多保留6条
     */
    private void recentSearch(String name) {
        // Recent entries are stored as one JSON array of strings under AREA_RECENT_SEARCH, and
        // each string is itself a serialized FieldInfoBean.
        SharePreferenceUtil preferenceUtil = new SharePreferenceUtil(HTOAApplication.getContext());
        String recentStr = preferenceUtil.getStringValue("AREA_RECENT_SEARCH", "");
        List<String> recentList;
        // An empty string means nothing has been stored yet, so a one-entry list is created.
        if (recentStr.equals("")) {
            recentList = new ArrayList<>();
            recentList.add(name);
        } else {
            recentList = GsonUtils.newInstance().parseJsonArray(recentStr);
            boolean tempB = false;
            // Compares whole JSON strings, so an entry counts as a duplicate only if its text
            // matches exactly. A duplicate is not moved; it keeps its place in the list.
            for (String temp : recentList) {
                if (temp.equals(name)) {
                    tempB = true;
                }
            }
            if (!tempB)
                recentList.add(0, name);
        }
        // Skipped when parseJsonArray gives back null, and then nothing is written.
        if (recentList != null) {
            List<String> tempList = recentList;
            // Keeps at most six entries. For example, with six stored and a new one added at index
            // 0, the list has seven, and subList(0, 6) drops the last and oldest one.
            if (recentList.size() > 6)
                tempList = tempList.subList(0, 6);
            preferenceUtil.putString("AREA_RECENT_SEARCH", GsonUtils.newInstance().GsonToString(tempList));
        }
    }

    /**
     * Created in initDepartmentAdapter. Each level's click listener writes into the adapters below
     * it, and the level-4 listener reads the selections of all four.
     */
    private FieldListAdapter achievementEditAdapter1, achievementEditAdapter2, achievementEditAdapter3, achievementEditAdapter4;


    private void getDepartmentView() {
        // Tag area for recently chosen sites.
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        mInflater = LayoutInflater.from(mContext);
        //四级场地控件引用
        recyclerView1 = (RecyclerView) findViewById(R.id.level_1);
        recyclerView2 = (RecyclerView) findViewById(R.id.level_2);
        recyclerView3 = (RecyclerView) findViewById(R.id.level_3);
        recyclerView4 = (RecyclerView) findViewById(R.id.level_4);
        searchLl = (LinearLayout) findViewById(R.id.search_ll);
        recentLl = (LinearLayout) findViewById(R.id.recent_ll);
        searchTv = (TextView) findViewById(R.id.search_tv);
        // Opens FieldResearchActivity with status 2 and the same title, and adds the search text
        // as keyWord only when the text view has a value.
        searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectFieldActivity.this, FieldResearchActivity.class);
                intent.putExtra("status", 2);
                intent.putExtra("title", "选择场地");
                if (TextViewUtil.isHaveValueForTextView(searchTv))
                    intent.putExtra("keyWord", searchTv.getText().toString());
                startActivity(intent);
            }
        });
        //获取缓存中的最近搜索的数据，进行最近搜索展示
        SharePreferenceUtil preferenceUtil = new SharePreferenceUtil(HTOAApplication.getContext());
        // Same key that recentSearch writes, so the tags show the choices saved on earlier visits.
        String recentStr = preferenceUtil.getStringValue("AREA_RECENT_SEARCH", "");
        if (!recentStr.equals("")) {
            mVals = GsonUtils.newInstance().parseJsonArray(recentStr);
            if (mVals.size() > 0) {
                recentLl.setVisibility(View.VISIBLE);
                tempS.clear();
                fieldInfoBeans.clear();
                for (String s : mVals) {
                    // Each entry is parsed back into a FieldInfoBean; its areaName becomes the tag
                    // text.
                    FieldInfoBean fieldInfoBean = GsonUtils.newInstance().getBean(s, FieldInfoBean.class);
                    fieldInfoBeans.add(fieldInfoBean);
                    tempS.add(fieldInfoBean.areaName);
                }
                tagFlowLayout.setAdapter(new TagAdapter<String>(tempS) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.search_item,
                                tagFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
                //标签点击回调
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        if (mVals != null) {
                            // Sends the stored bean as it is, with no server round trip, and
                            // leaves the recent list unchanged.
                            EventBus.getDefault().post(new EventBusEntity("FIELD_DATA", fieldInfoBeans.get(position)));
                            finish();
                        }
                        // Returning false leaves the click to TagFlowLayout's own handling.
                        return false;
                    }
                });
            } else
                recentLl.setVisibility(View.GONE);
        } else
            recentLl.setVisibility(View.GONE);
        // All four adapters are created before any data arrives, because each listener refers to
        // the adapters of the lower levels.
        initDepartmentAdapter(1, recyclerView1);
        initDepartmentAdapter(2, recyclerView2);
        initDepartmentAdapter(3, recyclerView3);
        initDepartmentAdapter(4, recyclerView4);
    }

    /**
     * 根据传递进来的等级初始化对应列表的适配器，最后一级点击时返回选中的场地
     *
     * @param level
     * @param recyclerView
     */
    private void initDepartmentAdapter(final int level, final RecyclerView recyclerView) {
        switch (level) {
            case 1:
                achievementEditAdapter1 = new FieldListAdapter(this, level);
                // Clicking a province empties levels 2 to 4 before loading level 2, so rows from
                // the previous province never remain under the new one.
                achievementEditAdapter1.setDeptmentListener(new FieldListAdapter.DeptmentListener() {
                    @Override
                    public void clickDeptment(Long deptId) {
                        showLoadingDialog();
                        //点击时，清空下面各级的所有数据
                        achievementEditAdapter2.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
                        achievementEditAdapter3.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
                        achievementEditAdapter4.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
                        getSecondLevelData(deptId);
                    }
                });
                // Each level uses a LinearLayoutManager, which MoveToPosition casts to when
                // scrolling.
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(achievementEditAdapter1);
                break;
            case 2:
                achievementEditAdapter2 = new FieldListAdapter(this, level);
                // Clicking a city empties levels 3 and 4 and loads level 3 for that city id.
                achievementEditAdapter2.setDeptmentListener(new FieldListAdapter.DeptmentListener() {
                    @Override
                    public void clickDeptment(Long deptId) {
                        achievementEditAdapter3.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
                        achievementEditAdapter4.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
                        showLoadingDialog();
                        getThirdLevelData(deptId);
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(achievementEditAdapter2);
                break;
            case 3:
                achievementEditAdapter3 = new FieldListAdapter(this, level);
                // Clicking a district empties level 4 and reloads it. deptId is not passed on,
                // because getFiledData reads the district from adapter 3's selection.
                achievementEditAdapter3.setDeptmentListener(new FieldListAdapter.DeptmentListener() {
                    @Override
                    public void clickDeptment(Long deptId) {
                        achievementEditAdapter4.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
                        getFiledData();
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(achievementEditAdapter3);
                break;
            case 4:
                achievementEditAdapter4 = new FieldListAdapter(this, level);
                achievementEditAdapter4.setDeptmentListener(new FieldListAdapter.DeptmentListener() {
                    @Override
                    public void clickDeptment(Long deptId) {
                        // Reads the current selection of every level. Levels 1 to 3 must each have
                        // a selected row when a level-4 row is clicked.
                        BeautyInMelnoNoDataArrayResponse firstDepmentDetailsEntity = achievementEditAdapter1.getBeSelectedBeautyInMelnoNoDataArrayResponse();
                        BeautyInMelnoNoDataArrayResponse secondDepmentDetailsEntity = achievementEditAdapter2.getBeSelectedBeautyInMelnoNoDataArrayResponse();
                        BeautyInMelnoNoDataArrayResponse thirdDepmentDetailsEntity = achievementEditAdapter3.getBeSelectedBeautyInMelnoNoDataArrayResponse();
                        BeautyInMelnoNoDataArrayResponse fourDepmentDetailsEntity = achievementEditAdapter4.getBeSelectedBeautyInMelnoNoDataArrayResponse();
                        FieldInfoBean fieldInfoBean = new FieldInfoBean();
                        fieldInfoBean.proId = firstDepmentDetailsEntity.id;
                        // Codes and names are copied for levels 1 to 3. Level 4 contributes only
                        // its id and name, which are all its rows carry.
                        fieldInfoBean.proCode = firstDepmentDetailsEntity.areaCode;
                        fieldInfoBean.proName = firstDepmentDetailsEntity.name;
                        fieldInfoBean.cityId = secondDepmentDetailsEntity.id;
                        fieldInfoBean.cityCode = secondDepmentDetailsEntity.areaCode;
                        fieldInfoBean.cityName = secondDepmentDetailsEntity.name;
                        fieldInfoBean.districtId = thirdDepmentDetailsEntity.id;
                        fieldInfoBean.districtCode = thirdDepmentDetailsEntity.areaCode;
                        fieldInfoBean.districtName = thirdDepmentDetailsEntity.name;
                        fieldInfoBean.areaId = fourDepmentDetailsEntity.id;
                        fieldInfoBean.areaName = fourDepmentDetailsEntity.name;
                        // The bean is saved to the recent list before it is posted and the screen
                        // closes.
                        recentSearch(GsonUtils.newInstance().GsonToString(fieldInfoBean));
                        // The receiver of FIELD_DATA gets the full four-level choice.
                        EventBus.getDefault().post(new EventBusEntity("FIELD_DATA", fieldInfoBean));
                        finish();
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(achievementEditAdapter4);
        }
    }

    /**
     * 自动选中
     */
    private void autoSelect() {
        // Does nothing without a level-1 target. This includes the case after level-2 data has
        // arrived, which resets firstDepId.
        if (firstDepId != null) {
            // index counts rows until the match. If no row matches, it ends equal to size, so no
            // row is scrolled to or selected.
            int index = 0;
            List<BeautyInMelnoNoDataArrayResponse> beautyInMelnoNoDataArrayResponses = achievementEditAdapter1.getDepartmentEntities();
            int size = beautyInMelnoNoDataArrayResponses.size();
            for (BeautyInMelnoNoDataArrayResponse beautyInMelnoNoDataArrayResponse : beautyInMelnoNoDataArrayResponses) {
                if (firstDepId.longValue() == beautyInMelnoNoDataArrayResponse.id.longValue()) {
                    RecyclerView.LayoutManager layoutManager = recyclerView1.getLayoutManager();
                    MoveToPosition(recyclerView1, (LinearLayoutManager) layoutManager, index);
                    break;
                }
                index++;
            }
            // Exactly one row is flagged, and all others are cleared. For example, with ids 5, 7
            // and 9 and a target of 7, index is 1, so only the second row is marked.
            for (int i = 0; i < size; i++) {
                if (i == index) {
                    beautyInMelnoNoDataArrayResponses.get(i).isSelected = true;
                } else {
                    beautyInMelnoNoDataArrayResponses.get(i).isSelected = false;
                }
            }
            achievementEditAdapter1.notifyDataSetChanged();
            // Requests level 2 with the target id itself, not the id read back from the adapter.
            getSecondLevelData(firstDepId);
        }
    }



    /**
     * Smooth-scrolls the list to row n through the given layout manager.
     */
    public void MoveToPosition(RecyclerView mRecyclerView,LinearLayoutManager mLinearLayoutManager, int n) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(this) {
            // 滚动后目标条目对齐到列表顶部
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START places the target row at the top edge of the list, not just
                // anywhere in view.
                return SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(n);
        mLinearLayoutManager.startSmoothScroll(smoothScroller);
    }


    /**
     * 设置列表数据，滚动到与选中值匹配的条目并将其设为选中
     */
    private  void justMoveSelected(int currentSchoolPosition, String selectedStr,
                                           RecyclerView currentRecyleView, List<BeautyInMelnoNoDataArrayResponse> dataArrayResponses,
                                           FieldListAdapter fieldListAdapter) {
        // n becomes the index of the row being tested. It stays -1 only for an empty list, and
        // then no flags are touched.
        int n = -1;
        int size = dataArrayResponses.size();
        // The rows are handed to the adapter first, so the selection flags set below apply to the
        // rows it shows.
        fieldListAdapter.setDepartmentEntities(dataArrayResponses);
        for (BeautyInMelnoNoDataArrayResponse beautyInMelnoNoDataArrayResponse : dataArrayResponses) {
            n++;
            // Levels 1 to 3 are matched by areaCode against the stored code.
            if (currentSchoolPosition < 4) {
                if (beautyInMelnoNoDataArrayResponse.areaCode.equals(selectedStr)) {
                    MoveToPosition(currentRecyleView, (LinearLayoutManager) currentRecyleView.getLayoutManager(), n);
                    break;
                }
            } else {
                // Level 4 is matched by id. selectedStr is parsed with Long.parseLong, which
                // throws NumberFormatException on text that is not a number.
                if (Long.parseLong(selectedStr) == beautyInMelnoNoDataArrayResponse.id.longValue()) {
                    MoveToPosition(currentRecyleView, (LinearLayoutManager) currentRecyleView.getLayoutManager(), n);
                    break;
                }
            }

        }
        if (n != -1) {
            for (int i = 0; i < size; i++) {
                // Marks row n as selected and clears every other row. For example, with a match at
                // n = 2 in four rows, only the third is flagged.
                if (i == n) {
                    dataArrayResponses.get(i).isSelected = true;
                } else {
                    dataArrayResponses.get(i).isSelected = false;
                }
            }
            // Redraws the list so the new flags are shown.
            fieldListAdapter.notifyDataSetChanged();
        }
    }




    /**
     * The clock-in point callbacks here have empty bodies; only the department callbacks further
     * down do any work.
     */
    @Override
    public void allClockInPointsSuccess(PointsResponse pointsResponse) {

    }

    @Override
    public void allClockInPointsFailure(NetError netError) {

    }

    @Override
    public void matchClockInPointsSuccess(PointsResponse pointsResponse) {

    }

    @Override
    public void matchClockInPointsFailure(NetError netError) {

    }

    @Override
    public void isViewCollectSuccess(ObjectDataStringResponse objectDataStringResponse) {

    }

    @Override
    public void isViewCollectFailure(String errorMsg) {

    }

    @Override
    public void getFirstLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getFirstLevelDepFailure(String errorMsg) {
        // A level-1 department failure empties only level 1.
        dismissLoadingDialog();
        achievementEditAdapter1.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getSecondLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getSecondLevelDepFailure(String errorMsg) {
        dismissLoadingDialog();
        // A level-2 department failure empties levels 2 and 3. Level 4 is left as it is.
        achievementEditAdapter2.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
        achievementEditAdapter3.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void getThirdLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getThirdLevelDepFailure(String errorMsg) {
        dismissLoadingDialog();
        // A level-3 department failure empties level 3.
        achievementEditAdapter3.setDepartmentEntities(new ArrayList<BeautyInMelnoNoDataArrayResponse>());
        ToastAlert.showShort(errorMsg);
    }

    /**
     * The level-4 department callbacks have empty bodies.
     */
    @Override
    public void getFourLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getFourLevelDepFailure(String errorMsg) {

    }

    @Override
    public void searchDeptmentSuccess(DeptmentResponse deptmentResponse) {
        // Only closes the loading dialog; the search result is not shown here.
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
        // Copies the three department ids from the reply's data and starts autoSelect, which uses
        // only firstDepId.
        if (deptmentDetailResponse != null) {
            DeptmentDetailResponse dataBean = deptmentDetailResponse.data;
            secondDepId = dataBean.secondDepId;
            ThirdDepId = dataBean.ThirdDepId;
            firstDepId = dataBean.firstDepId;
            autoSelect();
        }
    }

    @Override
    public void searchDeptmentDetailsFailure(String errorMsg) {
        // On failure no ids change and no auto-selection runs.
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    /**
     * The remaining callbacks, for the MAC list and for clock-in and point add, edit and delete,
     * have empty bodies in this screen.
     */
    @Override
    public void getMacListSuccess(PointsResponse pointsResponse) {

    }

    @Override
    public void getMacListFailure(String errorMsg) {

    }

    @Override
    public void clockInSuccess(ObjectDataStringResponse objectDataStringResponse) {

    }

    @Override
    public void clockInFailure(NetError netException) {

    }

    @Override
    public void addClockInPointSuccess(ObjectDataStringResponse objectDataStringResponse) {

    }

    @Override
    public void addClockInPointFailure(String errorMsg) {

    }

    @Override
    public void editClockInPointsSuccess(ObjectDataStringResponse objectDataStringResponse) {

    }

    @Override
    public void editClockInPointsFailure(String errorMsg) {

    }

    @Override
    public void delClockInPointsSuccess(ObjectDataStringResponse objectDataStringResponse) {

    }

    @Override
    public void delClockInPointsFailure(String errorMsg) {

    }
}
