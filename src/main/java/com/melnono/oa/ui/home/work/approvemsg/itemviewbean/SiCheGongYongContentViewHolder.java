/*
 * Binds one repeatable entry that holds a nested RecyclerView, text inputs, time and amount
 * TextViews and a two-way single choice. Tapping btn0Ll or btn1Ll stores a code in
 * whitchBeSelected and repaints both icons through setSelected. If a ClickListener has been set,
 * the tap then passes the same code to onClickPosition. Calling setSelected directly repaints the
 * icons and can lock the rows, but it never notifies the listener. The constructor keeps the item
 * view in view and tags that view with the holder.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SiCheGongYongContentViewHolder extends BaseViewHolder {
    public ImageView copyIv;
    public ImageView deleteIv;
    public RecyclerView recycleview;
    public TextView itemTitle;
    public TextView titleNameTv;
    public TextView countTv;
    public ImageView tipsIv;
    public ImageView btn0;
    public ImageView btn1;
    public LinearLayout btn0Ll;
    public LinearLayout btn1Ll;
    public TextView yckssjTv;
    public TextView ycjssjTv;
    public TextView btjeTv;
    public EditText btbzEt;
    public EditText cfdEt;
    public EditText mddEt;
    public EditText glEt;
    //btn0 代表己方原因 btn1 代表甲方 whicBeSelected 代表 被选中的yuanyin 1代表己方原因 2代表甲方
    public int whitchBeSelected = -1;
    public View view;
    /**
     * Null until setClickListener is called, and setting a new listener replaces the old one. Taps
     * before that still update the selection; they just notify nobody.
     */
    public ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public SiCheGongYongContentViewHolder(View itemView) {
        super(itemView);
        view = itemView;
        itemView.setTag(this);
        initView();
    }

    private void initView() {
        copyIv = (ImageView) $$(R.id.copy_iv);
        deleteIv = (ImageView) $$(R.id.delete_iv);
        // recycleview is only looked up here, so it shows nothing until some other code gives it a
        // layout manager and an adapter.
        recycleview = ((RecyclerView) $$(R.id.recycleview));
        itemTitle = ((TextView) $$(R.id.item_title));
        countTv = ((TextView) $$(R.id.count_tv));
        titleNameTv = ((TextView) $$(R.id.title_name_tv));
        tipsIv = ((ImageView) $$(R.id.tips_iv));
        btbzEt = ((EditText) $$(R.id.btbz_et));
        btn0Ll = ((LinearLayout) $$(R.id.btn0Ll));
        btn1Ll = ((LinearLayout) $$(R.id.btn1Ll));
        btn0 = ((ImageView) $$(R.id.btn0));
        btn1 = ((ImageView) $$(R.id.btn1));
        yckssjTv = ((TextView) $$(R.id.yckssj_tv));
        ycjssjTv = ((TextView) $$(R.id.ycjssj_tv));
        btjeTv = ((TextView) $$(R.id.btje_tv));
        cfdEt = ((EditText) $$(R.id.cfd_et));
        mddEt = ((EditText) $$(R.id.mdd_et));
        glEt = ((EditText) $$(R.id.gl_et));

        btn0Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whitchBeSelected = 1;
                setSelected(0, true);
                if (clickListener != null) {
                    // The listener receives the code 1 or 2, not the zero-based index given to
                    // setSelected, and only after the icons have been updated.
                    clickListener.onClickPosition(1);
                }
            }
        });

        btn1Ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whitchBeSelected = 2;
                setSelected(1, true);
                if (clickListener != null) {
                    clickListener.onClickPosition(2);
                }
            }
        });
    }

    public View getViewForNewOa() {
        return this.view;
    }


    /**
     * Index 0 gives code 1 and highlights btn0; index 1 gives code 2 and highlights btn1. Any
     * other index leaves the icons and the code unchanged. For example, setSelected(1, false) sets
     * 2, shows btn1 selected and blocks further taps on both rows. Passing true never makes the
     * rows clickable again.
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
     * Returns 1 or 2, or -1 when nothing has been chosen.
     */
    public int getWhitchBeSelected() {
        return whitchBeSelected;
    }

    /**
     * Callback for taps on the two choice rows; onClickPosition gets code 1 for btn0Ll or code 2
     * for btn1Ll.
     */
    public interface ClickListener {
        public void onClickPosition(int Position);
    }

}
