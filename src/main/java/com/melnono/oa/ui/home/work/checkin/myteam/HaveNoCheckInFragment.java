/*
 * Shows the team members who have not signed in as a five-column grid with an empty-state panel. A
 * caller hands over the records through setStaffSimpleInfos, which toggles the panel and passes
 * the list to NoHaveCheckInAdapter. The adapter and grid are built once in onCreateView.
 */
package com.melnono.oa.ui.home.work.checkin.myteam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;

import java.util.List;

public class HaveNoCheckInFragment extends BaseFragment<IMyTeam.IMyTeamView, MyTeamPresenter> implements IMyTeam.IMyTeamView, View.OnClickListener {
  private HaveNoChecKInHolder haveNoChecKInHolder;
  private MyTeamPresenter myTeamPresenter;
  private NoHaveCheckInAdapter noHaveCheckInAdapter;
  private List<MyCheckInResponse.StaffSimpleInfo> staffSimpleInfos;

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // initControl uses haveNoChecKInHolder, which only initViewBean assigns, so it must run after
    // the holder has been built.
    initControl();
    return view;
  }

  private void initControl() {
    noHaveCheckInAdapter = new NoHaveCheckInAdapter(getContext());
    haveNoChecKInHolder.emptyRl.setVisibility(View.VISIBLE);
    // Five columns, vertical and not reversed; for example 12 members fill two full rows and two
    // cells of a third.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
    gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
    gridLayoutManager.setReverseLayout(false);
    haveNoChecKInHolder.recyclerView.setLayoutManager(gridLayoutManager);
    haveNoChecKInHolder.recyclerView.setAdapter(noHaveCheckInAdapter);
  }

  public void setStaffSimpleInfos(List<MyCheckInResponse.StaffSimpleInfo> staffSimpleInfos) {
    // Requires a non-null list and a completed initControl; an empty list keeps the empty panel
    // showing.
    if (staffSimpleInfos.size() > 0) {
      haveNoChecKInHolder.emptyRl.setVisibility(View.GONE);
    } else {
      haveNoChecKInHolder.emptyRl.setVisibility(View.VISIBLE);
    }

    this.staffSimpleInfos = staffSimpleInfos;
    // Unlike the signed-in list, no query is handed to this adapter, so its rows get no date.
    noHaveCheckInAdapter.setStaffSimpleInfos(staffSimpleInfos);
  }

  @Override
  protected void handleEventBus(EventBusEntity eventBusEntity) {

  }

  @Override
  protected int initLayout() {
    return R.layout.fragement_myteam_nocheckin;
  }

  @Override
  protected MyTeamPresenter initPresenter() {
    myTeamPresenter = new MyTeamPresenter(getActivity());
    return myTeamPresenter;
  }

  @Override
  protected BaseViewHolder initViewBean(View view) {
    haveNoChecKInHolder = new HaveNoChecKInHolder(view);
    return haveNoChecKInHolder;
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
