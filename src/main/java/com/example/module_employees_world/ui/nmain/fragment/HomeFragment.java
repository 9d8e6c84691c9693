/*
 * Hosts the home screen: a scrolling tab indicator tied to a ViewPager, plus a floating publish
 * button and menu dialogs. View creation asks the presenter for tabs; SuccessData stores them in
 * EmployeesConfig and builds one child fragment per tab, picking the fragment class by tab id.
 * Page scrolling, tab-menu clicks and RxBus PostEvent messages all move the indicator and pager
 * together. Child lists report scroll start and end through the scroll interfaces, which slide the
 * publish button sideways with an ObjectAnimator. EventBus codes 302–304 adjust the unread badge
 * count held by the tab adapter.
 */
package com.example.module_employees_world.ui.nmain.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.module_employees_world.R;
import com.example.module_employees_world.RxBus;
import com.example.module_employees_world.activity.send.EditPostsActivity;
import com.example.module_employees_world.activity.send.UrlPasteActivity;
import com.example.module_employees_world.bean.ManaArticleListBean;
import com.example.module_employees_world.bean.NUserInfo;
import com.example.module_employees_world.common.StartActivityCommon;
import com.example.module_employees_world.config.EmployeesConfig;
import com.example.module_employees_world.contranct.NHomeContranct;
import com.example.module_employees_world.event.PostEvent;
import com.example.module_employees_world.presenter.NHomePresenter;
import com.example.module_employees_world.shoot.ShootInfoActivity;
import com.example.module_employees_world.ui.dialog.FunctionMenuDialog;
import com.example.module_employees_world.ui.dialog.HomeTabMenuDialog;
import com.example.module_employees_world.ui.dialog.ReleaseTopicDialog;
import com.example.module_employees_world.ui.mine.FeedbackActivity;
import com.example.module_employees_world.ui.nmain.TabBean;
import com.example.module_employees_world.ui.search.SearchActivity;
import com.example.module_employees_world.utils.NIndicatorViewPager;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.MagicIndicator.OnTransitionTextRedListener;
import com.wb.baselib.adapter.ViewPageTabRedAdapter;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.http.HttpConfig;
import com.wb.baselib.utils.GlideUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends MvpFragment<NHomePresenter> implements NHomeContranct.View, View.OnClickListener, FunctionMenuDialog.onClickListener, ReleaseTopicDialog.OnClickListener,
        HomeTabMenuDialog.OnClickListener, NFragment.RecyclerView_onScrolled, NIndicatorViewPager.TranslateAnimationEven, ManaFragment.RecyclerView_onScrolled, RecyclerViewOnScrolled {

  private View view;
  private ImageView ivBack;
  private ImageView ivSearch;
  private ImageView mIvSendTopic;
  private RelativeLayout mRlFunction;
  private ScrollIndicatorView scrollIndicatorView;
  private ViewPager mViewPager;
  private ImageView ivContacts;

  private FunctionMenuDialog functionMenuDialog;
  private ReleaseTopicDialog releaseTopicDialog;
  private HomeTabMenuDialog homeTabMenuDialog;

  /**
   * Group id from HttpConfig; successData_initView compares it with each tab id to pick the
   * starting page.
   */
  private int userId = 0;
  private ArrayList<TabBean> tabBeans;//主
  private String groupId = "0";
  private int selectGroupId = 0;
  /**
   * Once set to true it stays true for the rest of the loop, so every tab after the matching one
   * is also built with true.
   */
  private boolean isSelect = false;
  private String notity_name = "";
  private int notity_num = 0;

  @Override
  protected NHomePresenter onCreatePresenter() {
    return new NHomePresenter(this);
  }

  public static Fragment newInstance() {
    HomeFragment fragment = new HomeFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void onCreateViewLazy(Bundle savedInstanceState) {
    super.onCreateViewLazy(savedInstanceState);
    setContentView(R.layout.fragment_n_home);

    EventBus.getDefault().register(this);

    ivBack = (ImageView) getViewById(R.id.ivBack);
    ivContacts = (ImageView) getViewById(R.id.ivContacts);
    ivSearch = (ImageView) getViewById(R.id.ivSearch);
    mIvSendTopic = (ImageView) getViewById(R.id.mIvSendTopic);
    mRlFunction = (RelativeLayout) getViewById(R.id.mRlFunction);

    scrollIndicatorView = (ScrollIndicatorView) getViewById(R.id.spring_indicator);

    view = getViewById(R.id.view_line_xi);
    mViewPager = (ViewPager) getViewById(R.id.viewpager);

    view.setVisibility(View.VISIBLE);

    // Both angle fields are still 0 here, so the animator starts with 0→0; translateAnimation sets
    // the real values before each start.
    oaBtnTranslate = ObjectAnimator.ofFloat(mIvSendTopic, "translationX", ANGLE_FROM_BTN_PUB,
            ANGLE_TO_BTN_PUB);

    mPresenter.getTabs();
    mPresenter.getPostTabs();
    setListener();
    groupId = HttpConfig.newInstance().getGroupId();
  }

  ViewPageTabRedAdapter viewPageTabAdapter;

  /**
   * Rebuilds titles and child fragments from tabBeans; an empty or null list leaves the pager
   * untouched.
   */
  private void successData_initView() {
    if (tabBeans == null || tabBeans.size() == 0) {
      return;
    }
    ArrayList<String> names = new ArrayList<>();
    ArrayList<Fragment> tmpFragmentList = new ArrayList<>();
    for (int i = 0; i < tabBeans.size(); i++) {
      // A non-numeric groupId makes parseInt throw. If several tabs match, the last index wins.
      if (!TextUtils.isEmpty(groupId) && Integer.parseInt(groupId) == tabBeans.get(i).id) {
        selectGroupId = i;
        isSelect = true;
      }
      names.add(tabBeans.get(i).name);
      // The tab with id 64 supplies the name and unread count that the adapter shows as a badge.
      if (tabBeans.get(i).id == 64) {
        notity_num = tabBeans.get(i).un_read;
        notity_name = tabBeans.get(i).name;
      }
      // Ids -4, -5 and -6 choose special fragment classes; every other id gets an NFragment that
      // reports scrolling back to this fragment.
      if (tabBeans.get(i).id == -4) {
        tmpFragmentList.add(ManaFragment.newInstance(this, tabBeans.get(i)));
      } else if (tabBeans.get(i).id == -5) {
        tmpFragmentList.add(RulesFragment.newInstance("", ""));
      } else if (tabBeans.get(i).id == -6) {
        tmpFragmentList.add(VoiceOfEmployeesFragment.newInstance(this, tabBeans.get(i)));
      } else {
        tmpFragmentList.add(NFragment.newInstance(this, tabBeans.get(i), isSelect));
      }
    }
    scrollIndicatorView.setSplitAuto(true);
    scrollIndicatorView.setOnTransitionListener(new OnTransitionTextRedListener() {
      @Override
      public TextView getTextView(View tabItemView, int position) {
        return (TextView) tabItemView.findViewById(R.id.test_tv);
      }
    }.setColor(getResources().getColor(R.color.main_text_blue_458), Color.BLACK).setSize(16, 14));
    DrawableBar bar = new DrawableBar(getActivity(), getResources().getDrawable(R.mipmap.drawablebar_bg));
    scrollIndicatorView.setScrollBar(bar);
    NIndicatorViewPager indicatorViewPager = new NIndicatorViewPager(scrollIndicatorView, mViewPager, HomeFragment.this);
    viewPageTabAdapter = new ViewPageTabRedAdapter(getChildFragmentManager(), getActivity(), tmpFragmentList, names, notity_name);
    viewPageTabAdapter.nums = notity_num;

    indicatorViewPager.setAdapter(viewPageTabAdapter);
    viewPageTabAdapter.notifyDataSetChanged();
    // The limit equals the page count, so every page stays alive and keeps its state while the
    // user swipes.
    mViewPager.setOffscreenPageLimit(tmpFragmentList.size());
    scrollIndicatorView.setCurrentItem(selectGroupId);
    mViewPager.setCurrentItem(selectGroupId);

    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float v, int i1) {
        //判断判断显示的是哪个fragment 做出相应的显示操作
        if (tabBeans.get(position).id == -4) {
          mIvSendTopic.setVisibility(View.VISIBLE);
          GlideUtils.showLocalImage(mActivity, R.drawable.icon_mana_list, mIvSendTopic);
        } else if (tabBeans.get(position).id == -5) {
          mIvSendTopic.setVisibility(View.GONE);
        } else {
          if (tabBeans.get(position).canPublish == 1) {
            mIvSendTopic.setVisibility(View.VISIBLE);
            GlideUtils.showLocalImage(mActivity, R.drawable.icon_send_topics, mIvSendTopic);
          } else {
            mIvSendTopic.setVisibility(View.GONE);
          }
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }

      @Override
      public void onPageSelected(int position) {
      }
    });

    // Switches to the tab whose id equals the event's group id; the boxed id is unboxed for the
    // comparison, and if several tabs match, the last one wins.
    postDis = RxBus.INSTANCE.toSubscriber(PostEvent.class)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(postEvent -> {
              if (tabBeans == null || tabBeans.size() == 0) {
                return;
              }
              for (int i = 0; i < tabBeans.size(); i++) {
                if (postEvent.getGroupId() == tabBeans.get(i).id) {
                  scrollIndicatorView.setCurrentItem(i);
                  mViewPager.setCurrentItem(i);
                }
              }
            }, throwable -> throwable.printStackTrace());
  }

  @Override
  protected void onDestroyViewLazy() {
    super.onDestroyViewLazy();
  }

  ObjectAnimator oaBtnTranslate;
  private Disposable postDis;

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if (postDis != null) {
      postDis.dispose();
    }
  }

  @Override
  protected void setListener() {
    ivBack.setOnClickListener(this);
    ivContacts.setOnClickListener(this);
    ivSearch.setOnClickListener(this);
    mIvSendTopic.setOnClickListener(this);
    mRlFunction.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.ivBack) {
      getActivity().finish();
    } else if (v.getId() == R.id.ivContacts) {
      showDialogFunction();
    } else if (v.getId() == R.id.ivSearch) {
      StartActivityCommon.startActivity(getActivity(), SearchActivity.class);
    } else if (v.getId() == R.id.mIvSendTopic) {//发布
      // The choice follows the indicator's current item, so tabBeans must already be loaded; tab
      // -4 posts an empty ArticleListBean through EventBus instead of opening the publish dialog.
      if (tabBeans.get(scrollIndicatorView.getCurrentItem()).id == -4) {//显示管家列表
        showManaList();
      } else {
        showDialog();
      }
    } else if (v.getId() == R.id.mRlFunction) {//显示tab菜单
      showDialogTabsMenu();
    }
  }

  @Override
  public void SuccessData(Object o) {
    // The presenter's result is cast without checks and shared through the EmployeesConfig
    // singleton before the pager is built.
    tabBeans = (ArrayList<TabBean>) o;
    EmployeesConfig.getInstance().setTabBeans(tabBeans);
    successData_initView();
  }

  @Override
  public void SuccessDataUser(NUserInfo nUserInfo) {
  }

  @Override
  public void getPostTabs(List<TabBean> tabs) {
    EmployeesConfig.getInstance().setPostTablist(tabs);
  }


  @Override
  public void showErrorMsg(String msg) {
  }

  @Override
  public void showLoadV(String msg) {
  }

  @Override
  public void closeLoadV() {
  }

  @Override
  public LifecycleTransformer binLifecycle() {
    return null;
  }

  @Override
  public boolean isLazyFragment() {
    return true;
  }

  //显示底部dialog
  public void showDialog() {
    // One dialog instance is created on first call with this fragment as its listener; show() is
    // called only on the reuse path.
    if (releaseTopicDialog == null) {
      releaseTopicDialog = new ReleaseTopicDialog(getActivity());
      releaseTopicDialog.setOnClickListenter(this);
    } else {
      releaseTopicDialog.show();
    }
  }

  //显示底部dialog
  public void showDialogFunction() {
    // Same create-once, reuse-later pattern as showDialog, for the function menu.
    if (functionMenuDialog == null) {
      functionMenuDialog = new FunctionMenuDialog(getActivity());
      functionMenuDialog.setOnClickListenter(this);
    } else {
      functionMenuDialog.show();
    }
  }

  public void showDialogTabsMenu() {
    if (tabBeans == null || tabBeans == null || tabBeans.size() == 0) {
      return;
    }
    // The first call builds the menu with the current tabs and selected index; later calls refresh
    // that data on the existing dialog before showing it and starting its animation.
    if (homeTabMenuDialog == null) {
      homeTabMenuDialog = new HomeTabMenuDialog(getActivity(), tabBeans, scrollIndicatorView.getCurrentItem());
      homeTabMenuDialog.setOnClickListenter(this);
      homeTabMenuDialog.show();
    } else {
      homeTabMenuDialog.initData(tabBeans, scrollIndicatorView.getCurrentItem());
      homeTabMenuDialog.show();
      homeTabMenuDialog.setAnimation();
    }
  }

  public void showManaList() {
    ManaArticleListBean.ArticleListBean articleListBean = new ManaArticleListBean.ArticleListBean();
    EventBus.getDefault().post(articleListBean);
  }

  @Override
  public void onClick_Tel() {
    // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
    Intent phoneIntent = new Intent("android.intent.action.DIAL");
    phoneIntent.setData(Uri.parse("tel:" + "400 0000 000"));
    startActivity(phoneIntent);
  }

  @Override
  public void onClick_Feedback() {
    StartActivityCommon.f_startActivity(getApplicationContext(), FeedbackActivity.class);
  }

  @Override
  public void onClick_GongDan() {
    // Sends a broadcast with extra gongdan=1 under the package's action string, for any receiver
    // registered for that action.
    Intent callintent = new Intent();
    callintent.setAction("com.example.module_employees_world.ui.nmain");
    callintent.putExtra("gongdan", 1);
    getApplicationContext().sendBroadcast(callintent); //发送广播
  }

  @Override
  public void releaseTopicEven() {
    Intent intent = new Intent(getActivity(), EditPostsActivity.class);
    intent.putExtra("type", 1);
    startActivity(intent);
  }

  @Override
  public void releasePicEven() {
    startActivity(new Intent(getActivity(), ShootInfoActivity.class));
  }

  @Override
  public void releaseHyperlinkEven() {
    startActivity(new Intent(getActivity(), UrlPasteActivity.class));
  }

  /**
   * Keeps the indicator and pager on the same index when a tab is picked from the menu.
   */
  @Override
  public void onCLickTabEven(int postion) {
    scrollIndicatorView.setCurrentItem(postion);
    mViewPager.setCurrentItem(postion);
  }


  /**
   * True while the button is moved (or moving) to the computed offset; false when it sits at 0.
   */
  private boolean isShow;

  private int ANGLE_TO_BTN_PUB = 0;
  private int ANGLE_FROM_BTN_PUB = 0;
  private int DURATION_BTN_PUB = 300;//动画时间

  /**
   * 用于计算悬浮按钮平移的距离
   */
  public int translationX() {
    WindowManager wm = (WindowManager) this
            .getActivity().getSystemService(Context.WINDOW_SERVICE);
    int screenWidth = wm.getDefaultDisplay().getWidth();
    int d_w_3 = mIvSendTopic.getWidth();
    int d_r = mIvSendTopic.getRight();
    return screenWidth - d_r + d_w_3 / 2 + 20;
  }

  /**
   * true animates toward the computed offset and false back to 0. If a run is under way it
   * restarts from the current value over the remaining time; example: 40% done leaves 300 × 0.6 =
   * 180 ms.
   */
  public void translateAnimation(boolean setShow) {//setShow 是否显示按钮
    this.isShow = setShow;
    ANGLE_TO_BTN_PUB = translationX();
    if (oaBtnTranslate.isStarted()) {
      Float currentValue = (Float) oaBtnTranslate.getAnimatedValue();
      oaBtnTranslate.setFloatValues(currentValue, setShow ? ANGLE_TO_BTN_PUB : ANGLE_FROM_BTN_PUB);
      oaBtnTranslate.setDuration((long) (DURATION_BTN_PUB * (1 - oaBtnTranslate.getAnimatedFraction())));
      oaBtnTranslate.cancel();
      oaBtnTranslate.start();
    } else {
      oaBtnTranslate.setFloatValues(setShow ? ANGLE_FROM_BTN_PUB : ANGLE_TO_BTN_PUB, setShow ? ANGLE_TO_BTN_PUB : ANGLE_FROM_BTN_PUB);
      oaBtnTranslate.setDuration(DURATION_BTN_PUB);
      oaBtnTranslate.start();
    }
  }

  @Override
  public void translateAnimationEven() {
    if (isShow) {
      translateAnimation(false);
    }
  }

  @Override
  public void onScrolleding() {
    if (!isShow) {
      translateAnimation(true);
    }
  }

  @Override
  public void onScrolledEnd() {
    if (isShow) {
      translateAnimation(false);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEventComment(RxBusMessageBean rxMessageBean) {
    //公告评论接受广播
    if (rxMessageBean.getMessageCode() == 304) {
      if (viewPageTabAdapter != null) {
        viewPageTabAdapter.nums = Integer.valueOf(rxMessageBean.getMessage() + "");
        viewPageTabAdapter.notifyDataSetChanged();
      }
    } else if (rxMessageBean.getMessageCode() == 303) {
      if (viewPageTabAdapter != null) {
        viewPageTabAdapter.nums = viewPageTabAdapter.nums - 1;
        viewPageTabAdapter.notifyDataSetChanged();
      }
    } else if (rxMessageBean.getMessageCode() == 302) {
      if (viewPageTabAdapter != null) {
        viewPageTabAdapter.nums = viewPageTabAdapter.nums - 1;
        viewPageTabAdapter.notifyDataSetChanged();
      }
    }
  }
}
