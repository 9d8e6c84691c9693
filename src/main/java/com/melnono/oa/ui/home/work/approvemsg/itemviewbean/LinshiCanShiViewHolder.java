/*
 * Row holder for a two-choice item with a pair of round toggles. Tapping either row records the
 * choice, repaints both icons so only the tapped one looks selected, and tells an optional
 * listener whether food is offered. The adapter can preset a choice through setSelected and read
 * it back with getWhitchBeSelected. Passing selectAble as false locks both rows.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 临时餐食item
 *
 *
 */
public class LinshiCanShiViewHolder extends BaseViewHolder {

    public ImageView btn0, btn1;
    public LinearLayout btn0Ll, btn1Ll;

    /**
     * Optional, and both click handlers check it for null, so the rows still work without it. The
     * first row reports true and the second row reports false.
     */
    public OfferFoodListener offerFoodListener;

    public interface OfferFoodListener {
        void isOfferFood(boolean isOfferFood);
    }

    /**
     * 哪个按钮被点击
     *
     */
    public int whitchBeSelected = -1;

    public LinshiCanShiViewHolder(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {

        btn0Ll = $$(R.id.btn0Ll);
        btn1Ll = $$(R.id.btn1Ll);

        btn0 = $$(R.id.btn0);
        btn1 = $$(R.id.btn1);


        btn0Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 1 for the first row and 2 for the second, not the 0 or 1 index that
                // setSelected takes. The value -1 means nothing has been chosen yet.
                whitchBeSelected = 1;
                if (offerFoodListener != null) {
                    offerFoodListener.isOfferFood(true);
                }
                setSelected(0, true);
            }
        });

        btn1Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the first row, this row repaints before it notifies the listener, but
                // both rows finish with the same stored value and icons.
                whitchBeSelected = 2;

                setSelected(1, true);

                if (offerFoodListener != null) {
                    offerFoodListener.isOfferFood(false);
                }
            }
        });


    }

    /**
     * Maps index 0 to stored value 1 and index 1 to 2, painting the chosen icon selected and the
     * other unselected. Any other index changes nothing but still honours selectAble. With
     * selectAble false both rows stop taking clicks, and nothing in this class makes them
     * clickable again, so a recycled holder stays locked.
     */
    public void setSelected(int whitchSelected, boolean selectAble) {

        switch (whitchSelected) {
            case 0:
                whitchBeSelected = 1;
                btn0.setBackgroundResource(R.drawable.selected_people);
                btn1.setBackgroundResource(R.drawable.unselected_circle);
                break;
            case 1:
                whitchBeSelected = 2;
                btn0.setBackgroundResource(R.drawable.unselected_circle);
                btn1.setBackgroundResource(R.drawable.selected_people);
                break;
        }

        if (!selectAble) {
            btn0Ll.setClickable(false);
            btn1Ll.setClickable(false);
        }
    }
    /**
     * Returns 1 or 2 after a tap or preset, and -1 before either.
     */
    public int getWhitchBeSelected() {
        return whitchBeSelected;
    }

    public void setOfferFoodListener(OfferFoodListener offerFoodListener) {
        this.offerFoodListener = offerFoodListener;
    }
}
