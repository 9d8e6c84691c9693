/*
 * Shows the team members who signed in on a chosen day as a vertical list, with an empty-state
 * panel. The caller first passes the query through setMyCheckInApply, then the records through
 * setStaffDaliySignInfos, which toggles the empty panel and hands both to HaveCheckInAdapter.
 * Pull-to-refresh and load-more are switched off, so the list changes only through that setter.
 */
package com.melnono.oa.ui.home.work.checkin.myteam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;

import java.util.List;

public class HaveCheckInFragment extends BaseFragment<IMyTeam.IMyTeamView, MyTeamPresenter> implements IMyTeam.IMyTeamView, View.OnClickListener {
  private HaveChecKInHolder haveChecKInHolder;
  private MyTeamPresenter myTeamPresenter;
  private HaveCheckInAdapter haveCheckInAdapter;
  private LinearLayoutManager linearLayoutManager;
  private List<MyCheckInResponse.StaffDaliySignInfo> staffDaliySignInfos;
  private MyCheckInApply myCheckInApply;

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // initControl dereferences haveChecKInHolder, which is assigned only in initViewBean, so it
    // must run after the holder has been built.
    initControl();
    return view;
  }

  /**
   * Must come before setStaffDaliySignInfos, which copies this query into the adapter for use when
   * a row is tapped.
   */
  public void setMyCheckInApply(MyCheckInApply myCheckInApply) {
    this.myCheckInApply = myCheckInApply;
  }

  private void initControl() {
    haveCheckInAdapter = new HaveCheckInAdapter(getContext());
    // The empty panel stays visible until a non-empty list arrives.
    haveChecKInHolder.emptyRl.setVisibility(View.VISIBLE);
    linearLayoutManager = new LinearLayoutManager(getContext());
    haveChecKInHolder.recyclerView.setLayoutManager(linearLayoutManager);
    haveChecKInHolder.recyclerView.setAdapter(haveCheckInAdapter);
    // Both gestures are off because this screen never reloads data itself; new records come only
    // from the owner.
    haveChecKInHolder.refreshLayout.setEnableRefresh(false);
    haveChecKInHolder.refreshLayout.setEnableLoadMore(false);
  }

  public void setStaffDaliySignInfos(List<MyCheckInResponse.StaffDaliySignInfo> staffDaliySignInfos) {
    // Needs a non-null list and a completed initControl; for example 3 records hide the empty
    // panel, and a later call with 0 records shows it again.
    if (staffDaliySignInfos.size() > 0) {
      haveChecKInHolder.emptyRl.setVisibility(View.GONE);
    } else {
      haveChecKInHolder.emptyRl.setVisibility(View.VISIBLE);
    }
    this.staffDaliySignInfos = staffDaliySignInfos;
    // Passed on each call so the adapter always uses the latest query, even if setMyCheckInApply
    // changed it after the first load.
    haveCheckInAdapter.setMyCheckInApply(myCheckInApply);
    haveCheckInAdapter.setStaffDaliySignInfos(this.staffDaliySignInfos);
  }


  @Override
  protected void handleEventBus(EventBusEntity eventBusEntity) {

  }

  @Override
  protected int initLayout() {
    return R.layout.fragement_myteam_checkin;
  }

  @Override
  protected MyTeamPresenter initPresenter() {
    // Kept in a field as well as returned, so this fragment can reach the presenter later.
    myTeamPresenter = new MyTeamPresenter(getActivity());
    return myTeamPresenter;
  }

  @Override
  protected BaseViewHolder initViewBean(View view) {
    haveChecKInHolder = new HaveChecKInHolder(view);
    return haveChecKInHolder;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {

      default:

    }
  }

  @Override
  public void teamDaliySignSuccess(MyCheckInResponse myCheckInResponse) {

  }

  @Override
  public void teamDaliySignFailure(String msg) {

  }

  @Override
  public void teamDaliyUnSignSuccess(MyCheckInResponse myCheckInResponse) {

  }

  @Override
  public void teamDaliyUnSignFailure(String msg) {

  }
}
