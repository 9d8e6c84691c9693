/*
 * Shows the user's contacts grouped under upper-case initial letters, with a letter side bar for
 * jumping and an empty state that offers to add a contact. The presenter's getFriendData result
 * arrives in getFriendDataSuccess, which groups the entities through sortAndClassData into
 * letterList and imFriendEntityMap and hands the map to NewContactAdapter; the side bar is sized
 * and filled from letterList. Touching a side bar letter scrolls to its first row, and scrolling
 * the list moves the side bar index back, both highlighting the matching letter header through
 * updateAdapterLetterUi. The list is fetched again on resume, on a refresh event and after a
 * delete succeeds.
 */
package com.melnono.oa.ui.home.contacts.newcontractfragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.im.imselectfriend.itemviewholder.IMSelectFriendLetterViewholder;
import com.melnono.oa.ui.home.im.utils.IMPinyinComparator;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.rongcloudwidget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录页面
 */
public class    NewsContactFragment extends BaseFragment<INewsContactContract.View, NewsContactPresenter> implements INewsContactContract.View {


    private NewsContactPresenter newsContactPresenter;

    private NewsContactViewholder newsContactViewholder;

    private NewContactAdapter newContactAdapter;


    private LinearLayoutManager linearLayoutManager;

    /**
     * Letters in ascending order, one per group, rebuilt on every non-empty load; side bar indexes
     * and scroll lookups are positions in this list.
     */
    private List<String> letterList = new ArrayList<>();
    /**
     * Groups keyed by upper-cased initial, in the order the sorted entities first reach each
     * letter.
     */
    private LinkedHashMap<String, List<IMFriendEntity>> imFriendEntityMap = new LinkedHashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // initControl reads newsContactViewholder and newsContactPresenter, which only
        // initViewBean and initPresenter assign, so it runs after the super call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return view;
    }

    private void initControl() {
        // Side bar and empty view stay hidden until a load result decides which of them applies.
        newsContactViewholder.mSideBar.setVisibility(View.GONE);
        newsContactViewholder.friendEmptyLl.setVisibility(View.GONE);
        newsContactViewholder.mSideBar.setTextView(newsContactViewholder.disDialog);
        newsContactViewholder.mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                updateAdapterLetterUi(letter);
                //该字母首次出现的位置
                int position = newContactAdapter.getKeyPostitionHashMapValue().get(letter);
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });


        newContactAdapter = new NewContactAdapter(mContext, getActivity(), newsContactPresenter);
        linearLayoutManager = new LinearLayoutManager(mContext);
        newsContactViewholder.recyclerView.setLayoutManager(linearLayoutManager);
        newsContactViewholder.recyclerView.setAdapter(newContactAdapter);
        newContactAdapter.resetData();
        // The dialog stays up until getFriendDataSuccess or getFriendDataFailure dismisses it.
        showLoadingDialog();
        newsContactPresenter.getFriendData();
        newsContactViewholder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) newsContactViewholder.recyclerView.getLayoutManager();
                    //获取可视的第一个view
                    int topPosition = layoutManager.findFirstVisibleItemPosition();
                    // The letter of the first visible row decides the side bar index: a "default"
                    // result selects index 0, otherwise letterList is searched linearly, e.g. [A,
                    // L, W] with the top row under L gives index 1. Any exception, such as
                    // letterList.get(0) on an empty list, ends the update for that scroll event
                    // without a message.
                    String letterStr = newContactAdapter.getWhichPosition(topPosition);
                    if (!TextUtils.isEmpty(letterStr) && letterStr.equals("default")) {
                        newsContactViewholder.mSideBar.setDataIndex(0);
                        updateAdapterLetterUi(letterList.get(0));
                    } else {
                        if (!TextUtils.isEmpty(letterStr)) {
                            for (int i = 0; i < letterList.size(); i++) {
                                String nameLetterStr = letterList.get(i);
                                if (!TextUtils.isEmpty(nameLetterStr) && nameLetterStr.equals(letterStr)) {
                                    newsContactViewholder.mSideBar.setDataIndex(i);
                                    updateAdapterLetterUi(letterList.get(i));
                                    break;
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
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.getBackImageView().setVisibility(View.VISIBLE);
        builder.setLeftText("返回");
        builder.setMidtText("通讯录");
        builder.getSeperateView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first show initControl has already started a request, so two fetches run; each
        // success rebuilds the whole list.
        newsContactPresenter.getFriendData();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        // Other event types are ignored here.
        if (eventBusEntity.getTypeStr().equals("IM_HOME_REFRASH_DATA_ACTION")) {
            newsContactPresenter.getFriendData();
        }
    }

    @Override
    protected NewsContactPresenter initPresenter() {
        // Kept in a field so initControl, onResume and the callbacks can reach the same presenter.
        newsContactPresenter = new NewsContactPresenter(getActivity());
        return newsContactPresenter;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_newscontact;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        newsContactViewholder = new NewsContactViewholder(view);
        return newsContactViewholder;
    }


    @Override
    public void getFriendDataSuccess(List<IMFriendEntity> mEntities) {
        dismissLoadingDialog();
        // Hidden first so the side bar only reappears when there are entities to index.
        newsContactViewholder.mSideBar.setVisibility(View.GONE);
        if (mEntities != null && mEntities.size() > 0) {
            newsContactViewholder.friendEmptyLl.setVisibility(View.GONE);
            // A fresh map is made before regrouping so groups from the previous load cannot carry
            // over.
            imFriendEntityMap = new LinkedHashMap<>();
            sortAndClassData(mEntities);
            //字母栏动态高度
            newsContactViewholder.mSideBar.setVisibility(View.VISIBLE);
            newsContactViewholder.mSideBar.setDataIndex(0);
            //设置快捷字母高度
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newsContactViewholder.mSideBar.getLayoutParams();
            // 15 dp per letter: four letters give 60 dp, converted to pixels for this context.
            layoutParams.height = DensityUtil.dip2px(mContext, letterList.size() * 15);
            newsContactViewholder.mSideBar.setLayoutParams(layoutParams);
            newsContactViewholder.mSideBar.setLetterArray(letterList);
            newContactAdapter.setData(imFriendEntityMap);
            //第一字母选中
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        IMSelectFriendLetterViewholder viewholder = newContactAdapter.getImSelectFriendLetterViewholderHashMap().get(letterList.get(0));
                        if (viewholder != null) {
                            viewholder.letterTv.setTextColor(Color.parseColor("#00C792"));
                        }
                    } catch (Exception e) {
                    }
                }
            }, 100);
        } else {
            // Clearing both keeps later scrolls and side bar touches from finding letters of a
            // previous load.
            letterList = new ArrayList<>();
            imFriendEntityMap = new LinkedHashMap<>();
            // setData ignores an empty map, so the list is cut back to the header row here.
            newContactAdapter.resetData();
            newsContactViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
            // The listener is set again on each empty result and opens staff selection in
            // single-choice mode for adding a contact.
            newsContactViewholder.friendEmptyAddfriendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NewSelectStaffActivity.class);
                    intent.putExtra("head_title", "添加联系人");
                    intent.putExtra("is_multiple_choice", false);
                    intent.putExtra("opts", "addFriend");
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void getFriendDataFailure(String errorMsg) {
        // The list, letterList and map keep their previous contents; only the side bar is hidden.
        newsContactViewholder.mSideBar.setVisibility(View.GONE);
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    @Override
    public void deleteFriendSuccess() {
        // The loading dialog is left for the refetch's success or failure callback to dismiss.
        newsContactPresenter.getFriendData();
    }

    @Override
    public void deleteFriendFailure(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }


    /**
     * Sorts with IMPinyinComparator, then groups by the upper-cased first character of pinyinName,
     * e.g. "li", "lu", "wang" give L:[li, lu], W:[wang] and letterList [L, W]. A null or empty
     * input returns early and leaves letterList and imFriendEntityMap untouched.
     */
    private void sortAndClassData(List<IMFriendEntity> listData) {
        if (listData == null || listData.size() == 0) {
            return;
        }
        //排序
        Collections.sort(listData, IMPinyinComparator.getInstance());
        //分组
        LinkedHashMap<String, List<IMFriendEntity>> dependListMap = new LinkedHashMap<>();
        letterList = new ArrayList<>();
        try {
            for (IMFriendEntity entity : listData) {
                // Entities with an empty pinyinName join no group, so they never appear in the
                // list.
                if (!TextUtils.isEmpty(entity.pinyinName)) {
                    if (letterList.contains(String.valueOf(entity.pinyinName.charAt(0)).toUpperCase())) {
                        List<IMFriendEntity> multipleSectionArrayList = dependListMap.get(String.valueOf(entity.pinyinName.charAt(0)).toUpperCase());
                        if (multipleSectionArrayList == null) {
                            multipleSectionArrayList = new ArrayList<>();
                        }
                        multipleSectionArrayList.add(entity);
                        dependListMap.put(String.valueOf(entity.pinyinName.charAt(0)).toUpperCase(), multipleSectionArrayList);
                    } else {
                        List<IMFriendEntity> multipleSectionArrayList = new ArrayList<>();
                        multipleSectionArrayList.add(entity);
                        dependListMap.put(String.valueOf(entity.pinyinName.charAt(0)).toUpperCase(), multipleSectionArrayList);
                    }
                    if (!letterList.contains(String.valueOf(entity.pinyinName.charAt(0)).toUpperCase())) {
                        letterList.add(String.valueOf(entity.pinyinName.charAt(0)).toUpperCase());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sorted by plain String order, separately from the comparator, so letterList order can
        // differ from the map's key order.
        Collections.sort(letterList);
        //集合赋值
        imFriendEntityMap = dependListMap;
    }

    /**
     * Greys every registered letter header with #FF999999, then colours only the requested letter
     * #00C792; an empty letter changes nothing, and a letter with no registered holder leaves all
     * headers grey.
     */
    public void updateAdapterLetterUi(String letterStr) {
        if (TextUtils.isEmpty(letterStr)) {
            return;
        }
        for (Map.Entry<String, IMSelectFriendLetterViewholder> entry : newContactAdapter.getImSelectFriendLetterViewholderHashMap().entrySet()) {
            if (entry != null && entry.getValue() != null && entry.getValue().letterTv != null) {
                entry.getValue().letterTv.setTextColor(Color.parseColor("#FF999999"));
            }
        }
        IMSelectFriendLetterViewholder viewholder = newContactAdapter.getImSelectFriendLetterViewholderHashMap().get(letterStr);
        if (viewholder != null) {
            viewholder.letterTv.setTextColor(Color.parseColor("#00C792"));
        }
    }
}
