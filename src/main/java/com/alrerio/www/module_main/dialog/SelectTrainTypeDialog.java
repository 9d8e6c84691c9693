/*
 * Shows a non-cancelable dialog listing training types in a two-column grid, and reports the
 * chosen one when the confirm text is tapped. The constructor builds the AlertDialog and shows it
 * at once through initDialog, which then swaps in the custom layout, finds the child views and
 * hands the list to initAdapter. initAdapter preselects the first entry. Taps on grid items arrive
 * in onClickItem, which only records the choice. Confirm passes the recorded choice to the
 * listener given to setOnClickListenter and closes the dialog, so that listener has to be set
 * before the user can press confirm.
 */
package com.alrerio.www.module_main.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.course.adapter.TrainTypeAdapter;
import com.alrerio.www.module_main.course.bean.TrainTypeBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SelectTrainTypeDialog implements TrainTypeAdapter.OnClickListener {

    public interface SelectTrainTypeClickListener {
        void onTrainClick(TrainTypeBean trainTypeBean);
    }

    private RecyclerView mRecyclerView;
    private ImageView mIvClose;
    private TextView mTvConfirm;

    private AlertDialog alertDialog;
    private Context context;
    private Disposable playBackDisposable;
    private SelectTrainTypeClickListener onClickListener;
    private TrainTypeAdapter mTrainTypeAdapter;
    private TrainTypeBean mTrainTypeBean;

    public SelectTrainTypeDialog(Context context, List<TrainTypeBean> TrainTypeBeans) {

        // Any exception while building or showing the dialog is printed and not rethrown, so the
        // caller always gets an instance back.
        try {
            this.context = context;
            alertDialog = new AlertDialog.Builder(context).create();
            // The back key and outside taps do not close it; only the close icon or confirm call
            // dismiss.
            alertDialog.setCancelable(false);
            initDialog(TrainTypeBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void show() {
        alertDialog.show();
    }

    private void initDialog(List<TrainTypeBean> TrainTypeBeans) {
        // show() must come before setContentView: AlertDialog fills its window when it is first
        // shown, and that would replace a layout set earlier.
        show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_select_train_type);
        window.setDimAmount(0.4f);
        // A transparent window background and zero decor padding leave only the layout's own
        // drawing visible, edge to edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);

        mIvClose = window.findViewById(R.id.mIvClose);
        mRecyclerView = window.findViewById(R.id.mRecyclerView);
        mTvConfirm = window.findViewById(R.id.mTvConfirm);


        // Two columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onTrainClick(mTrainTypeBean);
                dismiss();
            }
        });

        // Runs last because the adapter needs mRecyclerView, which is found above.
        initAdapter(TrainTypeBeans);
    }


    private void initAdapter(List<TrainTypeBean> TrainTypeBeans) {
        // On an empty list no adapter is attached and mTrainTypeBean stays null, so confirm would
        // report null.
        if(!TrainTypeBeans.isEmpty()){
            // The first entry is the default answer if the user confirms without tapping an item.
            mTrainTypeBean = TrainTypeBeans.get(0);
            if (mTrainTypeAdapter == null) {
                mTrainTypeAdapter = new TrainTypeAdapter(context, TrainTypeBeans, this);
                mRecyclerView.setAdapter(mTrainTypeAdapter);
            } else {
                // When the dialog is reused, the existing adapter gets the new list instead of a
                // new adapter being built.
                mTrainTypeAdapter.setMList(TrainTypeBeans);
                mTrainTypeAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onClickItem(int pos, TrainTypeBean trainTypeBean) {
        // Only stores the tapped bean; nothing is reported until confirm, and the adapter is told
        // to redraw its rows.
        mTrainTypeBean = trainTypeBean;
        mTrainTypeAdapter.notifyDataSetChanged();
    }


    public void dismiss() {
        // A failure to dismiss, for example when the window is already gone, is printed and
        // ignored.
        try {
            alertDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setOnClickListenter(SelectTrainTypeClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
