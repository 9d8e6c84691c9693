/*
 * Hosts a single approval fragment chosen by the intent's int "type" extra. onCreate reads the
 * "type" and "id" extras before calling super, then initControl picks the fragment, fills its
 * arguments and adds it to the activity_shell_content container. If the type is unknown, the
 * activity finishes instead of showing anything.
 */
package com.melnono.oa.ui.commonui.shellactivity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.businesstripapply.BusinessTripApplyFragment;
import com.melnono.oa.ui.home.work.approvemsg.overtimeapply.OvertimeApplyFragment;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class ShellActivity extends BaseActivity<IShellContract.View, ShellPresenter> implements IShellContract.View {


    private ShellViewholder shellViewholder;
    private int type;
    private long id;


    private FragmentTransaction mFragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The extras are read before super.onCreate, so type and id already hold the intent's
        // values while the base class's onCreate runs.
        convertData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void convertData() {

        // A missing "type" extra gives -1, which falls to the default branch and closes the
        // activity; a missing "id" gives 0.
        type = getIntent().getIntExtra("type", -1);
        id = getIntent().getLongExtra("id", 0);
    }

    private void initControl() {


        BaseFragment targetFragment = null;

        // For example, type 1 shows BusinessTripApplyFragment and type 2 shows
        // OvertimeApplyFragment; any other value finishes the activity and returns before a
        // transaction starts.
        switch (type) {
            case 1:
                targetFragment = new BusinessTripApplyFragment();
                break;
            case 2:
                targetFragment = new OvertimeApplyFragment();
                break;
            default:
                //有问题 关闭
                finish();
                return;
        }

        if (targetFragment != null) {
            // Every fragment gets the same fixed arguments, and only the id comes from the intent.
            Bundle bundle = new Bundle();
            bundle.putLong("id", id);
            bundle.putBoolean("isClickItem", true);
            bundle.putInt("applyReqType", 0);
            bundle.putString("pagekey", "startByMeFragment");

            targetFragment.setArguments(bundle);
        }

        // After a recreation, the fragment manager has already restored the earlier fragment into
        // the container, so adding again would stack a second copy; the newly built fragment is
        // simply dropped.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_shell_content) != null) {
            return;
        }
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss commits even if the activity's state has already been saved,
        // rather than throwing.
        mFragmentTransaction.add(R.id.activity_shell_content, targetFragment).commitAllowingStateLoss();
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_shell;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // Keeps the holder in a field and also hands it back to the base activity.
        return shellViewholder = new ShellViewholder(rootView);
    }

    @Override
    protected ShellPresenter initPresenter() {
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity msg) {

    }
}
