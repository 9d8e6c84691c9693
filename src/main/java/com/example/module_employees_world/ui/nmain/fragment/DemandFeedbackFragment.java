/*
 * Builds one tab page of the tabbed list. newInstance stores the tab's id in the arguments, and
 * lazy view creation reads it back, binds the status, refresh and list views, and shows a
 * two-label filter bar (全部/我的) whose labels swap highlight colours when tapped. View creation
 * registers with EventBus and subscribes to RxBus PostEvent; onDestroy releases both, so the two
 * steps must stay paired. The presenter reports loading, empty and no-network states back through
 * the view callbacks, which map them onto the MultipleStatusView.
 */
package com.example.module_employees_world.ui.nmain.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.RxBus;
import com.example.module_employees_world.contranct.DemandFeedbackContranct;
import com.example.module_employees_world.event.PostEvent;
import com.example.module_employees_world.presenter.DemandFeedbackPresenterImpl;
import com.example.module_employees_world.ui.nmain.TabBean;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.view.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 需求反馈的数据
 */
public class DemandFeedbackFragment extends MvpFragment<DemandFeedbackPresenterImpl> implements DemandFeedbackContranct.DemandFeedbackView {

  /**
   * Tab id copied from TabBean.id by newInstance under the "type_id" argument key.
   */
  private int type_id;  //类型
  private MultipleStatusView multipleStatusView;
  private SmartRefreshLayout smartRefreshLayout;
  private RecyclerView mRecyclerView;
  /**
   * Kept only so the hosting screen can be told about list scrolling; it may stay null when
   * newInstance receives null.
   */
  private RecyclerViewOnScrolled recyclerViewOnScrolled;
  private RelativeLayout mana_no_data;
  private LinearLayout linear_announce;//选择全部还是我的公告
  private TextView tv_all_announce;//全部公告
  private TextView tv_branch_announce;//我的公告
  /**
   * RxBus subscription handle, kept so onDestroy can dispose it.
   */
  private Disposable postDis;

  @Override
  public boolean isLazyFragment() {
    return true;
  }

  @Override
  protected void onCreateViewLazy(Bundle savedInstanceState) {
    super.onCreateViewLazy(savedInstanceState);
    // The layout must be set before any getViewById lookup below, or those lookups have no view
    // tree to search.
    setContentView(R.layout.fragment_nfragment);
    //注册事件
    EventBus.getDefault().register(this);
    // Requires arguments made by newInstance; a fragment created any other way has null arguments
    // and throws here.
    type_id = getArguments().getInt("type_id");
    multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
    smartRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
    linear_announce = (LinearLayout) getViewById(R.id.linear_announce);//需求反馈和反馈状态布局。
    mRecyclerView = (RecyclerView) getViewById(R.id.mRecyclerView);
    tv_all_announce = (TextView) getViewById(R.id.tv_all_announce);//选择全部
    tv_branch_announce = (TextView) getViewById(R.id.tv_branch_announce);//选择我的公告
    mana_no_data = (RelativeLayout) getViewById(R.id.mana_no_data);

    //显示公告布局
    linear_announce.setVisibility(View.VISIBLE);
    tv_all_announce.setText("全部");
    tv_branch_announce.setText("我的");

    // Events are taken off the bus on a computation thread and handled on the main thread; the
    // handler only reads the event's group id.
    postDis= RxBus.INSTANCE.toSubscriber(PostEvent.class)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(postEvent -> {
          postEvent.getGroupId().intValue();
        }, throwable -> throwable.printStackTrace());
    setListener();

  }

  /**
   * Factory that carries the tab id in a Bundle, so the value survives fragment recreation, unlike
   * a constructor field.
   */
  public static DemandFeedbackFragment newInstance(RecyclerViewOnScrolled recyclerViewOnScrolled, TabBean tabBean) {
    DemandFeedbackFragment tabFragement = new DemandFeedbackFragment();
    Bundle args = new Bundle();
    args.putInt("type_id", tabBean.id);
    tabFragement.setArguments(args);
    if (recyclerViewOnScrolled != null)
      tabFragement.setRecyclerViewOnScrolled(recyclerViewOnScrolled);
    return tabFragement;
  }

  @Override
  protected DemandFeedbackPresenterImpl onCreatePresenter() {
    return new DemandFeedbackPresenterImpl(this);
  }

  //点击事件
  @Override
  protected void setListener() {
    super.setListener();
    // Each label sets both colours, so exactly one label is in the 007AFF highlight at a time.
    tv_all_announce.setOnClickListener(v->{
      tv_all_announce.setTextColor(getContext().getResources().getColor(R.color.color_007AFF));
      tv_branch_announce.setTextColor(getContext().getResources().getColor(R.color.color_FF999CAA));
    });
    tv_branch_announce.setOnClickListener(v->{
      tv_all_announce.setTextColor(getContext().getResources().getColor(R.color.color_FF999CAA));
      tv_branch_announce.setTextColor(getContext().getResources().getColor(R.color.color_007AFF));
    });
  }

  @Override
  public void SuccessData(Object o) {
  }

  public void setRecyclerViewOnScrolled(RecyclerViewOnScrolled recyclerViewOnScrolled) {
    this.recyclerViewOnScrolled = recyclerViewOnScrolled;
  }

  @Override
  public void ShowLoadView() {
    multipleStatusView.showEmpty();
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
  public LifecycleTransformer binLifecycle() {
    return bindToLifecycle();
  }

  /**
   * Undoes the EventBus registration and the RxBus subscription made in onCreateViewLazy; the null
   * check covers a fragment whose lazy view was never built.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    //反注册事件
    EventBus.getDefault().unregister(this);
    if (postDis!=null){
      postDis.dispose();
    }

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(RxBusMessageBean rxBusMessageBean) {
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEventComment(RxBusMessageBean rxMessageBean) {
  }
}
