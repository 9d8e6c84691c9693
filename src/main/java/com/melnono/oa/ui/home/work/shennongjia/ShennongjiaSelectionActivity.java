/*
 * Shows a full-screen picker of applications in a three-column grid over a blurred copy of a view
 * from the launching screen. The launcher stores that view in a static field through
 * intentActionActivity before starting the activity, and initView then hands it to the blurring
 * view. The application list is read from the intent before the base onCreate runs. Tapping the
 * close icon, the blurred background or a cell's outer area finishes the activity.
 */
package com.melnono.oa.ui.home.work.shennongjia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util.blurring.BlurringView;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

public class ShennongjiaSelectionActivity extends BaseActivity {

    /**
     * This field is static so it is already set when the new activity is created, and it keeps
     * referring to the last view passed in until it is replaced.
     */
    static View mBlurredView;

    @BindView(R.id.bvBlurringView)
    BlurringView bvBlurringView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.ivClose)
    ImageView ivClose;

    ShennongjiaRecyclerViewAdapter mAdapter;

    List<HomeUiApplicationEntity> mIconList;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_shennongjia;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
        initView();
    }

    private void getIntentData() {
        // A missing extra gives null, which setData ignores. intentActionActivity sets no list
        // extra, so an activity started that way shows the adapter's default titles.
        mIconList = (List<HomeUiApplicationEntity>) getIntent().getSerializableExtra("list");
    }

    private void initView() {
        ivClose.setOnClickListener(v -> {
            finish();
        });

        mAdapter = new ShennongjiaRecyclerViewAdapter(this);
        mAdapter.setData(mIconList);
        // The three columns match the adapter's padding to multiples of three, so the last row is
        // always full.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);

        bvBlurringView.blurredView(mBlurredView);
        bvBlurringView.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View mContextView) {
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    public static void intentActionActivity(Activity context, View blurredView) {
        mBlurredView = blurredView;
        Intent intent = new Intent(context, ShennongjiaSelectionActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.action_activity_int, R.anim.action_activity_out);
    }
}
