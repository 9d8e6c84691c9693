/*
 * Lets the user pick a city from an alphabetical list with a letter side bar, or through a
 * separate search page, and returns the chosen name to the caller. onResume asks
 * SelectCityPresenter for cities while isObtainData is false. getCitySuccess sorts the cities by
 * pinyin initial, tags them and hands them to SelectCityAdapter. Tapping a side-bar letter scrolls
 * to that letter's row, and scroll-state changes move the side-bar highlight to match. A pick made
 * on the search page arrives as an EventBus event and ends this activity with RESULT_OK and the
 * name under "result".
 */
package com.melnono.oa.ui.commonui.selectcity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.CityEntity;
import com.melnono.oa.manage.entity.response.CityResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.commonui.selectcity.view.SideIndexBar;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectCityActivity extends BaseActivity<ISelectCityContact.ISelectCityView, SelectCityPresenter>
        implements ISelectCityContact.ISelectCityView, SideIndexBar.OnIndexTouchedChangedListener {
    private String headTitle;
    private SelectCityViewHolder selectCityViewHolder;
    private SelectCityAdapter selectCityAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts empty, so opening search before a load succeeds sends an empty list. After a
     * successful load it is the sorted queryList object itself.
     */
    private List<CityEntity> cityEntityList = new ArrayList<>();
    /**
     * Only read in onResume: while it is false, every resume shows the loading dialog and requests
     * the cities again.
     */
    private boolean isObtainData = false;

    /**
     * 之前选择的城市
     */
    private String mCity;
    private SelectCityPresenter selectCityPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so they are already set if the base class calls
        // setHeadTitle during its own setup.
        headTitle = getIntent().getStringExtra("value");
        mCity = getIntent().getStringExtra("city");
        super.onCreate(savedInstanceState);
        // Needs super.onCreate first, because selectCityViewHolder is only assigned in
        // initViewBean.
        initControl();
    }

    private void initControl() {
        selectCityAdapter = new SelectCityAdapter(this);
        selectCityAdapter.setSelectedCity(mCity);
        linearLayoutManager = new LinearLayoutManager(this);
        selectCityViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        selectCityViewHolder.recyclerView.setAdapter(selectCityAdapter);
        selectCityViewHolder.researchTipTv.setText("请输入关键字搜索");
        selectCityViewHolder.sideIndexBar.setOnIndexChangedListener(this);
        listenerScrollPosition();
        // The side bar starts on entry 0, which is also the fallback the scroll listener uses near
        // the top of the list.
        selectCityViewHolder.sideIndexBar.setCurrentIndexPosition(0);
        selectCityViewHolder.researchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectCityActivity.this, ContactResearchActivity.class);
                intent.putExtra("parentpage","SelectCityActivity");
                // List is not itself a Serializable type, so the list rides inside
                // CityCollectionEntity. "parentpage" names this screen for the search page.
                CityCollectionEntity cityCollectionEntity = new CityCollectionEntity();
                cityCollectionEntity.cityEntityList = cityEntityList;
                intent.putExtra("cityvalue", cityCollectionEntity);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isObtainData) {
            showLoadingDialog();
            selectCityPresenter.getCitySuccess();
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // The event carries the CityEntity picked on the search page; a null entity leaves this
        // screen open.
        if (eventBusMsg.getTypeStr().equals("SEARCH_CITY_PAGE_ACTION")) {
            CityEntity cityEntity = (CityEntity) eventBusMsg.getObject();
            if (cityEntity != null) {
                Intent intent = new Intent();
                intent.putExtra("result", cityEntity.getName());
                setResult(RESULT_OK, intent);
                SelectCityActivity.this.finish();
            }
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_selectcity;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        if (!TextUtils.isEmpty(headTitle)) {
            headTitleBuilder.setLeftText("取消").setMidtText(headTitle).setRightTextInVisibility();
        } else {
            headTitleBuilder.setLeftText("取消").setMidtText("选择城市").setRightTextInVisibility();
        }
    }

    @Override
    protected SelectCityPresenter initPresenter() {
        // The reference is kept so that onResume can start the load.
        selectCityPresenter = new SelectCityPresenter(this);
        return selectCityPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View v) {
        selectCityViewHolder = new SelectCityViewHolder(v);
        return selectCityViewHolder;
    }

    @Override
    public void onIndexChanged(String index, int position) {
        // A blank index is ignored. For a letter with no cities, the map lookup returns null and
        // unboxing it throws, which the catch swallows, so the list stays where it is. Offset 0
        // puts the letter's row at the top.
        if (TextUtils.isEmpty(index)) {
            return;
        }
        try {
            int recyclePosition = selectCityAdapter.getLetterCharPositionMap().get(index);
            linearLayoutManager.scrollToPositionWithOffset(recyclePosition,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 滚动停止后，根据首个可见城市同步右侧字母索引
    private void listenerScrollPosition() {
        selectCityViewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            // Runs on every scroll-state change, not only when scrolling stops, because newState
            // is not checked.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int findLastVisibleItemPosition;
                int findFistVisibleItemPosition;
                try {
                    CityEntity cityEntity;
                    if (layoutManager instanceof LinearLayoutManager) {
                        findLastVisibleItemPosition =
                                ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        findFistVisibleItemPosition =
                                ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        cityEntity = selectCityAdapter.getCityEntityList().get(findFistVisibleItemPosition);
                        // A first row not tagged 11 is skipped by one position, so the highlight
                        // then follows the row after it.
                        if (cityEntity.getType() != 11){
                            cityEntity = selectCityAdapter.getCityEntityList().get(findFistVisibleItemPosition + 1);
                        }

                        int currentIndex = 0;
                        // While the first visible row is at position 10 or less, the highlight
                        // stays on index 0. Past that, the pinyin initial picks it: "chengdu"
                        // gives "C", which selects the index of "C" in DEFAULT_INDEX_ITEMS, or 0
                        // if it is absent.
                        if (cityEntity.getType() == 11 && findFistVisibleItemPosition > 10){
                            Character character = cityEntity.getPinyin().charAt(0);
                            Character currentLetter = Character.toUpperCase(character);
                            for (int i = 0; i< SideIndexBar.DEFAULT_INDEX_ITEMS.length; i++){
                                if (SideIndexBar.DEFAULT_INDEX_ITEMS[i].equals(String.valueOf(currentLetter))){
                                    currentIndex = i;
                                    break;
                                }
                            }
                        }
                        selectCityViewHolder.sideIndexBar.setCurrentIndexPosition(currentIndex);
                    }
                } catch (Exception e) {
                    // Lookup errors, such as reading one past the end of the list, are swallowed,
                    // and the highlight is left unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getCitySuccess(CityResponse.CityCollectionEntity cityCollectionEntity) {
        dismissLoadingDialog();
        // A null or empty queryList only closes the loading dialog; the adapter and cityEntityList
        // keep their old contents.
        if (cityCollectionEntity != null && cityCollectionEntity.queryList != null && cityCollectionEntity.queryList.size() > 0) {
            CityComparator comparator = new CityComparator();
            // Sorts by the first pinyin character only. Collections.sort is stable, so cities that
            // share an initial keep their server order.
            Collections.sort(cityCollectionEntity.queryList, comparator);
            cityEntityList = cityCollectionEntity.queryList;
            if (cityCollectionEntity.freqUsedList != null) {
                for (int i = 0; i < cityCollectionEntity.freqUsedList.size(); i++) {
                    // Both lists are tagged 11 before formatDataToTarget; this is the tag the
                    // scroll listener checks on rows.
                    cityCollectionEntity.freqUsedList.get(i).setType(11);
                }
            }
            for (int i = 0; i < cityCollectionEntity.queryList.size(); i++) {
                cityCollectionEntity.queryList.get(i).setType(11);
            }

            selectCityAdapter.formatDataToTarget(cityCollectionEntity);

        }
    }

    @Override
    public void getCityFailure(String thorwble) {
        dismissLoadingDialog();
        // The message is shown as a short toast, and the list is not changed.
        ToastAlert.showShort(thorwble);
    }

    private class CityComparator implements Comparator<CityEntity> {

        @Override
        public int compare(CityEntity o1, CityEntity o2) {
            // Each pinyin must be non-empty. The comparison is by UTF-16 value, so an uppercase
            // initial sorts before any lowercase one: "B" comes before "a".
            String a = o1.getPinyin().substring(0, 1);
            String b = o2.getPinyin().substring(0, 1);
            return a.compareTo(b);
        }
    }
}
