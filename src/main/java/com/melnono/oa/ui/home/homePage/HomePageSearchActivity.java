/*
 * Shows the search landing screen: three entry rows that each open HomePageResearchActivity with a
 * different status value, plus a row of recent search tags read from shared preferences under
 * RECENT_SEARCH. refreshRecentData runs on every onResume, so the tag row always matches what is
 * currently stored. The delete button clears the stored history after a confirm dialog, and the
 * cancel button closes the screen. Tapping a stored tag reruns that search by passing it as
 * keyWord with status 0.
 */
package com.melnono.oa.ui.home.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.wb.baselib.prase.GsonUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomePageSearchActivity extends BaseActivity {

    private HomePageSearchViewHolder homePageSearchViewHolder;
    /**
     * Used by the tag adapter to inflate each recent-search chip.
     */
    private LayoutInflater mInflater;
    /**
     * Parsed recent searches. The tag click handler looks up the tapped keyword here by its
     * position.
     */
    private List<String> mVals;
    private RelativeLayout last_search_rl;
    private int status = -1;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_homepage_search;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so any intent data would be ready before the base class
        // builds the screen.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Needs homePageSearchViewHolder, which initViewBean assigns, so it must run after
        // super.onCreate.
        initView();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used here. All behaviour comes from the view listeners in initView.
        return null;
    }

    private void initView() {
        mInflater = LayoutInflater.from(mContext);

        // The search bar, lianxirenLl and gongnengLl all open the same activity with the same
        // parentpage and differ only in status: 0, 1 and 2.
        homePageSearchViewHolder.searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomePageResearchActivity.class);
                intent.putExtra("parentpage", "OrganizationStructure");
                intent.putExtra("status", 0);
                mContext.startActivity(intent);
            }
        });

        homePageSearchViewHolder.lianxirenLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomePageResearchActivity.class);
                intent.putExtra("parentpage", "OrganizationStructure");
                intent.putExtra("status", 1);
                mContext.startActivity(intent);
            }
        });

        homePageSearchViewHolder.gongnengLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomePageResearchActivity.class);
                intent.putExtra("parentpage", "OrganizationStructure");
                intent.putExtra("status", 2);
                mContext.startActivity(intent);
            }
        });


        homePageSearchViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogUtils.showAlertTwoBTDialog(HomePageSearchActivity.this, "确认删除全部历史记录?", new AlertDialogUtils.AlerDialogListener() {
                    @Override
                    public void pressCommit() {
                        // Stores an empty string rather than removing the key. refreshRecentData
                        // treats the empty string as having no history.
                        new SharePreferenceUtil(HTOAApplication.getContext()).putString("RECENT_SEARCH", "");

                        // Swaps in an empty adapter so the old chips disappear before the refresh
                        // below hides the whole row.
                        homePageSearchViewHolder.tagFlowLayout.setAdapter(new TagAdapter<String>(new ArrayList<String>()) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                return null;
                            }
                        });
                        refreshRecentData();
                    }

                    @Override
                    public void pressCancel() {

                    }
                });
            }
        });

        homePageSearchViewHolder.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void refreshRecentData() {
        // If the stored value is empty or parses to an empty array, the recent-search row is
        // hidden. Otherwise each stored string becomes one chip.
        String recentSearch = new SharePreferenceUtil(HTOAApplication.getContext()).getStringValue("RECENT_SEARCH", "");
        if (!recentSearch.equals("")) {
            mVals = GsonUtils.newInstance().parseJsonArray(recentSearch);
            if (mVals.size() > 0) {
                homePageSearchViewHolder.lastSearchRl.setVisibility(View.VISIBLE);
                homePageSearchViewHolder.tagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Each chip is inflated from search_item into the flow layout without
                        // being attached, and the layout then places it itself.
                        TextView tv = (TextView) mInflater.inflate(R.layout.search_item,
                                homePageSearchViewHolder.tagFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });

                homePageSearchViewHolder.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        if (mVals != null) {
                            Intent intent = new Intent(mContext, HomePageResearchActivity.class);
                            intent.putExtra("parentpage", "OrganizationStructure");
                            intent.putExtra("status", 0);
                            // Opens a keyword search with status 0, the same as the search bar,
                            // pre-filled with the tapped entry.
                            intent.putExtra("keyWord", mVals.get(position));
                            mContext.startActivity(intent);
                        }
                        // Returning false leaves the click unconsumed.
                        return false;
                    }
                });
            } else {
                homePageSearchViewHolder.lastSearchRl.setVisibility(View.GONE);
            }
        } else {
            homePageSearchViewHolder.lastSearchRl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Reloads history each time the screen comes back to the front, so the chips match
        // whatever RECENT_SEARCH holds now.
        refreshRecentData();
        super.onResume();
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        homePageSearchViewHolder = new HomePageSearchViewHolder(rootView);
        return homePageSearchViewHolder;
    }

    private void getIntentData() {
    }
}
