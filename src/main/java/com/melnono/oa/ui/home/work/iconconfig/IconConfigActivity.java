/*
 * Shows the applications of one app group in a four-column grid, lets the user reorder them by
 * long-press drag, and sends the group back on confirm. The serializable list under "icons" and
 * the int "appGroupId" come from the launching intent; the adapter picks the matching group and
 * owns the order. Each drag step goes from the ItemTouchHelper callback through ItemMoveListener
 * into the adapter's list. Pressing the right title text posts an ICON_CONFIG_ENSURE event on the
 * default EventBus carrying the adapter's group, then closes the screen.
 */
package com.melnono.oa.ui.home.work.iconconfig;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.HomeUiConfigEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   :  应用编辑
 */
public class IconConfigActivity extends BaseActivity {
    private  List<HomeUiConfigEntity> mHomeUiConfigEntityList = new ArrayList<>();
    private IconConfigViewHolder mViewHolder;
    private int mAppGroupId;
    private IconConfigRecyclerViewAdapter mRecyclerViewAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private MyItemTouchHelperCallback mCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent data is read before super.onCreate; initView runs afterwards and dereferences
        // mViewHolder, so initViewBean must have set it by then.
        getIntentData();
        super.onCreate(savedInstanceState);
        initView();
    }

    private void getIntentData() {
        // Replaces the empty default list; if the extra is missing this becomes null, which the
        // adapter handles by showing no items. A missing group id reads as 0.
        mHomeUiConfigEntityList = (List<HomeUiConfigEntity>) getIntent().getSerializableExtra("icons");
        mAppGroupId = getIntent().getIntExtra("appGroupId",0);
    }

    private void initView() {
        mRecyclerViewAdapter = new IconConfigRecyclerViewAdapter(this,mHomeUiConfigEntityList, mAppGroupId);
        mCallback = new MyItemTouchHelperCallback(mRecyclerViewAdapter);
        mItemTouchHelper = new ItemTouchHelper(mCallback);
        // Attaching the helper is what enables long-press drag on the grid items.
        mItemTouchHelper.attachToRecyclerView(mViewHolder.mRecyclerView);
        // Four cells per row, so a drag can move an item both sideways and between rows.
        mViewHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        mViewHolder.mRecyclerView.setAdapter(mRecyclerViewAdapter);
    }


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_icon_config;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Kept in a field because initView later needs its RecyclerView.
        mViewHolder = new IconConfigViewHolder(view);
        return mViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        // The left text is blanks with an empty click handler, so only the right text acts.
        builder.setLeftText("               ")
                .setMidtText("应用编辑")
                .setRightText("确定")
                .setLeftTextViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The drags reordered this group's own application list in place, so the
                        // posted entity carries the new order; it is null if no group matched the
                        // id.
                        HomeUiConfigEntity homeUiConfigEntity = mRecyclerViewAdapter.getHomeUiConfigEntity();
                        EventBus.getDefault().post(new EventBusEntity("ICON_CONFIG_ENSURE", homeUiConfigEntity));
                        finish();
                    }
                });
    }

    /**
     * Drag-only callback: long press starts a drag, swiping is disabled, and each move step is
     * forwarded to the listener.
     */
    public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {
        ItemMoveListener mItemMoveListener;
        public MyItemTouchHelperCallback(ItemMoveListener listener){
            mItemMoveListener = listener;
        }
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Zero swipe flags disable swiping, so onSwiped is never reached.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Forwards current adapter positions; the listener's result tells ItemTouchHelper
            // whether the move took effect.
            return mItemMoveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    }
}
