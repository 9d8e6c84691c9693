/*
 * Provides a one-row list whose only row, of type 84, holds a nested three-column grid of
 * pictures. The grid is backed by NewOaAddPicForBeautyAdapter and can be reordered by dragging.
 * The constructor builds the type list, so the item count is 1 before any binding. On the first
 * bind, the picture adapter, drag helper, grid layout and spacing decoration are created and
 * attached to the row's inner RecyclerView. Later binds only hide the header views again.
 * getNewOaComputerAddPicAdapter returns null until that first bind has happened.
 */
package com.melnono.oa.ui.home.beautyInMelnono.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.itemviewbean.NewOaUpDateFileViewHolder;
import com.melnono.oa.ui.home.work.iconconfig.ItemMoveListener;
import com.melnono.oa.ui.home.work.leave.LeaveItenViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BeautyPostAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<Integer> typeList = new ArrayList<>();
    private Context mContext;

    /**
     * Created lazily in onBindViewHolder; its null state is the guard that makes the grid setup
     * run only once.
     */
    private NewOaAddPicForBeautyAdapter newOaComputerAddPicAdapter;

    public BeautyPostAdapter(Context context) {
        this.mContext = context;
        // The type list must exist before the RecyclerView asks for getItemCount.
        initData();
    }


    private void initData() {

        createTypeList();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;

        switch (viewType) {

            // The only view type this adapter creates; it inflates post_item into a
            // NewOaUpDateFileViewHolder.
            case 84:


                View view7 = LayoutInflater.from(mContext).inflate(R.layout.post_item, parent, false);
                baseViewHolder = new NewOaUpDateFileViewHolder(view7);


                break;

        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {


        // The tip, title, star and picture-info views of the shared row layout are hidden on every
        // bind.
        if (holder instanceof NewOaUpDateFileViewHolder) {

            newOaUpDateFileViewHolder = (NewOaUpDateFileViewHolder) holder;
            newOaUpDateFileViewHolder.tipTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.boldView.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.redstarTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.tips_tv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.titleTv.setVisibility(View.GONE);
            newOaUpDateFileViewHolder.computerpicInfoTv.setVisibility(View.GONE);


            // Runs only on the first bind; later binds reuse the grid already attached to
            // computerRecycleview.
            if (newOaComputerAddPicAdapter == null) {
                newOaComputerAddPicAdapter = new NewOaAddPicForBeautyAdapter(mContext, null);
                // The callback receives the picture adapter as its ItemMoveListener, so drag moves
                // are forwarded to that adapter.
                mCallback = new MyItemTouchHelperCallback(newOaComputerAddPicAdapter);
                mItemTouchHelper = new ItemTouchHelper(mCallback);
                mItemTouchHelper.attachToRecyclerView(newOaUpDateFileViewHolder.computerRecycleview);
                // Three columns per grid row; BeautySpaceItemDecoration adds the spacing between
                // cells.
                GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,3);
                newOaUpDateFileViewHolder.computerRecycleview.addItemDecoration(new BeautySpaceItemDecoration(mContext));
                newOaUpDateFileViewHolder.computerRecycleview.setLayoutManager(gridLayoutManager);
                newOaUpDateFileViewHolder.computerRecycleview.setAdapter(newOaComputerAddPicAdapter);
            }


        }
    }

    public   NewOaAddPicForBeautyAdapter getNewOaComputerAddPicAdapter() {
        return newOaComputerAddPicAdapter;
    }

    /**
     * Holds exactly one entry, 84, so the outer list always has one row.
     */
    private void createTypeList() {
        typeList = new ArrayList<>();

                typeList.add(84);


    }

    @Override
    public int getItemViewType(int position) {
        return typeList.get(position);
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }


    private MyItemTouchHelperCallback mCallback;

    private ItemTouchHelper mItemTouchHelper;

    /**
     * Keeps the most recently bound holder.
     */
    private NewOaUpDateFileViewHolder newOaUpDateFileViewHolder;

    /**
     * Enables drag-to-reorder inside the picture grid, with swiping turned off.
     */
    public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {
        ItemMoveListener mItemMoveListener;

        public MyItemTouchHelperCallback(ItemMoveListener listener) {
            this.mItemMoveListener = listener;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // 设置滑动类型标记
            final int swipeFlags = 0;
            // Dragging is allowed in all four directions. A swipe flag of 0 means onSwiped is
            // never reached by a gesture.
            final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;// 设置拖拽类型标记
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Forwards the adapter positions of the dragged item and the target. The returned
            // boolean tells ItemTouchHelper whether the move took place.
            return mItemMoveListener.onItemMove(viewHolder.getAdapterPosition(),target.getAdapterPosition());
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // The dragged view is drawn at its moved offset only when its deleteIconIv is visible;
            // otherwise super.onChildDraw is skipped and the view is not translated.
            LeaveItenViewHolder viewHolder1 = (LeaveItenViewHolder) viewHolder;
            if (viewHolder1.deleteIconIv.getVisibility() == View.VISIBLE) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }


        }

        @Override
        public boolean isLongPressDragEnabled() {
            // A long press on a grid item starts the drag.
            return true;
        }
    }


}
