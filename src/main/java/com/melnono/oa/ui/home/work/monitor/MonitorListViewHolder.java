/*
 * Drives the top filter bar and result grid of a monitor list screen: three drop-down panels
 * filter by area, by course category and by place, and a two-column RecyclerView shows the
 * results. mChooseType records which panel is open (1 area, 2 course, 3 place, -1 none), and
 * popShowOrDismiss opens or closes the matching panel. A header tap goes through itemArea,
 * itemClass or itemPlace, which store the caller's callback before toggling, so a selection can
 * only be reported after that tap. The category trees must be loaded through saveData and
 * rvShowData_place before a panel first opens. Selections cascade through up to four RecyclerView
 * columns, and the chosen path or id goes back through the stored callback.
 */
package com.melnono.oa.ui.home.work.monitor;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.IMonitorCategoryEntity;
import com.melnono.oa.manage.entity.entity.IMonitorDictionaryEntity;
import com.melnono.oa.manage.entity.entity.IMonitorListEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.item.MonitorListItem;
import com.melnono.oa.ui.home.work.monitor.item.PopWindowItem;
import com.melnono.oa.ui.home.work.monitor.item.PopWindowPlaceItem;
import com.melnono.oa.ui.home.work.monitor.detail.placedetail.PlaceDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * function:监控列表XX
 */

public class MonitorListViewHolder extends BaseViewHolder {
    /**
     * Used for resources, layout managers and adapters, and cast to Activity when a grid item
     * opens the detail screen, so the holder must be built with an Activity context.
     */
    private Context mContext;

    //地区分类信息
    private List<IMonitorCategoryEntity> monitor_data = new ArrayList<>();
    //课程分类信息
    private List<IMonitorCategoryEntity> course_data = new ArrayList<>();
    //上课地点信息
    private List<IMonitorDictionaryEntity> dictionary_data = new ArrayList<>();
    //列表信息
    private List<IMonitorListEntity.DataBean> mData = new ArrayList<>();

    //日历图标
    ImageView ivCalendar;
    //地图图标
    ImageView ivMap;
    LinearLayout llInput;
    TextView tv_show;

    //区域
    RelativeLayout mrlAreas;
    //场地
    RelativeLayout mrlPlace;
    //区域文字
    TextView mtvAreas;
    //场地文字
    TextView mtvPlace;

    //刷新加载
    SmartRefreshLayout mrlRefresh;
    //列表
    RecyclerView mrvDatalist;
    //列表适配器
    private MonitorListItem monitorListItem;

    //区域
    ImageView ivReturn;
    LinearLayout llPop;
    LinearLayout llArea;
    //区域分类
    RecyclerView rvFirstLevel;
    RecyclerView rvSecondLevel;
    RecyclerView rvThirdLevel;
    RecyclerView rvFourLevel;
    private PopWindowItem firstItem;
    private PopWindowItem mSecondItem;
    private PopWindowItem mThirdItem;
    private PopWindowItem mFourItem;
    //课程分类
    RecyclerView rvFirstLevel_classroom;
    RecyclerView rvSecondLevel_classroom;
    RecyclerView rvThirdLevel_classroom;
    RecyclerView rvFourLevel_classroom;
    private PopWindowItem firstItem_classroom;
    private PopWindowItem mSecondItem_classroom;
    private PopWindowItem mThirdItem_classroom;
    private PopWindowItem mFourItem_classroom;

    LinearLayout llPop_classroom;
    LinearLayout llArea_classroom;
    LinearLayout llPop_place;
    LinearLayout llPlace;
    RecyclerView rvFirstLevel_place;
    private PopWindowPlaceItem mPopWindowPlaceItem;

    //判断pop状态
    private int mChooseType = -1;//如果是-1，无选择

    //空布局
    RelativeLayout approval_empty_layout_rl;

    /**
     * Arrow icons for the three headers, reloaded as gray (idle) or blue (active) on each toggle;
     * bounds must be set before setCompoundDrawables, or the icon does not show.
     */
    Drawable nav_up_area;
    Drawable nav_up_class;
    Drawable nav_up_place;

    //定义一个接口.选择区域
    private areaCallBack mAreaCallBack;
    /**
     * The id and type arguments are empty strings when a first-level node or an "all" entry is
     * chosen; only deeper concrete nodes send their id and type.
     */
    public interface areaCallBack {
        void onClickItemArea(String id_path, String id, String type);
    }
    //定义一个接口.选择课程
    private classroomCallBack mClassroomCallBack;
    /**
     * Receives an id_path string, or an empty string when the first "all" row of the top column is
     * chosen.
     */
    public interface classroomCallBack {
        void onClickItemClassroom(String id_path);
    }
    //定义一个接口.选择场地
    private placeListThirdCallBack mPlaceListThirdCallBack;
    /**
     * Receives the place id as a string, or an empty string for the "all places" row.
     */
    public interface placeListThirdCallBack {
        void onClickItemPlace(String place);
    }

    /**
     * Binds every view at construction, so all the methods below can use the view fields without
     * null checks.
     */
    protected MonitorListViewHolder(View itemView, Context mContext) {
        super(itemView);
        this.mContext = mContext;
        initView();
    }

    private void initView() {
        ivCalendar = $$(R.id.iv_monitor_main_calendar);
        ivMap = $$(R.id.iv_monitor_main_map);
        llInput = $$(R.id.ll_monitor_main_input);
        tv_show = $$(R.id.tv_show);

        mrlAreas = $$(R.id.rl_areas);
        mrlPlace = $$(R.id.rl_place);
        mtvAreas = $$(R.id.tv_areas);
        mtvPlace = $$(R.id.tv_place);

        mrlRefresh = $$(R.id.rl_refresh);
        mrvDatalist = $$(R.id.rv_datalist);

        ivReturn = $$(R.id.iv_return);
        llPop = $$(R.id.ll_pop);
        llArea = $$(R.id.ll_area);
        rvFirstLevel = $$(R.id.rv_first_level);
        rvSecondLevel = $$(R.id.rv_second_level);
        rvThirdLevel = $$(R.id.rv_third_level);
        rvFourLevel = $$(R.id.rv_four_level);

        rvFirstLevel_classroom = $$(R.id.rv_first_level_classroom);
        rvSecondLevel_classroom = $$(R.id.rv_second_level_classroom);
        rvThirdLevel_classroom = $$(R.id.rv_third_level_classroom);
        rvFourLevel_classroom = $$(R.id.rv_four_level_classroom);
        llPop_classroom = $$(R.id.ll_pop_classroom);
        llArea_classroom = $$(R.id.ll_area_classroom);

        llPop_place = $$(R.id.ll_pop_place);
        llPlace = $$(R.id.ll_place);
        rvFirstLevel_place = $$(R.id.rv_first_level_place);

        approval_empty_layout_rl = $$(R.id.approval_empty_layout_rl);
    }

    /**
     * Tapping the area header twice toggles it: with mChooseType already 1, popShowOrDismiss finds
     * llPop visible and closes it; otherwise the header turns blue, mChooseType becomes 1 and the
     * panel opens, hiding the other two.
     */
    void itemArea(areaCallBack mAreaCallBack) {
        this.mAreaCallBack = mAreaCallBack;
        if (mChooseType==1){
            mtvAreas.setTextColor(mContext.getResources().getColor(R.color.black_translates_FF3D3E43));
            nav_up_area = mContext.getResources().getDrawable(R.drawable.down_gray);
            nav_up_area.setBounds(0, 0, nav_up_area.getMinimumWidth(), nav_up_area.getMinimumHeight());
            mtvAreas.setCompoundDrawables(null, null, nav_up_area, null);
            popShowOrDismiss();
        }else {
            mtvAreas.setTextColor(mContext.getResources().getColor(R.color.blue_FF4A88FB));
            nav_up_area = mContext.getResources().getDrawable(R.drawable.down_blue);
            nav_up_area.setBounds(0, 0, nav_up_area.getMinimumWidth(), nav_up_area.getMinimumHeight());
            mtvAreas.setCompoundDrawables(null, null, nav_up_area, null);
            mChooseType=1;
            popShowOrDismiss();
        }

        // Runs on both branches, so after switching from the place panel to the area panel the
        // place header returns to gray even though popShowOrDismiss only hid its panel.
        mtvPlace.setTextColor(mContext.getResources().getColor(R.color.black_translates_FF3D3E43));
        nav_up_class = mContext.getResources().getDrawable(R.drawable.down_gray);
        nav_up_class.setBounds(0, 0, nav_up_class.getMinimumWidth(), nav_up_class.getMinimumHeight());
        nav_up_place = mContext.getResources().getDrawable(R.drawable.down_gray);
        nav_up_place.setBounds(0, 0, nav_up_place.getMinimumWidth(), nav_up_place.getMinimumHeight());
        mtvPlace.setCompoundDrawables(null, null, nav_up_place, null);
    }

    /**
     * Only the nav_up_class drawable changes here; unlike the area and place headers, no text
     * colour or compound drawable is applied for the course header in this method.
     */
    void itemClass(classroomCallBack mClassroomCallBack) {
        this.mClassroomCallBack = mClassroomCallBack;

        if (mChooseType==2) {
            nav_up_class = mContext.getResources().getDrawable(R.drawable.down_gray);
            nav_up_class.setBounds(0, 0, nav_up_class.getMinimumWidth(), nav_up_class.getMinimumHeight());
            popShowOrDismiss();
        }else {
            nav_up_class = mContext.getResources().getDrawable(R.drawable.down_blue);
            nav_up_class.setBounds(0, 0, nav_up_class.getMinimumWidth(), nav_up_class.getMinimumHeight());
            mChooseType = 2;
            popShowOrDismiss();
        }

        mtvAreas.setTextColor(mContext.getResources().getColor(R.color.black_translates_FF3D3E43));
        mtvPlace.setTextColor(mContext.getResources().getColor(R.color.black_translates_FF3D3E43));
        nav_up_area = mContext.getResources().getDrawable(R.drawable.down_gray);
        nav_up_area.setBounds(0, 0, nav_up_area.getMinimumWidth(), nav_up_area.getMinimumHeight());
        mtvAreas.setCompoundDrawables(null, null, nav_up_area, null);
        nav_up_place = mContext.getResources().getDrawable(R.drawable.down_gray);
        nav_up_place.setBounds(0, 0, nav_up_place.getMinimumWidth(), nav_up_place.getMinimumHeight());
        mtvPlace.setCompoundDrawables(null, null, nav_up_place, null);
    }

    /**
     * Same toggle as itemArea, using mChooseType 3 and llPop_place, then it grays the area header.
     */
    void itemPlace(placeListThirdCallBack mPlaceListThirdCallBack) {
        this.mPlaceListThirdCallBack = mPlaceListThirdCallBack;
        if (mChooseType==3){
            mtvPlace.setTextColor(mContext.getResources().getColor(R.color.black_translates_FF3D3E43));
            nav_up_place = mContext.getResources().getDrawable(R.drawable.down_gray);
            nav_up_place.setBounds(0, 0, nav_up_place.getMinimumWidth(), nav_up_place.getMinimumHeight());
            mtvPlace.setCompoundDrawables(null, null, nav_up_place, null);
            popShowOrDismiss();
        }else {
            mtvPlace.setTextColor(mContext.getResources().getColor(R.color.blue_FF4A88FB));
            nav_up_place = mContext.getResources().getDrawable(R.drawable.down_blue);
            nav_up_place.setBounds(0, 0, nav_up_place.getMinimumWidth(), nav_up_place.getMinimumHeight());
            mtvPlace.setCompoundDrawables(null, null, nav_up_place, null);
            mChooseType=3;
            popShowOrDismiss();
        }

        mtvAreas.setTextColor(mContext.getResources().getColor(R.color.black_translates_FF3D3E43));
        nav_up_area = mContext.getResources().getDrawable(R.drawable.down_gray);
        nav_up_area.setBounds(0, 0, nav_up_area.getMinimumWidth(), nav_up_area.getMinimumHeight());
        mtvAreas.setCompoundDrawables(null, null, nav_up_area, null);
        nav_up_class = mContext.getResources().getDrawable(R.drawable.down_gray);
        nav_up_class.setBounds(0, 0, nav_up_class.getMinimumWidth(), nav_up_class.getMinimumHeight());
    }

    /**
     * Restores the idle look of the headers; popShowOrDismiss calls it whenever it closes a panel.
     */
    void itemrecovery() {
        mtvAreas.setTextColor(mContext.getResources().getColor(R.color.black_translates_FF3D3E43));
        nav_up_area = mContext.getResources().getDrawable(R.drawable.down_gray);
        nav_up_area.setBounds(0, 0, nav_up_area.getMinimumWidth(), nav_up_area.getMinimumHeight());
        mtvAreas.setCompoundDrawables(null, null, nav_up_area, null);
        nav_up_class = mContext.getResources().getDrawable(R.drawable.down_gray);
        nav_up_class.setBounds(0, 0, nav_up_class.getMinimumWidth(), nav_up_class.getMinimumHeight());

        mtvPlace.setTextColor(mContext.getResources().getColor(R.color.black_translates_FF3D3E43));
        nav_up_place = mContext.getResources().getDrawable(R.drawable.down_gray);
        nav_up_place.setBounds(0, 0, nav_up_place.getMinimumWidth(), nav_up_place.getMinimumHeight());
        mtvPlace.setCompoundDrawables(null, null, nav_up_place, null);
    }

    /**
     * Works on visibility, not on a stored open flag: for the current mChooseType, a GONE panel is
     * shown (the other two hidden and its first column filled) and a VISIBLE panel is hidden. With
     * mChooseType -1 nothing happens.
     */
    void popShowOrDismiss() {
        if (mChooseType == 1) {
            //地区筛选
            if (llPop.getVisibility() == View.GONE) {
                llPop.setVisibility(View.VISIBLE);
                llPop_classroom.setVisibility(View.GONE);
                llPop_place.setVisibility(View.GONE);
                // The first column is filled on every open, but its adapter is created only once
                // until clearAllLevelItemData resets it.
                rvFirstLevelData(mChooseType);

            } else if (llPop.getVisibility() == View.VISIBLE) {
                llPop.setVisibility(View.GONE);
                itemrecovery();
                // Closing always ends with no panel selected, so the next header tap counts as an
                // open.
                mChooseType = -1;
            }
        } else if (mChooseType == 2) {
            //课程筛选
            if (llPop_classroom.getVisibility() == View.GONE) {
                llPop_classroom.setVisibility(View.VISIBLE);
                llPop.setVisibility(View.GONE);
                llPop_place.setVisibility(View.GONE);
                rvFirstLevelData_classroom(mChooseType);
            } else if (llPop_classroom.getVisibility() == View.VISIBLE) {
                llPop_classroom.setVisibility(View.GONE);
                itemrecovery();
                mChooseType = -1;
            }
        } else if (mChooseType == 3) {
            //场地筛选
            if (llPop_place.getVisibility() == View.GONE) {
                llPop_place.setVisibility(View.VISIBLE);
                llPop.setVisibility(View.GONE);
                llPop_classroom.setVisibility(View.GONE);
                rvLevelData();

            } else if (llPop_place.getVisibility() == View.VISIBLE) {
                llPop_place.setVisibility(View.GONE);
                itemrecovery();
                mChooseType = -1;
            }
        }
    }

    /**
     * 列表数据
     */
    void monitorListData(IMonitorListEntity pData) {
        // A new GridLayoutManager with two columns and a new adapter are set on each call, so this
        // is the first-page or refresh path; later pages go through monitorListMoreData.
        mData = pData.data;
        mrvDatalist.setLayoutManager(new GridLayoutManager(mContext, 2));
        monitorListItem = new MonitorListItem(mContext);
        mrvDatalist.setAdapter(monitorListItem);
        monitorListItem.setmData(pData.data);
        // The callback gives a grid position v; the item at v in pData.data supplies the id passed
        // to PlaceDetailActivity. For example, v = 3 opens the fourth item's id as a string.
        monitorListItem.setmMonitorLisCallBack(v -> {
            PlaceDetailActivity.startAction((Activity) mContext,pData.data.get(v).id+"");
        });
        // Hides the empty placeholder that monitorListDataEmpty may have shown.
        approval_empty_layout_rl.setVisibility(View.GONE);
    }

    /**
     * 更多列表
     */
    void monitorListMoreData(IMonitorListEntity pData) {
        // A "more" page that arrives before any first page is dropped, because no adapter exists
        // to take it.
        if (monitorListItem==null){
            return;
        }
        mData.addAll(pData.data);
        monitorListItem.addmData(pData.data);
    }

    /**
     * 无数据
     */
    void monitorListDataEmpty() {
        // Clears any items still shown, then shows the empty layout over the list.
        if (monitorListItem!=null)monitorListItem.dataEmpty();
        approval_empty_layout_rl.setVisibility(View.VISIBLE);
    }

    /**
     * 地区筛选
     * rv筛选
     */
    void rvFirstLevelData(int mChooseType) {
        // Built once and fed monitor_data by reference; clearAllLevelItemData sets firstItem back
        // to null so that the next open rebuilds it.
        if (firstItem == null) {
            // 一级筛选
            rvFirstLevel.setLayoutManager(new LinearLayoutManager(mContext));
            firstItem = new PopWindowItem(1, mContext);
            rvFirstLevel.setAdapter(firstItem);
            firstItem.setFirstdata(monitor_data);
        }
        // The listener is set again on every open, so a top-level tap always routes to
        // rvSecondLevelData with the tapped position.
        if (firstItem != null) firstItem.setmPopitemListFirstCallBack(pPostion -> {
            rvSecondLevelData(pPostion);
        });
    }

    void rvSecondLevelData(int se) {
        // Lower columns are emptied first, so a new first-level choice never leaves columns from
        // an earlier branch on screen.
        if (mSecondItem != null) mSecondItem.clearData();
        if (mThirdItem != null) mThirdItem.clearData();
        if (mFourItem != null) mFourItem.clearData();
        // A node with children opens a fresh second column; a leaf is chosen at once.
        if (monitor_data.get(se).child != null && monitor_data.get(se).child.size() > 0) {
            // 二级筛选
            rvSecondLevel.setLayoutManager(new LinearLayoutManager(mContext));
            mSecondItem = new PopWindowItem(2, mContext);
            rvSecondLevel.setAdapter(mSecondItem);
            mSecondItem.setSeconddata(monitor_data.get(se).child);
        } else {
            // mChooseType is still 1 here, so this call closes the area panel and restores the
            // headers before the label and callback update.
            popShowOrDismiss();
            // An id of zero or less marks the "all areas" entry: the label shows the all-areas
            // string and the callback gets three empty strings.
            if (monitor_data.get(se).id <=0){
                mtvAreas.setText(mContext.getResources().getText(R.string.top_search_all_areas));
                if (mAreaCallBack!=null)mAreaCallBack.onClickItemArea("","","");
            }else {
                mtvAreas.setText(monitor_data.get(se).cat_name);
                if (mAreaCallBack!=null)mAreaCallBack.onClickItemArea(monitor_data.get(se).id_path,"","");
            }
        }
        // The second column's listener carries se along, so rvThirdLevelData knows the first-level
        // index without extra state.
        if (mSecondItem != null) mSecondItem.setmPopitemListSecendCallBack(new PopWindowItem.PopitemListSecendCallBack() {
            @Override
            public void onClickItemSecond(int pPostion) {
                rvThirdLevelData(se, pPostion);
            }
        });
    }

    void rvThirdLevelData(int se, int th) {
        if (mThirdItem != null) mThirdItem.clearData();
        if (mFourItem != null) mFourItem.clearData();
        // Same pattern one level down: children open a third column, a leaf reports itself and
        // closes the panel.
        if (monitor_data.get(se).child.get(th).child != null && monitor_data.get(se).child.get(th).child.size() > 0) {
            // 三级筛选
            rvThirdLevel.setLayoutManager(new LinearLayoutManager(mContext));
            mThirdItem = new PopWindowItem(3, mContext);
            rvThirdLevel.setAdapter(mThirdItem);
            mThirdItem.setThirddata(monitor_data.get(se).child.get(th).child);
        } else {
            // A second-level entry with id zero or less stands for all of its parent, so the
            // parent's name and id_path are reported instead.
            if (monitor_data.get(se).child.get(th).id <= 0) {
                mtvAreas.setText(monitor_data.get(se).cat_name);
                if (mAreaCallBack!=null)mAreaCallBack.onClickItemArea(monitor_data.get(se).id_path,"","");
            }else {
                mtvAreas.setText(monitor_data.get(se).child.get(th).cat_name);
                if (mAreaCallBack!=null)mAreaCallBack.onClickItemArea(monitor_data.get(se).child.get(th).id_path,monitor_data.get(se).child.get(th).id+"",monitor_data.get(se).child.get(th).type+"");
            }
            popShowOrDismiss();
        }
        if (mThirdItem != null) mThirdItem.setmPopitemListThirdCallBack(new PopWindowItem.PopitemListThirdCallBack() {
            @Override
            public void onClickItemThird(int pPostion) {
                // Position 0 of the third column means the whole second-level node th (only its
                // id_path is sent); any other position sends that child's id_path, id and type,
                // e.g. position 2 sends child 2 of node th.
                if (pPostion==0){
                    mtvAreas.setText(monitor_data.get(se).child.get(th).cat_name);
                    if (mAreaCallBack!=null)mAreaCallBack.onClickItemArea(monitor_data.get(se).child.get(th).id_path,"","");
                }else{
                    mtvAreas.setText(monitor_data.get(se).child.get(th).child.get(pPostion).cat_name);
                    if (mAreaCallBack!=null)mAreaCallBack.onClickItemArea( monitor_data.get(se).child.get(th).child.get(pPostion).id_path,monitor_data.get(se).child.get(th).child.get(pPostion).id+"",monitor_data.get(se).child.get(th).child.get(pPostion).type+"");
                }
                popShowOrDismiss();
            }
        });
    }

    /**
     * Same shape as the levels above; when the node at fo is a leaf, only an id of zero or less
     * reports anything (the second-level node th), and a positive id just closes the panel.
     */
    void rvFourLevelData(int se, int th, int fo) {
        if (mFourItem != null) mFourItem.clearData();
        if (monitor_data.get(se).child.get(th).child.get(fo).child != null && monitor_data.get(se).child.get(th).child.get(fo).child.size() > 0) {
            rvFourLevel.setLayoutManager(new LinearLayoutManager(mContext));
            mFourItem = new PopWindowItem(4, mContext);
            rvFourLevel.setAdapter(mFourItem);
            mFourItem.setFourthdata(monitor_data.get(se).child.get(th).child.get(fo).child);
        } else {
            if (monitor_data.get(se).child.get(th).child.get(fo).id <= 0) {
                mtvAreas.setText(monitor_data.get(se).child.get(th).cat_name);
                if (mAreaCallBack != null) {
                    mAreaCallBack.onClickItemArea(monitor_data.get(se).child.get(th).id_path, "",
                            "");
                }
            }
            popShowOrDismiss();
        }
    }

    //地区与课程分类
    void saveData(String aType, List<IMonitorCategoryEntity> data) {
        // The key picks the tree to replace, "class_type" for courses and "branch" for areas; any
        // other key is ignored. Clearing and refilling keeps the same list objects the adapters
        // were given.
        switch (aType) {
            case "class_type":
                //课程信息存储
                course_data.clear();
                course_data.addAll(data);
                break;
            case "branch":
                //地区信息存储
                monitor_data.clear();
                monitor_data.addAll(data);
                break;
        }
    }

    /**
     * 课程分类
     * rv筛选
     */
    void rvFirstLevelData_classroom(int mChooseType) {
        // Built once like the area column and given course_data; rebuilt only after
        // clearAllLevelItemData.
        if (firstItem_classroom == null) {
            // 一级筛选
            rvFirstLevel_classroom.setLayoutManager(new LinearLayoutManager(mContext));
            firstItem_classroom = new PopWindowItem(1, mContext);
            rvFirstLevel_classroom.setAdapter(firstItem_classroom);
            firstItem_classroom.setFirstdata(course_data);
        }
        if (firstItem_classroom != null) firstItem_classroom.setmPopitemListFirstCallBack(pPostion -> {
            rvSecondLevelData_classroom(pPostion);
        });
    }

    void rvSecondLevelData_classroom(int se) {
        if (mSecondItem_classroom != null) mSecondItem_classroom.clearData();
        if (mThirdItem_classroom != null) mThirdItem_classroom.clearData();
        if (mFourItem_classroom != null) mFourItem_classroom.clearData();
        // Same cascade as the area version, but every selection goes back through
        // mClassroomCallBack as a single id_path.
        if (course_data.get(se).child != null && course_data.get(se).child.size() > 0) {
            // 二级筛选
            rvSecondLevel_classroom.setLayoutManager(new LinearLayoutManager(mContext));
            mSecondItem_classroom = new PopWindowItem(2, mContext);
            rvSecondLevel_classroom.setAdapter(mSecondItem_classroom);
            mSecondItem_classroom.setSeconddata(course_data.get(se).child);
        } else {
            //无下级分类时直接选中
            if (se==0){
                if (mClassroomCallBack != null) {
                    mClassroomCallBack.onClickItemClassroom("");
                }
            }else {
                if (mClassroomCallBack != null) {
                    mClassroomCallBack.onClickItemClassroom(course_data.get(se).id_path);
                }
            }
            popShowOrDismiss();
        }
        // Passes se along so the third level can index course_data without stored state.
        if (mSecondItem_classroom != null) mSecondItem_classroom.setmPopitemListSecendCallBack(new PopWindowItem.PopitemListSecendCallBack() {
            @Override
            public void onClickItemSecond(int pPostion) {
                rvThirdLevelData_classroom(se, pPostion);
            }
        });
    }

    void rvThirdLevelData_classroom(int se, int th) {
        if (mThirdItem_classroom != null) mThirdItem_classroom.clearData();
        if (mFourItem_classroom != null) mFourItem_classroom.clearData();
        if (course_data.get(se).child.get(th).child != null && course_data.get(se).child.get(th).child.size() > 0) {
            // 三级筛选
            rvThirdLevel_classroom.setLayoutManager(new LinearLayoutManager(mContext));
            mThirdItem_classroom = new PopWindowItem(3, mContext);
            rvThirdLevel_classroom.setAdapter(mThirdItem_classroom);
            mThirdItem_classroom.setThirddata(course_data.get(se).child.get(th).child);
        } else {
            //无下级分类时直接选中
            if (th==0){
                if (mClassroomCallBack != null) {
                    mClassroomCallBack.onClickItemClassroom(course_data.get(se).id_path);
                }
            }else {
                if (mClassroomCallBack != null) {
                    mClassroomCallBack.onClickItemClassroom(course_data.get(se).child.get(th).id_path);
                }
            }
            popShowOrDismiss();
        }
        if (mThirdItem_classroom != null) mThirdItem_classroom.setmPopitemListThirdCallBack(new PopWindowItem.PopitemListThirdCallBack() {
            @Override
            public void onClickItemThird(int pPostion) {
                // Unlike the area tree, the course tree goes on to a fourth column from here.
                rvFourLevelData_classroom(se, th, pPostion);
            }
        });
    }

    void rvFourLevelData_classroom(int se, int th, int fo) {
        if (mFourItem_classroom != null) mFourItem_classroom.clearData();
        if (course_data.get(se).child.get(th).child.get(fo).child != null && course_data.get(se).child.get(th).child.get
                (fo).child.size() > 0) {
            rvFourLevel_classroom.setLayoutManager(new LinearLayoutManager(mContext));
            mFourItem_classroom = new PopWindowItem(4, mContext);
            rvFourLevel_classroom.setAdapter(mFourItem_classroom);
            mFourItem_classroom.setFourthdata(course_data.get(se).child.get(th).child.get(fo).child);
        } else {
            //无下级分类时直接选中
            if (fo==0){
                if (mClassroomCallBack != null) {
                    mClassroomCallBack.onClickItemClassroom(course_data.get(se).child.get(th).id_path);
                }
            }else {
                if (mClassroomCallBack != null) {
                    mClassroomCallBack.onClickItemClassroom(course_data.get(se).child.get(th).child.get(fo).id_path);
                }
            }
            popShowOrDismiss();
        }
        // A fourth-column pick reports the leaf's id_path from
        // course_data[se].child[th].child[fo].child.
        if (mFourItem_classroom != null) mFourItem_classroom.setmPopitemListFourthCallBack(pPostion -> {
            if (mClassroomCallBack != null) {
                mClassroomCallBack.onClickItemClassroom(course_data.get(se).child.get(th).child.get(fo).child.get
                        (pPostion).id_path);
            }
            // Hides the panel directly instead of calling popShowOrDismiss, so mChooseType stays 2
            // and the headers keep their active style; the next itemClass tap then finds the panel
            // GONE and opens it again.
            llPop_classroom.setVisibility(View.GONE);

        });
    }

    //场地
    void rvShowData_place(String aType, List<IMonitorDictionaryEntity> data) {
        // Replaces the place list in place; aType is not read.
        dictionary_data.clear();
        dictionary_data.addAll(data);
    }

    /**
     * 场地分类
     * rv筛选
     */
    void rvLevelData() {
        // Created once and given dictionary_data; the click listener is set again on each open.
        if (mPopWindowPlaceItem == null) {
            // 一级筛选
            rvFirstLevel_place.setLayoutManager(new LinearLayoutManager(mContext));
            mPopWindowPlaceItem = new PopWindowPlaceItem(mContext);
            rvFirstLevel_place.setAdapter(mPopWindowPlaceItem);
            mPopWindowPlaceItem.setDataList(dictionary_data);
        }
        if (mPopWindowPlaceItem != null) mPopWindowPlaceItem.setmPopitemCallBack(new PopWindowPlaceItem
                .PopitemCallBack() {
            @Override
            public void onClickItem(int pPostion) {
                // The panel closes before the label and callback update; mChooseType is 3 at this
                // point, so this hides llPop_place and resets the headers.
                popShowOrDismiss();
                // Only row 0 with an id of zero or less counts as "all places" and sends an empty
                // string; any other row shows its name and sends its id, e.g. id 12 sends "12".
                if (pPostion == 0&&dictionary_data.get(pPostion).id <= 0) {
                    mtvPlace.setText(mContext.getResources().getText(R.string.top_search_all_places));
                    if (mPlaceListThirdCallBack!=null)mPlaceListThirdCallBack.onClickItemPlace("");
                }else {
                    mtvPlace.setText(dictionary_data.get(pPostion).name);
                    if (mPlaceListThirdCallBack!=null)mPlaceListThirdCallBack.onClickItemPlace(dictionary_data.get(pPostion)
                            .id+"");
                }
            }
        });
    }


    /**
     * Empties every column adapter of all three panels and drops the references, so the next open
     * of each panel rebuilds its first column from the lists last stored by saveData and
     * rvShowData_place.
     */
    public void clearAllLevelItemData() {
        if (firstItem != null) firstItem.clearData();
        if (mSecondItem != null) mSecondItem.clearData();
        if (mThirdItem != null) mThirdItem.clearData();
        if (mFourItem != null) mFourItem.clearData();

        if (firstItem_classroom != null) firstItem_classroom.clearData();
        if (mSecondItem_classroom != null) mSecondItem_classroom.clearData();
        if (mThirdItem_classroom != null) mThirdItem_classroom.clearData();
        if (mFourItem_classroom != null) mFourItem_classroom.clearData();

        if (mPopWindowPlaceItem != null) mPopWindowPlaceItem.clearData();

        // Setting the adapter fields to null is what makes the null checks in rvFirstLevelData,
        // rvFirstLevelData_classroom and rvLevelData build fresh adapters.
        firstItem = null;
        mSecondItem = null;
        mThirdItem = null;
        mFourItem = null;

        firstItem_classroom = null;
        mSecondItem_classroom = null;
        mThirdItem_classroom = null;
        mFourItem_classroom = null;

        mPopWindowPlaceItem = null;
    }

}
