/*
 * Shows the current user's visit objects as a list grouped by the uppercase first letter of each
 * name's pinyin. A side letter bar jumps between groups, and a search entry opens the search
 * screen. getVisitObjectList asks the presenter for the user's objects. The success callback turns
 * the responses into entities, groups them in sortAndClassData, sizes the side bar and passes the
 * grouped map to VisitObjectListAdapter. Scrolling and side bar touches keep the side bar index
 * and the green highlight on letter rows in step. Tapping a row posts the chosen id and name over
 * EventBus and closes the screen; a delete goes through the presenter and then reloads the list.
 */
package com.melnono.oa.ui.home.work.checkin.visitObjectList;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.imselectfriend.itemviewholder.IMSelectFriendLetterViewholder;
import com.melnono.oa.ui.home.work.checkin.Entity.VisitObjectEntity;
import com.melnono.oa.ui.home.work.checkin.addObject.AddObjectCheckInActivity;
import com.melnono.oa.ui.home.work.checkin.request.VisitObjApply;
import com.melnono.oa.ui.home.work.checkin.response.VisitObjResponse;
import com.melnono.oa.ui.home.work.checkin.visitObjectSearch.SearchVisitObjectActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.rongcloudwidget.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view: results come back through getlistVisObjSuccess/Failure and
 * deleteVisObjSuccess/Failure.
 */
public class VisitObjectListActivity extends BaseActivity<INewsContactContract.View, VisitObjectSearchPresenter> implements INewsContactContract.View {

    private VisitObjectViewholder visitObjectViewholder;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Distinct uppercase initials in alphabetical order; index i here is the index passed to
     * mSideBar.setDataIndex, so the two must stay in the same order.
     */
    private List<String> letterList = new ArrayList<>();
    /**
     * Initial mapped to its entities, in the order of the sorted data; replaced as a whole on each
     * load and handed to the adapter.
     */
    private LinkedHashMap<String, List<VisitObjectEntity>> visitObjectEntityMap = new LinkedHashMap<>();
    private VisitObjectListAdapter visitObjectListAdapter;
    private List<VisitObjectEntity> visitObjectEntityList;
    private VisitObjectSearchPresenter visitObjectSearchPresenter;
    private HeadTitleBuilder headTitleBuilder;
    /**
     * Visit object id from the launching intent, or -1 when the extra is absent; the adapter
     * forwards it to the edit screen, and deleteVisObjSuccess compares it with deleteId.
     */
    private Long visitObjectId;
    /**
     * Id of the latest delete request, kept so deleteVisObjSuccess can tell whether that object
     * was deleted.
     */
    private Long deleteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initControl reads visitObjectViewholder and visitObjectSearchPresenter, which are
        // assigned only in initViewBean and initPresenter, so those must have run before this
        // call.
        initControl();
    }

    private void initControl() {
        visitObjectId = getIntent().getLongExtra("visitObjectId",-1L);
        // The side bar and the empty view stay hidden until a load result decides which one to
        // show.
        visitObjectViewholder.mSideBar.setVisibility(View.GONE);
        visitObjectViewholder.emptyRl.setVisibility(View.GONE);

        visitObjectViewholder.mSideBar.setTextView(visitObjectViewholder.disDialog);

        visitObjectViewholder.searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This field is set by sortAndClassData with a non-empty list and cleared when an
                // empty list arrives, so search does nothing until a non-empty load.
                if(visitObjectEntityList!=null){
                    Intent intent = new Intent(VisitObjectListActivity.this, SearchVisitObjectActivity.class);
                    intent.putExtra("lists",(Serializable)visitObjectEntityList);
                    intent.putExtra("title","拜访对象");
                    startActivity(intent);
                }
            }
        });

        /**
         * 滑动过程中的字母选择
         */
        visitObjectViewholder.mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                updateAdapterLetterUi(s);
                // The letter's adapter position comes from the adapter's letter-to-position map;
                // an offset of 0 puts that letter row at the top of the list.
                linearLayoutManager.scrollToPositionWithOffset(visitObjectListAdapter.getKeyPostitionHashMapValue().get(s), 0);
            }
        });

        // Passes the activity as the second context because the adapter casts it to
        // AppCompatActivity to show the delete confirmation dialog.
        visitObjectListAdapter = new VisitObjectListAdapter(mContext,VisitObjectListActivity.this);
        visitObjectListAdapter.setVisitObjectId(visitObjectId);
        linearLayoutManager = new LinearLayoutManager(mContext);
        visitObjectViewholder.recyclerView.setLayoutManager(linearLayoutManager);
        visitObjectViewholder.recyclerView.setAdapter(visitObjectListAdapter);

        visitObjectListAdapter.setDeleteDataListener(new VisitObjectListAdapter.DeleteDataListener() {
            @Override
            public void deleteData(long id) {
                showLoadingDialog();
                VisitObjApply visitObjApply = new VisitObjApply();
                visitObjApply.id = id;
                // Stored before the request so the success callback can compare it with
                // visitObjectId.
                deleteId = id;
                visitObjectSearchPresenter.deleteVisObj(visitObjApply);
            }

            @Override
            public void getData(long id,String name) {
                VisitObjApply visitObjApply = new VisitObjApply();
                visitObjApply.id = id;
                visitObjApply.name = name;
                // Sends the picked id and name to any EventBus subscriber for this tag, then
                // closes the list.
                EventBus.getDefault().post(new EventBusEntity("VISIT_OBJECT_GET_TO_PRE",visitObjApply));
                finish();
            }
        });

        // Sets the item count to 1, so only the head row is laid out until data arrives.
        visitObjectListAdapter.resetData();

        showLoadingDialog();
        getVisitObjectList();

        visitObjectViewholder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Exceptions are swallowed; for example, with no groups letterList.get(0) throws,
                // and the side bar and highlight stay as they are.
                try {
                    int headPostiotn = ((LinearLayoutManager) visitObjectViewholder.recyclerView.getLayoutManager())
                            .findFirstVisibleItemPosition();
                    // The first visible row is mapped to its group letter. "default" covers the
                    // head row and the single-group case, both of which select the first letter.
                    String head = visitObjectListAdapter.getWhichPosition(headPostiotn);
                    if (!TextUtils.isEmpty(head) && head.equals("default")) {
                        visitObjectViewholder.mSideBar.setDataIndex(0);
                        updateAdapterLetterUi(letterList.get(0));
                    } else if (!TextUtils.isEmpty(head)) {
                        // Finds the index of the group letter in letterList so the side bar index
                        // matches the alphabetical position.
                        for (int i = 0; i < letterList.size(); i++) {
                            String classfyHead = letterList.get(i);
                            if (!TextUtils.isEmpty(classfyHead)) {
                                if (classfyHead.equals(head)) {
                                    visitObjectViewholder.mSideBar.setDataIndex(i);
                                    updateAdapterLetterUi(letterList.get(i));
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        this.headTitleBuilder = headTitleBuilder;
        // The right "添加" button opens the add screen; the list reloads only when handleEventBus
        // receives an add or update event.
        headTitleBuilder.setLeftText("返回")
                .setMidtText("拜访对象")
                .setRightText("添加")
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(VisitObjectListActivity.this, AddObjectCheckInActivity.class);
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取拜访对象列表
     */
    private void getVisitObjectList() {
        VisitObjApply visitObjApply = new VisitObjApply();
        // The request carries only the logged-in user's id as staffId.
        visitObjApply.staffId = BeanManager.getInstance().getUserInfo().userId;
        visitObjectSearchPresenter.getlistVisObj(visitObjApply);
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // Add and update events reload the list from the server; "VISIT_OBJECT_GET" just closes
        // this screen.
        String eventTag = eventBusEntity.getTypeStr();
        switch (eventTag){
            case "ADD_VISIT_OBJECT_GET_TO_PRE":
                getVisitObjectList();
                break;
            case "UPDATE_VISIT_OBJ_LIST":
                getVisitObjectList();
                break;
            case "VISIT_OBJECT_GET":
                finish();
                break;
        }
    }

    @Override
    protected VisitObjectSearchPresenter initPresenter() {
        // Keeps its own reference to the presenter, because the load and delete calls here go
        // through this field.
        visitObjectSearchPresenter = new VisitObjectSearchPresenter(VisitObjectListActivity.this);
        return visitObjectSearchPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View mRootView) {
        // Keeps the typed holder so that initControl and the callbacks can reach the side bar,
        // list and status views.
        visitObjectViewholder = new VisitObjectViewholder(mRootView);
        return visitObjectViewholder;
    }

    /**
     * 排序并按拼音首字母分组
     *
     * @param data 拜访对象列表
     */
    private void sortAndClassData(List<VisitObjectEntity> data) {
        // Returns before changing any field, so a call with an empty list keeps the previous
        // groups and letters.
        if (null == data || data.size() == 0) {
            return;
        }
        // Sorting first makes the LinkedHashMap receive groups in sorted order and keeps each
        // group's members sorted.
        Collections.sort(data, IVisitPinyinComparator.getInstance());//需要让list有序
        visitObjectEntityList = data;
        LinkedHashMap<String, List<VisitObjectEntity>> maps = new LinkedHashMap<>();
        letterList = new ArrayList<String>();
        List<VisitObjectEntity> values = null;
        try {
            //筛选字母数据，生成以某个字母开头的人员列表
            for (VisitObjectEntity contactFriendBean : data) {
                // An entity with an empty pinyinName stays in visitObjectEntityList, so search can
                // still find it, but it joins no group and shows no row.
                if (!TextUtils.isEmpty(contactFriendBean.pinyinName)) {
                    // The key is the uppercased first pinyin character. If the sorted values are
                    // li, lin, zhang, letterList becomes [L, Z], and maps holds L with 2 entities
                    // and Z with 1.
                    if (letterList.contains(String.valueOf(contactFriendBean.pinyinName.charAt(0)).toUpperCase())) {
                        values = maps.get(String.valueOf(contactFriendBean.pinyinName.charAt(0)).toUpperCase());
                        if (null == values) {
                            values = new ArrayList<>();
                        }
                        values.add(contactFriendBean);
                        maps.put(String.valueOf(contactFriendBean.pinyinName.charAt(0)).toUpperCase(), values);
                    } else {
                        values = new ArrayList<>();
                        values.add(contactFriendBean);

                        maps.put(String.valueOf(contactFriendBean.pinyinName.charAt(0)).toUpperCase(), values);
                    }
                    if (!letterList.contains(String.valueOf(contactFriendBean.pinyinName.charAt(0)).toUpperCase())) {
                        letterList.add(String.valueOf(contactFriendBean.pinyinName.charAt(0)).toUpperCase());
                    }
                }
            }
        } catch (Exception E) {
            E.printStackTrace();
        }

        // Orders the initials alphabetically, independent of the comparator used on the entities.
        Collections.sort(letterList);
        visitObjectEntityMap = maps;
    }

    /**
     * Paints every letter row bound so far gray, then paints the row for v green; rows not yet
     * bound are not in the adapter's map and are left alone.
     */
    public void updateAdapterLetterUi(String v) {
        if (TextUtils.isEmpty(v)) {
            return;
        }
        for (Map.Entry entry : visitObjectListAdapter.getImSelectFriendLetterViewholderHashMap().entrySet()) {
            if (entry != null) {
                if (entry.getValue() != null) {
                    if (((IMSelectFriendLetterViewholder) entry.getValue()).letterTv != null) {
                        ((IMSelectFriendLetterViewholder) entry.getValue()).letterTv.setTextColor(Color.parseColor("#FF999999"));
                    }
                }
            }

        }
        IMSelectFriendLetterViewholder iMSelectFriendLetterViewholder = visitObjectListAdapter.getImSelectFriendLetterViewholderHashMap().get(v);
        if (iMSelectFriendLetterViewholder != null) {
            iMSelectFriendLetterViewholder.letterTv.setTextColor(Color.parseColor("#00C792"));
        }
    }

    @Override
    public void getlistVisObjSuccess(List<VisitObjResponse> visitObjResponses) {
        visitObjectViewholder.netErrorFragment.setVisibility(View.GONE);
        dismissLoadingDialog();
        visitObjectViewholder.mSideBar.setVisibility(View.GONE);
        // A null or empty response goes to the else branch, which clears the screen instead of
        // keeping the old list.
        if (visitObjResponses != null && visitObjResponses.size() > 0) {
            visitObjectEntityMap = new LinkedHashMap<>();
            List<VisitObjectEntity> visitObjectEntityList = new ArrayList<>();
            for (VisitObjResponse visitObjResponse : visitObjResponses) {
                VisitObjectEntity visitObjectEntity = new VisitObjectEntity();
                visitObjectEntity.companyName = visitObjResponse.comOrOrg;
                visitObjectEntity.phoneNumber = visitObjResponse.mobile;
                visitObjectEntity.name = visitObjResponse.name;
                visitObjectEntity.id = visitObjResponse.id;
                // Only the first character of the name is converted; the grouping uses just the
                // first character of that result.
                visitObjectEntity.pinyinName = Pinyin.toPinyin(visitObjectEntity.name.charAt(0));
                visitObjectEntityList.add(visitObjectEntity);
            }
            sortAndClassData(visitObjectEntityList);
            visitObjectViewholder.mSideBar.setVisibility(View.VISIBLE);
            // Selects the first letter; the scroll listener moves the selection later.
            visitObjectViewholder.mSideBar.setDataIndex(0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) visitObjectViewholder.mSideBar.getLayoutParams();
            // The bar is given 15 dp per letter, so 4 letters give a height of 60 dp converted to
            // pixels.
            layoutParams.height = DensityUtil.dip2px(mContext, letterList.size() * 15);
            visitObjectViewholder.mSideBar.setLayoutParams(layoutParams);
            visitObjectViewholder.mSideBar.setLetterArray(letterList);
            visitObjectListAdapter.setData(visitObjectEntityMap);
            // The letter holder map is filled only in onBindViewHolder, so right after setData it
            // may not hold the first letter yet; the 100 ms delay leaves time for binding, and if
            // the holder is still missing nothing is painted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        IMSelectFriendLetterViewholder iMSelectFriendLetterViewholder =
                                visitObjectListAdapter.getImSelectFriendLetterViewholderHashMap().get(letterList.get(0));
                        if (iMSelectFriendLetterViewholder != null) {
                            iMSelectFriendLetterViewholder.letterTv.setTextColor(Color.parseColor("#00C792"));
                        }
                    } catch (Exception e) {

                    }
                }
            }, 100);
            visitObjectViewholder.emptyRl.setVisibility(View.GONE);
        } else {
            visitObjectViewholder.emptyRl.setVisibility(View.VISIBLE);
            visitObjectViewholder.mSideBar.setVisibility(View.GONE);
            // The previous list, letters and search data are dropped. resetData then drops the
            // count to 1, so only the head row shows.
            visitObjectEntityList = null;
            letterList = new ArrayList<>();
            visitObjectEntityMap = new LinkedHashMap<>();
            visitObjectListAdapter.setData(visitObjectEntityMap);
            visitObjectListAdapter.resetData();
        }
    }

    @Override
    public void getlistVisObjFailure(String msg) {
        // Only a message containing "网络未连接" shows the network error panel with a retry button;
        // every failure hides the side bar and shows the message as a toast.
        if(msg.contains("网络未连接")){
            visitObjectViewholder.netErrorFragment.setVisibility(View.VISIBLE);
            visitObjectViewholder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getVisitObjectList();
                }
            });
        }
        visitObjectViewholder.mSideBar.setVisibility(View.GONE);
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    @Override
    public void deleteVisObjSuccess(VisitObjResponse visitObjResponses) {
        // Reloads the list from the server instead of removing the row locally.
        getVisitObjectList();
        // Compares by long value. When the deleted object is the one passed in as visitObjectId,
        // an event tells subscribers that this object is gone.
        if(deleteId!=null && visitObjectId!=null && deleteId.longValue()==visitObjectId.longValue()){
            EventBus.getDefault().post(new EventBusEntity("DELETE_VISIT_OBJECT_GET_TO_PRE",null));
        }
        dismissLoadingDialog();
    }

    @Override
    public void deleteVisObjFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_visit_object_list;
    }
}
