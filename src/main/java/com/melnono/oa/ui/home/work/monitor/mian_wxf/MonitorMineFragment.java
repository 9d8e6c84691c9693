/*
 * Shows the monitor module's "mine" page. The page has the user's name, staff number and avatar
 * taken from BeanManager's user info, rows that open the attention, feedback, push and versions
 * activities, and a version label filled in by the presenter. The push row's visibility is set
 * twice. It is first set in initControl from a shared-preferences flag. It is set again each time
 * an event of type "MONITOR_STATSTCS" arrives on the event bus. The version request starts in
 * initControl with product id "1", and its result comes back through getVersionSuccess or
 * getVersionFailure.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.MonitorVersionsEntity;
import com.melnono.oa.manage.entity.response.StatsticsLimitBean;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.mine.MineAttentionActivity;
import com.melnono.oa.ui.home.work.monitor.mine.MineFeedbackActivity;
import com.melnono.oa.ui.home.work.monitor.mine.MinePushActivity;
import com.melnono.oa.ui.home.work.monitor.mine.MineVersionsActivity;
import com.melnono.oa.ui.utils.GlideUtils;

public class MonitorMineFragment extends BaseFragment<MonitorMineContract.MonitorMineView, MonitorMinePresenter> implements MonitorMineContract.MonitorMineView {
    @BindView(R.id.iv_mine_head)
    ImageView ivMineHead;

    @BindView(R.id.tv_mine_nam)
    TextView tvMineNam;

    @BindView(R.id.tv_mine_num)
    TextView tvMineNum;

    @BindView(R.id.ll_mine_attention)
    LinearLayout llMineAttention;

    @BindView(R.id.ll_mine_push)
    LinearLayout llMinePush;

    @BindView(R.id.ll_mine_version)
    LinearLayout llMineVersion;

    @BindView(R.id.ll_mine_parent)
    LinearLayout llMineParent;

    @BindView(R.id.ivTitleReturn)
    ImageView ivTitleReturn;

    @BindView(R.id.tvAddr)
    TextView tvAddr;

    @BindView(R.id.tv_versions)
    TextView tv_versions;

    @BindView(R.id.llCityChoose)
    LinearLayout llCityChoose;

    /**
     * Last known permission for the push entry. It is seeded from preferences at view creation,
     * overwritten by each matching event, and only used to show or hide llMinePush.
     */
    private boolean pushPremiss=false;
    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        if(eventBusEntity != null){
            if(eventBusEntity.getTypeStr().equals("MONITOR_STATSTCS")){
                // The cast assumes every "MONITOR_STATSTCS" event carries a StatsticsLimitBean.
                // Any other payload under this tag would throw ClassCastException here.
                pushPremiss=((StatsticsLimitBean) eventBusEntity.getObject()).isLimit();
                if(pushPremiss){
                    llMinePush.setVisibility(View.VISIBLE);
                }else {
                    llMinePush.setVisibility(View.GONE);

                }
            }
        }
    }

    @Override
    protected MonitorMinePresenter initPresenter() {
        return new MonitorMinePresenter(getActivity());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initControl runs only after the base class has returned the inflated view, because it
        // uses the view fields and mPresenter straight away.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return inflate;
    }
    private void initControl() {
     // Defaults to false, so the push row stays hidden until the flag has been saved as true or an
     // event grants it.
     pushPremiss= CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("SAVE_MONITOR_STATISTICS",false);
        // Asynchronous: the label is only set later, in getVersionSuccess or getVersionFailure.
        mPresenter.getVersions("1");
        tvAddr.setText("我的");
        llMineAttention.setOnClickListener(v->{
            startActivity(new Intent(getActivity(), MineAttentionActivity.class));
        });
        ivTitleReturn.setOnClickListener(v->{

            // Finishes the whole hosting activity instead of popping just this fragment.
            getActivity().finish();
        });

        tvMineNam.setText(BeanManager.getInstance().getUserInfo().userName);
        tvMineNum.setText("工号："+BeanManager.getInstance().getUserInfo().staffNo);
        llMineParent.setOnClickListener(v->{
            startActivity(new Intent(getActivity(), MineFeedbackActivity.class));
        });

        llMinePush.setOnClickListener(v->{
            startActivity(new Intent(getActivity(), MinePushActivity.class));
        });

        llMineVersion.setOnClickListener(v->{
            startActivity(new Intent(getActivity(), MineVersionsActivity.class));
        });

        GlideUtils.setNetImage(getActivity(),BeanManager.getInstance().getUserInfo().userAvatar,ivMineHead);

        // Applies the stored flag at startup. A later event can still flip the row through
        // handleEventBus.
        if(pushPremiss){
            llMinePush.setVisibility(View.VISIBLE);
        }else {
            llMinePush.setVisibility(View.GONE);

        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_monitor_mine;
    }

    /**
     * No view holder is used, since the fragment works with the bound fields directly.
     */
    @Override
    protected BaseViewHolder initViewBean(View view) {
        return null;
    }

    @Override
    public void getVersionSuccess(MonitorVersionsEntity data) {
        // A successful call with no data shows "--" instead of leaving the label empty.
        if(data!=null){
            tv_versions.setText(data.version);
        }else {
            tv_versions.setText("--");

        }

    }

    @Override
    public void getVersionFailure(String erro) {
        // On failure the label is hidden entirely and the error text is not shown.
        tv_versions.setVisibility(View.GONE);
    }
}
