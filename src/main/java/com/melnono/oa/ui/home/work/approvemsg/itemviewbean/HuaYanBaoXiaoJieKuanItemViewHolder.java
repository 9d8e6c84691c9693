/*
 * Holds the views of one repeatable invoice entry, with copy and delete icons, a title and two
 * code/number fields. It registers itself as its item view's tag, so code that only has the view
 * can get the holder back.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Package com.melnono.oa.ui.home.work.approvemsg.itemviewbean
 */

public class HuaYanBaoXiaoJieKuanItemViewHolder extends BaseViewHolder {
    public ImageView copyIv,deleteIv;
    public TextView itemTitle;
    public EditText fpdmEt,fphmEt;
    public View view;
    public HuaYanBaoXiaoJieKuanItemViewHolder(View itemView) {
        super(itemView);
        // Setting the tag before initView means getTag on the item view returns this holder from
        // the moment it is built.
        itemView.setTag(this);
        this.view = itemView;
        initView();
    }

    private void initView() {
        copyIv = $$(R.id.copy_iv);
        deleteIv = $$(R.id.delete_iv);
        itemTitle = $$(R.id.item_title);
        fpdmEt = $$(R.id.fpdm_et);
        fphmEt = $$(R.id.fphm_et);
    }

    /**
     * Returns the same item view that was given to the constructor.
     */
    public View getViewForNewOa(){
        return view;
    }
}
