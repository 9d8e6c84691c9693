/*
 * A full-screen year picker popup: the constructor inflates the layout and configures the window,
 * then initData fills a three-column grid of year strings and starts a slide-in animation on the
 * list. A tap on an item comes back through onItemClick, which parses that year string to an int,
 * hands it to the OnClickListener and closes the popup. Releasing a touch below the list's top
 * edge on the root view also closes it.
 */
package com.example.module_employees_world.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.ui.nmain.adapter.ManaYearDialogAdapter;

import java.lang.reflect.Field;

public class ManaYearPop extends PopupWindow implements ManaYearDialogAdapter.ItemClickListener {
    /**
     * The host activity, used for the inflater and the grid layout manager.
     */
    Activity context;
    /**
     * Year labels shown in the grid; onItemClick parses the tapped entry with Integer.parseInt, so
     * each entry has to be a plain integer string or a NumberFormatException is thrown.
     */
    String[] yearList;
    GridLayoutManager mGridLayoutManager;
    RecyclerView mRecyclerView;
    ManaYearDialogAdapter mManaListDialogAdapter;

    private View mView;
    /**
     * Year passed on to the adapter unchanged.
     */
    int year;
    OnClickListener itemClickListener;

    public ManaYearPop(Activity context, String[] yearList, int year, OnClickListener itemClickListener) {
        super(context);
        this.yearList = yearList;
        this.context = context;
        this.year = year;
        this.itemClickListener = itemClickListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_mana_year, null);
        mRecyclerView = mView.findViewById(R.id.mRecyclerView);
        // Width and height are both MATCH_PARENT, so the transparent popup covers the screen and
        // the area outside the list can receive touches.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(0);
        this.setClippingEnabled(false);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setContentView(mView);
        //控制键盘
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // On API 24 and above, reflection sets PopupWindow's private mLayoutInScreen flag so the
        // full-screen popup is laid out against the whole screen; if the field cannot be found or
        // set, the exception is only printed and the default layout is kept.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                field.setAccessible(true);
                field.set(this, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The list's top edge, in the root view's coordinates, is the threshold: with a
                // top of 120 px, a release at y=500 dismisses and a release at y=80 does not.
                int height = mView.findViewById(R.id.mRecyclerView).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                // Every touch reaching the root is consumed, so it never passes through to the
                // screen behind the popup.
                return true;
            }
        });
        initData();
    }

    public void initData() {
        mGridLayoutManager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // The adapter gets this popup as its click listener, which is how item taps reach
        // onItemClick.
        mManaListDialogAdapter = new ManaYearDialogAdapter(context, yearList, year, this);
        mRecyclerView.setAdapter(mManaListDialogAdapter);
        setAnimation();
    }

    public void setAnimation() {
        if (mRecyclerView != null) {
            animation(mRecyclerView);
        }
    }

    public void animation(RecyclerView mRecyclerView) {
        // The Y offset runs from -1.0 to 0.0 of the list's own height, so the list slides down
        // from one full height above into place.
        Animation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        mHiddenAction.setDuration(300);
        mRecyclerView.startAnimation(mHiddenAction);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above the popup is placed by hand: x is 0 and y is the anchor's screen
        // bottom, for example anchor top 200 plus height 96 puts the popup at 296.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int x = location[0];
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0
                    , location[1] + anchor.getHeight());
        } else {
            super.showAsDropDown(anchor);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The popup's root view is passed on, not the tapped item view.
        itemClickListener.onClick(mView, Integer.parseInt(yearList[position]));
        this.dismiss();
    }

    public void initView() {
    }

    public void setOnClickListener(OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnClickListener {
        void onClick(View view, int year);
    }
}
