/*
 * Lazy fragment for the love fund home screen. On its first view creation it binds the views, then
 * asks LoveFundPresenter for the user's profile, two config totals and fund data. The presenter
 * answers through setUserInfo, setLoveFundConfigInfoData and setLoveFundData, which fill the
 * header, the money and people counters, the banner carousel and the article strip. Tiles open
 * LoveFundDonateActivity with a mode number, web pages through LoveFundH5Utils, or the rule and
 * help-info activities. Fund data is fetched again each time the fragment becomes visible after
 * its views exist.
 */
package com.melnono.oa.ui.lovefund.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnono.oa.R;
import com.melnono.oa.ui.lovefund.LoveFundH5Utils;
import com.melnono.oa.ui.lovefund.banner.CarouselAdapter;
import com.melnono.oa.ui.lovefund.banner.CarouselView;
import com.melnono.oa.ui.lovefund.banner.RxManager;
import com.melnono.oa.ui.lovefund.ui.LoveFundHelpInfoActivity;
import com.melnono.oa.ui.lovefund.ui.LovePdfActivity;
import com.melnono.oa.ui.view.DigitalTextView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.SharedPreferencesUtil;
import com.alrerio.www.module_main.love.adapter.LoveFundNewsAdapter;
import com.alrerio.www.module_main.love.bean.LoveFundBean;
import com.alrerio.www.module_main.love.bean.LoveFundConfigInfoBean;
import com.alrerio.www.module_main.love.bean.UserCenterBean;
import com.alrerio.www.module_main.love.mvp.contranct.LoveFundContranct;
import com.alrerio.www.module_main.love.mvp.presenter.LoveFundPresenter;
import com.alrerio.www.module_main.love.ui.LoveFundDonateActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LoveFundFragment extends MvpFragment<LoveFundPresenter> implements LoveFundContranct.View {

    private ImageView iv_finsh,image_rule;
    private DigitalTextView text_money,text_people;
    private ImageView ivAvatar;
    private TextView tvName,tv_level,text_helpinfo;
    private ProgressBar pbProgressBar;
    private LinearLayout linear_love_juankuan, linear_love_month,linear_love_chou,linear_love_shiji;
    private RecyclerView recyclerView;
    private LoveFundNewsAdapter mLoveFundNewsAdapter;

    private String url;
    private LinearLayoutManager layoutManager;

    CarouselView carouselView;
    LinearLayout llContainerCarouselIndicator;
    RelativeLayout relave_banner;

    /**
     * Config keys sent to the presenter; they are filled in onCreateViewLazy just before the
     * request.
     */
    List<String> params = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before initView, which looks up every view in it.
        setContentView(R.layout.fragment_love_fund_new);

        initView();

        // Requires a stored user: if getUser returns null, reading staffNo throws
        // NullPointerException.
        mPresenter.getUserInfo(SharedPreferencesUtil.getNewIntance().getUser().staffNo, 1);

        params.add("donation_pay");
        params.add("donation_people_count");
        mPresenter.getLoveFundConfigInfoData(params);

        mPresenter.getLoveFundData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // iv_finsh is set only in initView, so null means the views are not built yet and the
            // hint arrived before onCreateViewLazy; the first load there then fetches the data.
            if (iv_finsh != null){
                mPresenter.getLoveFundData();
            }
        }
    }

    @Override
    public void initView() {
        iv_finsh = (ImageView) getViewById(R.id.iv_finsh);
        image_rule = (ImageView) getViewById(R.id.image_rule);
        text_money = (DigitalTextView) getViewById(R.id.text_money);
        text_people = (DigitalTextView) getViewById(R.id.text_people);
        ivAvatar = (ImageView) getViewById(R.id.ivAvatar);
        tvName = (TextView) getViewById(R.id.tvName);
        tv_level = (TextView) getViewById(R.id.tv_level);
        text_helpinfo = (TextView) getViewById(R.id.text_helpinfo);
        pbProgressBar = (ProgressBar) getViewById(R.id.pbProgressBar);
        recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        linear_love_juankuan = (LinearLayout) getViewById(R.id.linear_love_juankuan);
        linear_love_month = (LinearLayout) getViewById(R.id.linear_love_month);
        linear_love_chou = (LinearLayout) getViewById(R.id.linear_love_chou);
        linear_love_shiji = (LinearLayout) getViewById(R.id.linear_love_shiji);
        llContainerCarouselIndicator = (LinearLayout) getViewById(R.id.llContainerCarouselIndicator);
        carouselView = (CarouselView) getViewById(R.id.carouselView);
        relave_banner = (RelativeLayout) getViewById(R.id.relave_banner);

        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        mLoveFundNewsAdapter = new LoveFundNewsAdapter();
        recyclerView.setAdapter(mLoveFundNewsAdapter);
        mLoveFundNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The constant already carries ?from=tuding, so the id joins with &; id 42 gives
                // /#/article-detail?from=tuding&id=42 after BASEURL.
                LoveFundBean.ArticlesBean item = mLoveFundNewsAdapter.getItem(position);
                LoveFundH5Utils.gotoLoveFundH5(getActivity(),LoveFundH5Utils.LOVEFUND_ARTICLE_DETAIL_URL+"&id="+item.id);
            }
        });

        iv_finsh.setOnClickListener(v -> {
            getActivity().finish();
        });

        // 捐款
        linear_love_juankuan.setOnClickListener(v -> {
            // Each of these tiles passes its own mode number to the same activity: 1 here, then 3
            // and 4.
            LoveFundDonateActivity.Companion.start(getActivity(), 1);
        });

        // 月定捐
        linear_love_month.setOnClickListener(v -> {
            LoveFundDonateActivity.Companion.start(getActivity(), 3);
        });

        // 抽签
        linear_love_chou.setOnClickListener(v -> {
            LoveFundDonateActivity.Companion.start(getActivity(), 4);
        });

        // 实纪
        linear_love_shiji.setOnClickListener(v -> {
            // Opens BASEURL followed by ?from=tuding, and only once a stored user exists and the
            // login call returns a token.
            LoveFundH5Utils.gotoLoveFundH5(getActivity(), LoveFundH5Utils.LOVEFUND_SHIJI_URL);
        });

        // 规则
        image_rule.setOnClickListener(v -> {
           startActivity(new Intent(getContext(), LovePdfActivity.class));
        });

        // 获助信息查看
        text_helpinfo.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), LoveFundHelpInfoActivity.class));
        });

    }

    @Override
    public void ShowLoadView() {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    protected LoveFundPresenter onCreatePresenter() {
        return new LoveFundPresenter(this);
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void SuccessData(Object o) {

    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void NoData() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public LifecycleTransformer binLifecycle() {
        // Hands the presenter the RxLifecycle transformer, so its requests end with this
        // fragment's lifecycle.
        return bindToLifecycle();
    }

    /**
     * Groups the integer part in threes and drops fractions with DecimalFormat's default half-even
     * rounding: 12345 gives 12,345 and 1234.5 gives 1,234. The grouping sign follows the default
     * locale, and a non-numeric string throws NumberFormatException.
     */
    public static String addComma(String str) {

        DecimalFormat decimalFormat = new DecimalFormat(",###");
        return decimalFormat.format(Double.parseDouble(str));

    }

    @Override
    public void setLoveFundData(final LoveFundBean mLoveFundData) {
        // banner 轮播
        if (mLoveFundData != null) {
            // The banner shows only for a non-empty promoteActivities list; a null bean or an
            // empty list hides it.
            if (mLoveFundData.promoteActivities != null && mLoveFundData.promoteActivities.size() != 0) {
                relave_banner.setVisibility(View.VISIBLE);
                ArrayList<String> imageViews = new ArrayList<>();
                for (int i = 0; i < mLoveFundData.promoteActivities.size(); i++) {
                    imageViews.add(mLoveFundData.promoteActivities.get(i).image);
                }
                // A fresh RxManager per load supplies the composite that the carousel timer goes
                // into.
                RxManager rxManager = new RxManager();
                CarouselAdapter adapter = new CarouselAdapter(getActivity(),mLoveFundData.promoteActivities,llContainerCarouselIndicator);
                carouselView.setAdapter(adapter);
                // Keeping as many offscreen pages as there are banners keeps every page alive
                // while it cycles.
                carouselView.setOffscreenPageLimit(mLoveFundData.promoteActivities.size());
                carouselView.setIsAuto(true);
                // Set before start() below, which does nothing without a composite.
                carouselView.setCompositeDisposable(rxManager.getCompositeDisposable());
                // Type 1: on ACTION_UP, a mostly vertical drag makes the carousel tell its parent
                // not to intercept.
                carouselView.setType(1);
                carouselView.addOnPageChangeListener(adapter);

                // A single banner has nothing to cycle through, so the timer starts only for two
                // or more.
                if (mLoveFundData.promoteActivities.size() > 1) {
                    carouselView.start();
                }

            }else {
                relave_banner.setVisibility(View.GONE);
            }
        }else {
            relave_banner.setVisibility(View.GONE);
        }

        // 爱心基金文章
        mLoveFundNewsAdapter.getData().clear();
        if (mLoveFundData != null && mLoveFundData.articles != null && mLoveFundData.articles.size() !=0) {
            recyclerView.setVisibility(View.VISIBLE);
            mLoveFundNewsAdapter.addData(mLoveFundData.articles);
        }else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoveFundConfigInfoData(LoveFundConfigInfoBean mLoveFundData) {

        // Only values longer than three characters are grouped: 980 is shown as is, and 2500
        // becomes 2,500.
        if (!TextUtils.isEmpty(mLoveFundData.donationPay) && mLoveFundData.donationPay.length() >3) {
            text_money.setText(""+addComma(mLoveFundData.donationPay));
        }else {
            text_money.setText(mLoveFundData.donationPay);
        }

        // The same rule applies to the donor count.
        if (!TextUtils.isEmpty(mLoveFundData.donationPeopleCount) && mLoveFundData.donationPeopleCount.length() >3) {
            text_people.setText(""+addComma(mLoveFundData.donationPeopleCount));
        }else {
            text_people.setText(mLoveFundData.donationPeopleCount);
        }
    }

    @Override
    public void setUserInfo(UserCenterBean userCenterBean) {
        // Assumes userInfo and growthValue are present; a missing one throws NullPointerException.
        GlideUtils.showCircleImage(getActivity(),userCenterBean.userInfo.avatar,R.drawable.love_head,ivAvatar);

        tvName.setText(userCenterBean.userInfo.name);

        // Level 3 renders as LV.3, followed by two spaces and bar.
        tv_level.setText("LV."+userCenterBean.growthValue.level+"  "+userCenterBean.growthValue.bar);

        pbProgressBar.setProgress(userCenterBean.growthValue.percentage);
    }


}
