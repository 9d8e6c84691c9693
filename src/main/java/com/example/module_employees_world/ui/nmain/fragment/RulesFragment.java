/*
 * Shows a paged list of rules in a RecyclerView in one of three modes chosen by the dept_type
 * argument: keyword search, the user's collected rules, or a department view with one tab per
 * department. Requests go to RulesPresenter, built with this fragment as its view, and the View
 * methods below handle the results. SuccessData appends a page and advances page, so refresh, tab
 * changes and scope changes set page back to 1 first. Like taps and EventBus messages change the
 * row remembered in mPosition, which is cleared once that row's update is done or the fragment
 * resumes.
 */
package com.example.module_employees_world.ui.nmain.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.module_employees_world.R;
import com.example.module_employees_world.activity.detail.RulesManagementActivity;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.RulesBean;
import com.example.module_employees_world.bean.RulesDepartBean;
import com.example.module_employees_world.contranct.RulesContranct;
import com.example.module_employees_world.presenter.RulesPresenter;
import com.example.module_employees_world.ui.dialog.RulesChoosePop;
import com.example.module_employees_world.ui.nmain.adapter.RulesAdapter;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.example.module_employees_world.view.HTRefreshHeaderView;
import com.google.android.material.tabs.TabLayout;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.SharedPreferencesUtil;
import com.wb.baselib.utils.ToastUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

    public class RulesFragment extends MvpFragment<RulesPresenter> implements RulesContranct.View, RulesAdapter.ItemClickListener, RulesChoosePop.OnClickListener {
        private TabLayout tbRules;
        MultipleStatusView multipleStatusView;
        SmartRefreshLayout smartRefreshLayout;
        RecyclerView mRecyclerView;
        RulesAdapter mRulesAdapter;
        /**
         * Rows handed to the adapter; SuccessData clears it only for page 1 and appends otherwise,
         * and mPosition indexes into it.
         */
        List<RulesBean> mRulesBean = new ArrayList<>();
        /**
         * Gets only the first department, and only from the first non-empty list; scope "2"
         * rebuilds the tabs from this one-entry list.
         */
        List<RulesDepartBean> mfenxiaoRulesDepart = new ArrayList<>();
        LinearLayoutManager mLinearLayoutManager;
        /**
         * Next page to request: starts at 1 and is incremented by SuccessData after each page that
         * arrives.
         */
        int page = 1;
        ImageView image_choose;
        /**
         * Starts at "1", is set to "0" in search mode and is replaced by the chooser's value in
         * onClick; the adapter is also given it.
         */
        String scope = "1";
        /**
         * Stays "0" until a department tab is selected, and onClick sets it back to "0" on a scope
         * change.
         */
        String dept_id = "0";
        String dept_type;
        String keywords = "";
        RelativeLayout relave_tab, relave_choose;

        /**
         * dept_type "search" or "collect" picks those modes and any other value picks department
         * mode; it must not be null, since onCreateViewLazy calls equals on it.
         */
        public static RulesFragment newInstance(
                String dept_type, String keywords) {
            RulesFragment fragment = new RulesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("keywords", keywords);
            bundle.putString("dept_type", dept_type);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        protected RulesPresenter onCreatePresenter() {
            return new RulesPresenter(this);
        }


        @Override
        protected void onCreateViewLazy(Bundle savedInstanceState) {
            super.onCreateViewLazy(savedInstanceState);
            setContentView(R.layout.nfragment_rules);
            // Paired with the unregister in onDestroy; both @Subscribe methods below receive every
            // RxBusMessageBean posted.
            EventBus.getDefault().register(this);
            tbRules = getViewById(R.id.tb_rules);
            multipleStatusView = getViewById(R.id.multiplestatusview);
            smartRefreshLayout = getViewById(R.id.refreshLayout);
            mRecyclerView = getViewById(R.id.mRecyclerView);
            image_choose = getViewById(R.id.image_choose);
            relave_choose = getViewById(R.id.relave_choose);
            relave_tab = getViewById(R.id.relave_tab);
            keywords = getArguments().getString("keywords");
            dept_type = getArguments().getString("dept_type");
            // Search and collect hide the tab bar and request the first page at once; department
            // mode loads the departments first, and successDepartList then requests the list.
            if (dept_type.equals("search")) {
                relave_tab.setVisibility(View.GONE);
                scope = "0";
                mPresenter.getRulesList(page, scope, dept_id, keywords);
            } else if (dept_type.equals("collect")) {
                relave_tab.setVisibility(View.GONE);
                mPresenter.getRulesCollectList(page);
            } else {
                mPresenter.getRulesDepartList(0);
            }

            // The pop-up is built once and reused, and its choice comes back through onClick.
            RulesChoosePop pop = new RulesChoosePop((Activity) getContext(), this);
            image_choose.setOnClickListener(v -> {
                pop.showAsDropDown(relave_choose);
            });

            mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);//这里用线性显示 类似于listview
            mRecyclerView.setHasFixedSize(true);
            // The adapter gets the scope at creation; SuccessData passes the current scope again
            // with each update.
            mRulesAdapter = new RulesAdapter(getContext(), scope, keywords, this);
            mRecyclerView.setAdapter(mRulesAdapter);//设置适配器
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setEnableLoadMore(true);
            multipleStatusView.showLoading();
            ShowLoadView();
            RefreshUtils.getInstance(smartRefreshLayout, getActivity()).defaultRefreSh();
            RefreshUtils.getInstance(smartRefreshLayout, getApplicationContext())
                    .ReshfreHeadStyle(new HTRefreshHeaderView((Activity) getContext()));
            // Setting page to 1 makes SuccessData clear the old rows before adding the fresh ones.
            smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
                page = 1;
                if (dept_type.equals("collect")) {
                    mPresenter.getRulesCollectList(page);
                } else
                    mPresenter.getRulesList(page, scope, dept_id, keywords);
            });
            // Uses page as SuccessData left it, e.g. after the first page has loaded page is 2, so
            // page 2 is requested.
            smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
                if (dept_type.equals("collect")) {
                    mPresenter.getRulesCollectList(page);
                } else
                    mPresenter.getRulesList(page, scope, dept_id, keywords);
            });

        }

        @Override
        public void isLoadMore(boolean loadMore) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        }

        @Override
        public void successDepartList(List<RulesDepartBean> bean) {
            // The first page for the current dept_id is requested here, before the tabs are
            // rebuilt.
            mPresenter.getRulesList(page, scope, dept_id, keywords);
            relave_tab.setVisibility(View.VISIBLE);
            // The old listener is removed first, so neither removeAllTabs nor the select() of tab
            // 0 below fires a second request; the one for tab 0 was already made above.
            tbRules.clearOnTabSelectedListeners();
            if (mfenxiaoRulesDepart.size() <= 0 && bean != null && bean.size() != 0) {
                mfenxiaoRulesDepart.add(bean.get(0));
            }

            tbRules.removeAllTabs();
            if (bean != null && bean.size() != 0) {
                for (int i = 0; i < bean.size(); i++) {
                    // Tabs are added unselected and get their titles in a second pass after tab 0
                    // is selected.
                    tbRules.addTab(tbRules.newTab(), false);
                }
                tbRules.getTabAt(0).select();
                for (int i = 0; i < bean.size(); i++) {
                    tbRules.getTabAt(i).setText(bean.get(i).name);

                }
            }

            // The listener captures this call's bean list, so a tab position maps into that list,
            // e.g. in scope "2" there is a single tab for the stored first department.
            tbRules.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    multipleStatusView.showLoading();
                    dept_id = bean.get(tab.getPosition()).id;
                    page = 1;
                    if (dept_type.equals("collect")) {
                        mPresenter.getRulesCollectList(page);
                    } else
                        mPresenter.getRulesList(page, scope, dept_id, keywords);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }

        @Override
        public void rulesLike(CommentLikeBean bean) {
            likenum = mRulesBean.get(mPosition).likeCount;
            if (mRulesBean.get(mPosition).is_like.equals("1")) {
                mRulesBean.get(mPosition).is_like = "0";
                if (likenum > 0) {
                    --likenum;
                }
                imageLike.setImageDrawable(getContext().getResources().getDrawable(R.drawable.topic_list_unlike));
                textLike.setTextColor(getContext().getResources().getColor(R.color.color_FF999CAA));
            } else {
                mRulesBean.get(mPosition).is_like = "1";
                ++likenum;
                // A like plays the Lottie heart animation from assets, while an unlike only sets
                // the static drawable.
                imageLike.setImageAssetsFolder("images_like/");
                imageLike.setAnimation("data_like.json");
                imageLike.playAnimation();
                textLike.setTextColor(getContext().getResources().getColor(R.color.color_007AFF));
            }
            textLike.setText(likenum + "");
            mRulesBean.get(mPosition).likeCount = likenum;
            // The like is done; events from other tabs' screens must not change this row.
            mPosition = -1;
        }

        @Override
        public void ShowLoadView() {
            multipleStatusView.showLoading();
        }

        @Override
        public void NoNetWork() {
            multipleStatusView.showNoNetwork();
        }

        @Override
        public void NoData() {
            multipleStatusView.showEmpty();
        }

        @Override
        public void ErrorData() {
            if (mRulesBean == null || mRulesBean.size() == 0) {
                multipleStatusView.showError(true);
            } else {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                ToastUtils.showToast(getContext(), "网络连接不可用");
            }

        }

        @Override
        public void showErrorMsg(String msg) {
            showShortToast(msg);
        }

        @Override
        public void showLoadV(String msg) {
            showLoadDiaLog(msg);
        }

        @Override
        public void closeLoadV() {
            hidLoadDiaLog();
        }

        @Override
        public void SuccessData(Object o) {
            if (page == 1) {
                mRulesBean.clear();
            }
            mRulesBean.addAll((List<RulesBean>) o);
            mRulesAdapter.setUpdataBeans(mRulesBean, scope);
            mRulesAdapter.notifyDataSetChanged();
            multipleStatusView.showContent();
            ++page;
        }

        @Override
        public LifecycleTransformer binLifecycle() {
            return bindToLifecycle();
        }

        @Override
        public void onItemClick(View view, RulesBean mBean, int mPostions) {
            mPosition = mPostions;
            RulesManagementActivity.start(getContext(), "" + mBean.id, mBean.isSuperDept);
        }


        LottieAnimationView imageLike;
        TextView textLike;
        int likenum = 0;
        private int mPosition = -1;

        @Override
        public void onLikeClick(View view, View textLike, RulesBean mBean, int mPostions) {
            mPosition = mPostions;
            this.imageLike = (LottieAnimationView) view;
            this.textLike = (TextView) textLike;
            mPresenter.rulesLike("" + mBean.id);
        }




        @Override
        public void onClick(View view, String scope) {
            this.scope = scope;
            page = 1;
            if (dept_type.equals("collect")) {
                mPresenter.getRulesCollectList(page);
            } else if ("1".equals(scope)) {
                mPresenter.getRulesDepartList(0);
                dept_id = "0";
            } else if ("2".equals(scope)) {
                mRulesBean.clear();
                dept_id = "0";
                successDepartList(mfenxiaoRulesDepart);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(RxBusMessageBean message) {
            // Code 202 carries the new like count as a String; comparing it with the stored count
            // decides whether the current user's name is added at the head or removed.
            if (message.getMessageCode() == 202) {//点赞
                try {
                    if (mRulesBean != null && mPosition >= 0 && mPosition < mRulesBean.size()) {
                        RulesBean bean = mRulesBean.get(mPosition);
                        // A non-numeric or non-String message throws here and is caught below, so
                        // the row is left unchanged.
                        int praiseNum = new Integer((String) message.getMessage());
                        if (bean != null && bean.likeNames != null) {
                            if (praiseNum > bean.likeCount) {
                                bean.likeNames.add(0, SharedPreferencesUtil.getNewIntance().getUser().userName);
                            } else {
                                // Removes only the first matching name, so a name listed twice
                                // loses one entry.
                                Iterator<String> iterator = bean.likeNames.iterator();
                                while (iterator.hasNext()) {
                                    String likes = iterator.next();
                                    if (!TextUtils.isEmpty(likes) && likes.equals(SharedPreferencesUtil.getNewIntance().getUser().userName)) {
                                        iterator.remove();
                                        break;
                                    }
                                }
                            }
                            // is_like is flipped whichever way the count moved, and the count is
                            // then taken from the message.
                            if (bean.is_like.equals("1")) {
                                bean.is_like = "0";
                            } else {
                                bean.is_like = "1";
                            }
                            bean.likeCount = praiseNum;

                        }
                        // Redraws only this row, even when likeNames was null and only the
                        // position was valid.
                        mRulesAdapter.notifyItemChanged(mPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventComment(RxBusMessageBean message) {
        // Both handlers receive every message, so the position check comes before the code checks
        // and covers an mPosition of -1 after a resume.
        if (mPosition < 0 || mPosition >= mRulesBean.size()) {
            return;
        }
        if (message.getMessageCode() == 116) {//评论数量
            // Code 116 stores the comment count as a string, using whatever object the message
            // holds.
            mRulesBean.get(mPosition).commentCount = message.getMessage() +"";
            mRulesAdapter.notifyItemChanged(mPosition);
        } else if (message.getMessageCode() == 203) {//移除当前条目
            // Code 203 drops the opened row and redraws the whole list, since the positions after
            // it shift by one.
            mRulesBean.remove(mPosition);
            mRulesAdapter.notifyDataSetChanged();
        }
    }

        @Override
        protected void onResumeLazy() {
            super.onResumeLazy();
            // Back from a detail screen: later events from other tabs' screens must not change the
            // row opened here.
            mPosition = -1;
        }

        @Override
        public boolean isLazyFragment() {
            return true;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Unregistering here stops events from reaching this fragment after it is destroyed.
            EventBus.getDefault().unregister(this);
        }

    }
