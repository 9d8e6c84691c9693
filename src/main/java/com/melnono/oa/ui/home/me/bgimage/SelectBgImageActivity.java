/*
 * Shows the selectable background images in a two-column grid under a header with a back label and
 * a title. The activity only sets up the grid. The adapter handles picking, saving and closing.
 * initControl reads selectBgImageViewholder, which is set only in initViewBean, so that must run
 * before it. initPresenter returns null, so this screen runs with no presenter. Event bus messages
 * are ignored.
 */
package com.melnono.oa.ui.home.me.bgimage;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class SelectBgImageActivity extends BaseActivity<ISelectBgImageContract.ISelectBgImageView, SelectBgImagePresenter> implements ISelectBgImageContract.ISelectBgImagePresenter {

    private SelectBgImageAdapter selectBgImageAdapter;
    private SelectBgImageViewholder selectBgImageViewholder;

    /**
     * Column count for the grid; the six entries from createData fill three rows.
     */
    private static final int SPAN_SIZE = 2;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_selectbgimage;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        selectBgImageViewholder = new SelectBgImageViewholder(rootView);
        return selectBgImageViewholder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {

        // The adapter gets this activity as its context because its delayed close casts the
        // context to AppCompatActivity.
        selectBgImageAdapter = new SelectBgImageAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, SPAN_SIZE);
        selectBgImageViewholder.recyclerview.setLayoutManager(gridLayoutManager);
        selectBgImageViewholder.recyclerview.setAdapter(selectBgImageAdapter);

        // createData builds a fresh list on each call, so the adapter owns this list.
        selectBgImageAdapter.setBgPicArray(SelectBgImageEntity.createData());
    }

    @Override
    protected SelectBgImagePresenter initPresenter() {
        // Returning null leaves the screen with no presenter; selection is handled entirely by the
        // adapter.
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText("返回").setMidtText("更换背景图");
    }
}
