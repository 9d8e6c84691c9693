/*
 * Hosts four TeamLogItemFragment pages, typed "1" to "4", in a pager, and lets the user search
 * subordinates by name to narrow every page to one person's logs. TeamMainViewHolder supplies the
 * views and a tab callback that switches the page and has it load data. showContent decides which
 * tabs appear: on the first run all of them, later whatever the weekly config's type string
 * selects, and a REFRESH_STYLE event reruns it. Typing flows through afterTextChanged into search,
 * which after short delays shows the result list and calls getSubordinate. Picking a person pushes
 * their staff number into every page, and clearing pushes null; either way only the current page
 * reloads.
 */
package com.melnono.oa.ui.home.logDemand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.example.module_employees_world.bean.GiveLikeBean;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.home.logDemand.exportFile.LogExportFileActivity;
import com.melnono.oa.ui.home.logDemand.services.ILogFristArrayListener;
import com.melnono.oa.ui.home.logDemand.services.ILogFristObjectListener;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.logDemand.services.LogService;
import com.melnono.oa.ui.home.logDemand.teamLog.TabFragmentPagerAdapter;
import com.melnono.oa.ui.home.logDemand.teamLog.TeamLogItemFragment;
import com.melnono.oa.ui.home.logDemand.teamLog.XiaShuAdapter;
import com.melnono.oa.ui.home.work.WorkPresenter;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.popwindow.LogExportPopupview;

import java.util.ArrayList;
import java.util.List;

public class LogSubordinateFragment extends BaseFragment implements TextWatcher, View.OnFocusChangeListener {

    /**
     * initControl uses this right after super.onCreateView returns, so initViewBean must have set
     * it by then.
     */
    private TeamMainViewHolder logSubordinateViewHolder;
    private SubordinateAdapter subordinateAdapter;
    private XiaShuAdapter xiaShuAdapter;
    /**
     * Type string from the last weekly config applied; null until one is applied. A later response
     * with the same type returns early, so the tabs are not reset.
     */
    private String historyStyle = null;
    private LogExportPopupview logExportPopupview;
    /**
     * False for 1.5 s after a person is picked, so afterTextChanged ignores the change that
     * setText causes.
     */
    private boolean canEditTextAction = true;
    /**
     * Holds four pages whose list index equals the pager position; the loops below rely on this to
     * find the current page.
     */
    private ArrayList<Fragment> teamLogItemFragments;
    private LogService logService;
    private String selectCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initControl must run after this call because it works on the view holder.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return rootView;
    }

    private void initControl() {
        logService = new LogService();
        logSubordinateViewHolder.setClickListener(new TeamMainViewHolder.ClickListener() {
            @Override
            public void showWhitchFragement(int i) {
                loseFocus();
                logSubordinateViewHolder.searchRl.setVisibility(View.GONE);
                logSubordinateViewHolder.myViewPager.setCurrentItem(i);
                TeamLogItemFragment fragment = (TeamLogItemFragment) teamLogItemFragments.get(i);
                fragment.getData();
            }
        });
        logSubordinateViewHolder.settingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh popup on each tap, offering export and settings, anchored to the
                // setting icon.
                logExportPopupview = new LogExportPopupview((Activity) mContext, new LogExportPopupview.IMChatListPopupviewPopupviewListener() {
                    @Override
                    public void export() {
                        Intent intent = new Intent(mContext, LogExportFileActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void setting() {
                        startActivityWithOutExtras(SettingActivity.class);
                    }
                });
                logExportPopupview.showPopupWindow(logSubordinateViewHolder.getRootView().findViewById(R.id.setting_iv));
            }
        });
        logSubordinateViewHolder.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithOutExtras(HomeActivity.class);
            }
        });

        logSubordinateViewHolder.cleanCleanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires afterTextChanged, which runs search("") and hides the
                // result list.
                logSubordinateViewHolder.contactResearchEdittext.setText("");
                int currentItem = logSubordinateViewHolder.myViewPager.getCurrentItem();
                int i = 0;
                // Removes the user filter from every page but reloads only the visible one, from
                // index 1; with currentItem 2, pages 0, 1 and 3 only get a null code.
                for (Fragment fragment : teamLogItemFragments) {
                    TeamLogItemFragment item = (TeamLogItemFragment) fragment;
                    item.setUserCode(null);
                    if (i == currentItem) {
                        item.setCurrentIndex(1);
                        item.getMyLog();
                    }
                    i++;
                }
                loseFocus();
            }
        });

        logSubordinateViewHolder.contactResearchEdittext.addTextChangedListener(this);
        logSubordinateViewHolder.contactResearchEdittext.setOnFocusChangeListener(this);
        initFragements();
        showContent();
    }

    private void showContent() {
        SharedPreferencesUtil util = new SharedPreferencesUtil();
        final String isFirstShowAllType = util.readString("isFirstShowAllType");
        // When no flag is stored yet, the flag is saved and all four tabs show without asking the
        // server; every later call fetches the weekly config.
        if (!StringUtils.isHaveStringValue(isFirstShowAllType)) {
            util.saveString("isFirstShowAllType", "2212");
            logSubordinateViewHolder.showFragements(true, true, true, true);
        } else {
            showLoadingDialog();
            logService.getWeeklyConfig(new ILogFristObjectListener() {
                @Override
                public void getLogFristDataObjectSuccess(LogFristDataObjectResponse logFristDataObjectResponse) {
                    dismissLoadingDialog();
                    // Three cases: no earlier type and a null type shows all four tabs and returns
                    // without recording historyStyle, so the next call repeats this; a type equal
                    // to the last one changes nothing; anything else falls through.
                    if (historyStyle == null) {
                        if (logFristDataObjectResponse.type == null) {
                            logSubordinateViewHolder.showFragements(true, true, true, true);
                            return;
                        }
                    } else if (historyStyle.equals(logFristDataObjectResponse.type)) {
                        return;
                    }
                    if (logFristDataObjectResponse.type != null) {
                        // An empty type string hides every tab.
                        if ("".equals(logFristDataObjectResponse.type)) {
                            logSubordinateViewHolder.showFragements(false, false, false, false);

                        } else {
                            // Each digit found turns on one tab. For type "13", topValue is 2 and
                            // the call is showFragements(true, true, false, true). Order does not
                            // matter, since contains is used: "31" gives the same result.
                            int topValue = 0;
                            boolean showWorkTop = false;
                            if (logFristDataObjectResponse.type.contains("1")) {
                                topValue = topValue + 1;
                                showWorkTop = true;
                            }
                            boolean showDoNowTop = false;
                            if (logFristDataObjectResponse.type.contains("2")) {
                                topValue = topValue + 1;
                                showDoNowTop = true;
                            }

                            boolean showMonthTop = false;
                            if (logFristDataObjectResponse.type.contains("3")) {
                                topValue = topValue + 1;
                                showMonthTop = true;
                            }

                            // The first flag is true whenever any of "1", "2" or "3" is present; a
                            // type such as "4" gives topValue 0 and hides all.
                            if (topValue > 0) {
                                logSubordinateViewHolder.showFragements(true, showWorkTop, showDoNowTop, showMonthTop);
                            } else {
                                logSubordinateViewHolder.showFragements(false, false, false, false);
                            }
                        }
                    } else {
                        // Reached when a type was recorded before and the new type is null.
                        logSubordinateViewHolder.showFragements(false, false, false, false);
                    }
                    // Recorded only on paths that reach this line, so the same type is skipped on
                    // the next refresh.
                    historyStyle = logFristDataObjectResponse.type;
                }

                @Override
                public void getLogFristDataObjectFailure(String errorMsg) {
                    // On failure the tabs keep their current state.
                    dismissLoadingDialog();
                    ToastAlert.showShort(errorMsg);
                }
            });
        }
    }

    private void initFragements() {
        teamLogItemFragments = new ArrayList<>();
        TeamLogItemFragment teamLogItemFragment1 = new TeamLogItemFragment();
        TeamLogItemFragment teamLogItemFragment2 = new TeamLogItemFragment();
        TeamLogItemFragment teamLogItemFragment3 = new TeamLogItemFragment();
        TeamLogItemFragment teamLogItemFragment4 = new TeamLogItemFragment();
        teamLogItemFragment1.setType("1");
        teamLogItemFragment2.setType("2");
        teamLogItemFragment3.setType("3");
        teamLogItemFragment4.setType("4");
        teamLogItemFragments.add(teamLogItemFragment1);
        teamLogItemFragments.add(teamLogItemFragment2);
        teamLogItemFragments.add(teamLogItemFragment3);
        teamLogItemFragments.add(teamLogItemFragment4);
        TabFragmentPagerAdapter myFragementPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), teamLogItemFragments);
        // The page listener does nothing; page changes come from the tab callback.
        logSubordinateViewHolder.myViewPager.setOnPageChangeListener(new MyPagerChangeListener());
        logSubordinateViewHolder.myViewPager.setAdapter(myFragementPagerAdapter);
        logSubordinateViewHolder.myViewPager.setScroll(false);
        // Keeps all four pages' views alive instead of destroying the ones off screen.
        logSubordinateViewHolder.myViewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void handleEventBus(EventBusEntity event) {
        // Only REFRESH_STYLE is handled; other events are ignored.
        switch (event.getTypeStr()) {
            case "REFRESH_STYLE":
                showContent();
                break;
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Stores the holder in the field as well as returning it to the base class.
        return (logSubordinateViewHolder = new TeamMainViewHolder(rootView, mContext));
    }

    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragement_team_log;
    }

    @Override
    protected WorkPresenter initPresenter() {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Skips searching while a picked name is being written into the field.
        if (canEditTextAction) {
            inputStringActin(editable);
        }
    }

    private void inputStringActin(Editable editable) {
        String inputString = editable.toString();
        // The clear icon shows only while the field has a value.
        if (StringUtils.isHaveStringValue(inputString)) {
            logSubordinateViewHolder.cleanCleanIv.setVisibility(View.VISIBLE);
        } else {
            logSubordinateViewHolder.cleanCleanIv.setVisibility(View.GONE);
        }
        search(inputString);
    }

    private void search(String inputString) {
        // Spaces are removed before the checks, so "a b" searches "ab" and input made only of
        // spaces counts as empty and hides the results.
        final String keywordTempRegx = inputString.replaceAll(" ", "");
        if (TextUtils.isEmpty(keywordTempRegx)) {
            logSubordinateViewHolder.searchRl.setVisibility(View.GONE);
        }
        // Posted on every change and never cancelled. Each runnable applies the visibility for its
        // own keyword after 1 s; an empty keyword hides the results only if the box is still empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(keywordTempRegx) && TextUtils.isEmpty(logSubordinateViewHolder.contactResearchEdittext.getText().toString().replaceAll(" ", ""))) {
                    logSubordinateViewHolder.searchRl.setVisibility(View.GONE);
                    logSubordinateViewHolder.cleanCleanIv.setVisibility(View.GONE);
                } else {
                    logSubordinateViewHolder.cleanCleanIv.setVisibility(View.VISIBLE);
                }
            }
        }, 1000L);
        // Each non-empty change leads to its own getSubordinate call 400 ms later, which first
        // shows the result list.
        if (!TextUtils.isEmpty(keywordTempRegx)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    logSubordinateViewHolder.searchRl.setVisibility(View.VISIBLE);
                    searchPersion(keywordTempRegx);
                }
            }, 400L);
        }
    }

    private void searchPersion(String key) {
        // The adapter, its pick listener and the layout manager are created on the first search
        // only; later searches empty the list before the request so old results do not linger.
        if (xiaShuAdapter == null) {
            xiaShuAdapter = new XiaShuAdapter(new ArrayList<GiveLikeBean.ListBean>(), mContext);
            xiaShuAdapter.setClickPeopleListener(new XiaShuAdapter.ClickPeopleListener() {
                @Override
                public void clickPeople(GiveLikeBean.ListBean listBean) {
                    logSubordinateViewHolder.searchRl.setVisibility(View.GONE);
                    // Suppress the search triggered by setting the chosen name into the field
                    canEditTextAction = false;
                    String name = listBean.getName();
                    // This setText would fire afterTextChanged and start a new search, which the
                    // flag above blocks.
                    logSubordinateViewHolder.contactResearchEdittext.setText(name);
                    logSubordinateViewHolder.contactResearchEdittext.setSelection(name.length());
                    // Restores normal searching 1.5 s after the pick.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canEditTextAction = true;
                        }
                    }, 1500L);
                    // Same pass as the clear button, but sets the picked staff number on every
                    // page and reloads only the visible one.
                    int currentItem = logSubordinateViewHolder.myViewPager.getCurrentItem();
                    int i = 0;
                    for (Fragment fragment : teamLogItemFragments) {
                        TeamLogItemFragment item = (TeamLogItemFragment) fragment;
                        item.setUserCode(listBean.getStaffNo());
                        if (i == currentItem) {
                            item.setCurrentIndex(1);
                            item.getMyLog();
                        }
                        i++;
                    }
                    loseFocus();
                }
            });
            logSubordinateViewHolder.searchRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            logSubordinateViewHolder.searchRv.setAdapter(xiaShuAdapter);
        } else {
            ArrayList<GiveLikeBean.ListBean> listBeans = new ArrayList<>();
            xiaShuAdapter.setmFruitList(listBeans);
        }
        // The stripped keyword is sent as the search key.
        logService.getSubordinate(new ILogFristArrayListener() {
            @Override
            public void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> logFristDataArrayResponses) {
                dismissLoadingDialog();
                List<GiveLikeBean.ListBean> listBeans = new ArrayList<>();
                // An empty result shows the empty placeholder and sets an empty list.
                if (logFristDataArrayResponses.size() == 0) {
                    logSubordinateViewHolder.searchEmptyFl.setVisibility(View.VISIBLE);
                } else {
                    logSubordinateViewHolder.searchEmptyFl.setVisibility(View.GONE);
                    for (LogFristDataObjectResponse response : logFristDataArrayResponses) {
                        // Maps each response to a list item: avatar, chineseName as name, and
                        // staffNo, which is later handed to the pages.
                        GiveLikeBean.ListBean bean = new GiveLikeBean.ListBean();
                        bean.setAvatar(response.avatar);
                        bean.setName(response.chineseName);
                        bean.setStaffNo(response.staffNo);
                        listBeans.add(bean);
                    }
                }
                xiaShuAdapter.setmFruitList(listBeans);
            }

            @Override
            public void getLogFristDataArrayFailure(String errorMsg) {
                // Failure shows the empty placeholder and clears the list; no message is shown.
                logSubordinateViewHolder.searchEmptyFl.setVisibility(View.VISIBLE);
                xiaShuAdapter.setmFruitList(new ArrayList<>());
                dismissLoadingDialog();
            }
        }, key, mContext);
    }

    // Moves focus to the hidden edit text so the search field loses it
    private void loseFocus() {
        // Both focusable flags are set first, because requestFocus has no effect on a view that
        // cannot take focus in touch mode.
        logSubordinateViewHolder.hideEdittext.setFocusable(true);
        logSubordinateViewHolder.hideEdittext.setFocusableInTouchMode(true);
        logSubordinateViewHolder.hideEdittext.requestFocus();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // On regaining focus with text present, the search reruns, so the list reappears after
        // loseFocus had hidden it.
        if (b && EditTextUtils.isHaveValueForEditText(logSubordinateViewHolder.contactResearchEdittext)) {
            search(logSubordinateViewHolder.contactResearchEdittext.getEditableText().toString());
        }
    }
}
