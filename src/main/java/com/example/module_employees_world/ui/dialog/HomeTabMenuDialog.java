/*
 * Shows a full-screen, transparent dialog that holds a three-column grid of tabs, highlights the
 * selected tab id and reports the id of a tapped tab to a listener. The constructor creates the
 * AlertDialog with the app theme, and initDialog then shows it, sets up the window and grid, and
 * hands the list to initData. initData builds the adapter on its first call and refreshes the
 * existing adapter on later calls, then replays the slide-in animation. Taps arrive through the
 * adapter's ItemClickListener callback, which notifies the listener, moves the highlight and
 * closes the dialog.
 */
package com.example.module_employees_world.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.ui.nmain.TabBean;
import com.example.module_employees_world.ui.nmain.adapter.HomeTabsMenuAdapter;

import java.util.List;

public class HomeTabMenuDialog implements HomeTabsMenuAdapter.ItemClickListener {
        private AlertDialog alertDialog;
        private ImageView mIvClose;
        private RecyclerView mRecyclerView;
        private HomeTabsMenuAdapter homeTabsMenuAdapter;
        private Context mContext;
        private View mGroupView;

        /**
         * mContext is stored first because initDialog and initData read it; setup exceptions are
         * printed and not rethrown.
         */
        public HomeTabMenuDialog(Context mContext, List<TabBean> listBeans, int selectId) {
            try{
                this.mContext=mContext;
                alertDialog = new AlertDialog.Builder(mContext,R.style.AppTheme).create();
                initDialog(listBeans,selectId);

            }catch (Exception e){
                e.printStackTrace();
            }

        }

        public void show(){
            this.alertDialog.show();
        }
        private void initDialog(List<TabBean> listBeans,int selectId) {
            // Showing the dialog first creates its window, so the flags, size and content view can
            // then be applied to that window.
            show();
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(0));
            // FLAG_FULLSCREEN hides the status bar while the dialog is showing, and MATCH_PARENT
            // in both directions lets the dialog cover the whole screen.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            window.setContentView(R.layout.dialog_home_tabs);
            mGroupView = window.findViewById(R.id.mGroupView);
            mRecyclerView = window.findViewById(R.id.mRecyclerView);
            mIvClose = window.findViewById(R.id.mIvClose);
            mIvClose.setOnClickListener(v -> dismiss());
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setHasFixedSize(true);
            initData(listBeans,selectId);
        }


        /**
         * Can be called again on a live dialog to swap in a new tab list and selected id; the
         * adapter keeps this dialog as its click callback. Every call restarts the slide-in
         * animation.
         */
        public void initData(List<TabBean> listBeans,int selectId) {
            if (null == homeTabsMenuAdapter) {
                homeTabsMenuAdapter = new HomeTabsMenuAdapter(mContext,listBeans,selectId, this);
                mRecyclerView.setAdapter(homeTabsMenuAdapter);
            } else {
                homeTabsMenuAdapter.setUpdataBeans(listBeans);
                homeTabsMenuAdapter.setSelectId(selectId);
                homeTabsMenuAdapter.notifyDataSetChanged();
            }
            setAnimation();
        }




        /**
         * The null check covers calls made before initDialog has looked up the grid.
         */
        public void setAnimation() {
            if (mRecyclerView != null) {
                animation(mRecyclerView);
            }
        }



        public void animation(RecyclerView recyclerView) {
            // Slide the group view down from one parent height above into place
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,Animation.RELATIVE_TO_PARENT,  0, Animation.RELATIVE_TO_PARENT, -1f,Animation.RELATIVE_TO_PARENT, 0.f);
            // The animation runs on mGroupView rather than on the grid passed in, and it lasts 300
            // ms.
            animation.setDuration(300);
            mGroupView.startAnimation(animation);
        }


        private OnClickListener onClickListener;
        public void setOnClickListenter(OnClickListener onClickListener){
            this.onClickListener=onClickListener;
        }

        public interface OnClickListener{
            void onCLickTabEven(int id);
        }


        public  void dismiss(){
            try {
                alertDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * The listener receives the id first, then the adapter marks that id as selected and
         * redraws before the dialog closes. setOnClickListenter must be called before any tab can
         * be tapped.
         */
        @Override
        public void onClick(View view, TabBean listBean, int id) {
            onClickListener.onCLickTabEven(id);
            homeTabsMenuAdapter.setSelectId(id);
            homeTabsMenuAdapter.notifyDataSetChanged();
            dismiss();
        }
    }
