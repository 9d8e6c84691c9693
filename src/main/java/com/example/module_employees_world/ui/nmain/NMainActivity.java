/*
 * Main screen with three bottom tabs that host HomeFragment, HTShowFragment and NMineFragment in
 * rlContent, plus a guide overlay (relave_loding) with a promo image, countdown and skip button. A
 * tab tap restyles the bar through setUpdataUi, then changeNav hides all fragments and shows the
 * chosen one, creating it on first use. processLogic starts the presenter's countdown and data
 * requests; the presenter answers through upData_mTvTime, SuccessData and closeLoadV. A PostEvent
 * on RxBus switches back to the home fragment. onDestroy sends a broadcast, posts an EventBus
 * message, disposes the subscription and destroys the presenter.
 */
package com.example.module_employees_world.ui.nmain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.example.module_employees_world.R;
import com.example.module_employees_world.RxBus;
import com.example.module_employees_world.activity.GuideH5Activity;
import com.example.module_employees_world.bean.GuideBean;
import com.example.module_employees_world.contranct.GuideContranct;
import com.example.module_employees_world.event.PostEvent;
import com.example.module_employees_world.melnono_show.HTShowFragment;
import com.example.module_employees_world.presenter.GuidePresenter;
import com.example.module_employees_world.ui.mine.NMineFragment;
import com.example.module_employees_world.ui.nmain.fragment.HomeFragment;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.StatusBarUtilNeiXun;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NMainActivity extends MvpActivity<GuidePresenter> implements GuideContranct.View {

    private LinearLayout mLlClickMain;
    private LinearLayout mLlClickMelnoNoXiu;
    private LinearLayout mLlClickMine;

    private TextView mTvClickMain;
    private TextView mTvClickMelnoNoXiu;
    private TextView mTvClickMine;
    private ImageView mIvClickMain;
    private ImageView mIvClickMelnoNoXiu;
    private ImageView mIvClickMine;
    private View mViewGradualChange;
    private RelativeLayout rlContent;

    private ImageView mImageView;
    private TextView mTvTime;
    private TextView mTvSkip;
    private TextView mTvBottomData;


    /**
     * Keyed by each fragment's simple class name, which is also its fragment tag. A fragment is
     * created once per activity instance and is then only hidden and shown.
     */
    private HashMap<String, Fragment> fragmentMap = new HashMap<>();
    private FragmentManager mFragmentManager;
    /**
     * Null until SuccessData runs; the image click handler checks for this before using it.
     */
    private GuideBean guideBean;
    /**
     * RxBus subscription kept so that onDestroy can dispose it.
     */
    private Disposable postDis;

    /**
     * Guide overlay, hidden by closeLoadV, by the skip button, or after the promo page opens.
     */
    private RelativeLayout relave_loding;

    private TextView tvType;

    @Override
    protected GuidePresenter onCreatePresenter() {
        return new GuidePresenter(this, this);
    }

    /**
     * mFragmentManager must be assigned before changeNav(0), because changeNav uses it.
     * setUpdataUi is not called here, so the tab bar keeps its layout-defined look until a tab is
     * tapped.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"));
        StatusBarUtilNeiXun.StatusBarDarkMode(this, StatusBarUtilNeiXun.StatusBarLightMode(this));
        setContentView(R.layout.activity_n_main);
        relave_loding = (RelativeLayout) findViewById(R.id.relave_loding);
        tvType = (TextView) findViewById(R.id.tvType);
        mImageView = (ImageView) findViewById(R.id.mImageView);
        mTvTime = (TextView) findViewById(R.id.mTvTime);
        mTvSkip = (TextView) findViewById(R.id.mTvSkip);
        mTvBottomData = (TextView) findViewById(R.id.mTvBottomData);


        rlContent = getViewById(R.id.rlContent);
        mTvClickMain = getViewById(R.id.mTvClickMain);
        mTvClickMelnoNoXiu = getViewById(R.id.mTvClickMelnoNoXiu);
        mTvClickMine = getViewById(R.id.mTvClickMine);
        mIvClickMain = getViewById(R.id.mIvClickMain);
        mIvClickMelnoNoXiu = getViewById(R.id.mIvClickMelnoNoXiu);
        mIvClickMine = getViewById(R.id.mIvClickMine);
        mLlClickMain = getViewById(R.id.mLlClickMain);
        mLlClickMelnoNoXiu = getViewById(R.id.mLlClickMelnoNoXiu);
        mLlClickMine = getViewById(R.id.mLlClickMine);
        mViewGradualChange = getViewById(R.id.mViewGradualChange);
        mFragmentManager = getSupportFragmentManager();
        changeNav(0);

        //收到PostEvent后切回首页
        postDis = RxBus.INSTANCE
                .toSubscriber(PostEvent.class)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postEvent -> {
                    // This only switches the fragment; the tab bar colors and icons are not
                    // changed. Events are received on a computation thread and observed on the
                    // main thread, so fragment transactions run on the UI thread.
                    changeNav(0);
                }, throwable -> {
                    // Errors are only printed; after onError the stream ends and later PostEvents
                    // are not received.
                    throwable.printStackTrace();
                });
    }

    /**
     * First commits a separate transaction that hides every fragment. Then, for the index, it adds
     * the fragment if it is not cached and shows it. For example, the first tap on index 2 hides
     * Home, creates and adds NMineFragment, then shows it. An index outside 0–2 leaves everything
     * hidden. Commits allow state loss, so they do not throw after state is saved.
     */
    private void changeNav(int read) {
        hideFragment();
        switch (read) {
            //home
            case 0:
                if (fragmentMap.get(HomeFragment.class.getSimpleName()) == null) {
                    fragmentMap.put(HomeFragment.class.getSimpleName(), HomeFragment.newInstance());
                    mFragmentManager.beginTransaction().add(R.id.rlContent, fragmentMap.get(HomeFragment.class.getSimpleName()), HomeFragment.class.getSimpleName()).commitAllowingStateLoss();
                }
                mFragmentManager.beginTransaction().show(fragmentMap.get(HomeFragment.class.getSimpleName())).commitAllowingStateLoss();
                mViewGradualChange.setVisibility(View.VISIBLE);
                break;
            //show
            case 1:
                if (fragmentMap.get(HTShowFragment.class.getSimpleName()) == null) {
                    fragmentMap.put(HTShowFragment.class.getSimpleName(), HTShowFragment.newInstance());
                    mFragmentManager.beginTransaction().add(R.id.rlContent, fragmentMap.get(HTShowFragment.class.getSimpleName()), HTShowFragment.class.getSimpleName()).commitAllowingStateLoss();
                }
                mFragmentManager.beginTransaction().show(fragmentMap.get(HTShowFragment.class.getSimpleName())).commitAllowingStateLoss();
                mViewGradualChange.setVisibility(View.GONE);
                break;
            //mine
            case 2:
                if (fragmentMap.get(NMineFragment.class.getSimpleName()) == null) {
                    fragmentMap.put(NMineFragment.class.getSimpleName(), NMineFragment.newInstance());
                    mFragmentManager.beginTransaction().add(R.id.rlContent, fragmentMap.get(NMineFragment.class.getSimpleName()), NMineFragment.class.getSimpleName()).commitAllowingStateLoss();
                }
                mFragmentManager.beginTransaction().show(fragmentMap.get(NMineFragment.class.getSimpleName())).commitAllowingStateLoss();
                mViewGradualChange.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 隐藏已显示的fragment
     */
    private void hideFragment() {
        // Hides every fragment the manager holds, not only those in fragmentMap.
        List<Fragment> fragmentList = mFragmentManager.getFragments();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void setListener() {
        mLlClickMain.setOnClickListener(this);
        mLlClickMelnoNoXiu.setOnClickListener(this);
        mLlClickMine.setOnClickListener(this);
        mImageView.setOnClickListener(this);
        mTvSkip.setOnClickListener(this);
    }

    /**
     * Tab taps restyle the bar before switching. The promo image opens the H5 page only when
     * guideBean exists and has a non-empty link or content. In that case it passes url, title and
     * content, then hides the overlay. Otherwise the tap does nothing and the overlay stays.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mLlClickMain) {
            setUpdataUi(0);
            changeNav(0);
        } else if (v.getId() == R.id.mLlClickMelnoNoXiu) {
            setUpdataUi(1);
            changeNav(1);
        } else if (v.getId() == R.id.mLlClickMine) {
            setUpdataUi(2);
            changeNav(2);
        } else if (v.getId() == R.id.mImageView) {
            if (guideBean != null && ((guideBean.getLink() != null && !"".equals(guideBean.getLink())) || (guideBean.getContent() != null && !"".equals(guideBean.getContent())))) {
                //跳转H5
                Intent intent = new Intent(NMainActivity.this, GuideH5Activity.class);
                intent.putExtra("url", guideBean.getLink());
                intent.putExtra("title", guideBean.getTitle());
                intent.putExtra("content", guideBean.getContent());
                startActivity(intent);

                relave_loding.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.mTvSkip) {
            //跳过
            relave_loding.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the countdown and the guide data request, then the banned and anonymity checks, in
     * that order.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPresenter.countDown();
        mPresenter.getData();
        mPresenter.getIsBanned();
        mPresenter.isAnonymity();
    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    /**
     * Called by the presenter to hide the guide overlay.
     */
    @Override
    public void closeLoadV() {
        relave_loding.setVisibility(View.GONE);
    }

    /**
     * Always loads the image. The counter row is filled only when show_data is non-zero; otherwise
     * the layout's text stays. show_type 1 picks the visits label, 3 picks posts, and any other
     * value, such as 2, picks comments. For example, show_data 120 with type 3 shows "发帖量： " and
     * "120".
     */
    @Override
    public void SuccessData(Object obj) {
        guideBean = (GuideBean) obj;
        Glide.with(this).load(guideBean.getImg()).into(mImageView);
        if (guideBean.getShow_data() != 0) {
            String type = "";
            if (guideBean.getShow_type() == 1) {
                type = "访问量： ";
            } else if (guideBean.getShow_type() == 3) {
                type = "发帖量： ";
            } else {
                type = "评论量： ";
            }
            tvType.setText(type);
            mTvBottomData.setText("" + guideBean.getShow_data());
        }
    }


    /**
     * Each valid index marks one tab as selected (dark text, select icon) and the other two as
     * unselected. Indices other than 0–2 change nothing.
     */
    public void setUpdataUi(int index) {
        if (0 == index) {
            mTvClickMain.setTextColor(getResources().getColor(R.color.FF262626));
            mIvClickMain.setImageResource(R.drawable.home_tab_mine_select);
            mTvClickMelnoNoXiu.setTextColor(getResources().getColor(R.color.color_FF999CAA));
            mIvClickMelnoNoXiu.setImageResource(R.drawable.home_tab_pic_uncheck);
            mTvClickMine.setTextColor(getResources().getColor(R.color.color_FF999CAA));
            mIvClickMine.setImageResource(R.drawable.home_tab_main_uncheck);
        } else if (1 == index) {
            mTvClickMain.setTextColor(getResources().getColor(R.color.color_FF999CAA));
            mIvClickMain.setImageResource(R.drawable.home_tab_mine_uncheck);
            mTvClickMelnoNoXiu.setTextColor(getResources().getColor(R.color.FF262626));
            mIvClickMelnoNoXiu.setImageResource(R.drawable.home_tab_pic_select);
            mTvClickMine.setTextColor(getResources().getColor(R.color.color_FF999CAA));
            mIvClickMine.setImageResource(R.drawable.home_tab_main_uncheck);

        } else if (2 == index) {
            mTvClickMain.setTextColor(getResources().getColor(R.color.color_FF999CAA));
            mIvClickMain.setImageResource(R.drawable.home_tab_mine_uncheck);
            mTvClickMelnoNoXiu.setTextColor(getResources().getColor(R.color.color_FF999CAA));
            mIvClickMelnoNoXiu.setImageResource(R.drawable.home_tab_pic_uncheck);
            mTvClickMine.setTextColor(getResources().getColor(R.color.FF262626));
            mIvClickMine.setImageResource(R.drawable.home_tab_main_select);
        }
    }

    /**
     * The subscription is disposed before teardown so a late PostEvent cannot call changeNav on a
     * destroyed activity. The presenter is destroyed before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        Intent intent = new Intent();
        intent.setAction("com.example.module_employees_world.ui.nmain");
        sendBroadcast(intent);
        EventBus.getDefault().post(new RxBusMessageBean(301, ""));
        if (null != postDis)
            postDis.dispose();
        mPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Shows the countdown value as a plain number.
     */
    @Override
    public void upData_mTvTime(long time) {
        mTvTime.setText("" + time);
    }


    @Override
    public LifecycleTransformer binLifecycle() {
        return null;
    }

    @Override
    public void showLoadV(String flag) {

    }
}
