/*
 * Holds the widgets of one repeatable item: copy and delete icons, a highlight view, a title and
 * three editable fields. It also keeps its own reference to the item view. The constructor tags
 * the item view with this holder, so code that has only the view can get the holder back through
 * getTag.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class WangZhanQuanXianItemViewHolder extends BaseViewHolder {
    public   ImageView copyIv ;
    public   View high_view ;
    public   ImageView deleteIv ;
    public   TextView itemTitle ;
    public   EditText wzmc_et ;
    public   EditText wzwz_et ;
    public   EditText sqly_et ;

    public WangZhanQuanXianItemViewHolder(View itemView) {
        super(itemView);
        this.view=itemView;
        itemView.setTag(this);
        this.initView();
    }
    private void initView(){
        this.copyIv = $$(R.id.copy_iv);
         this.high_view = $$(R.id.high_view);
         this.deleteIv = $$(R.id.delete_iv);
         this.itemTitle = $$(R.id.item_title);
         this.wzmc_et = $$(R.id.wzmc_et);
         this.wzwz_et = $$(R.id.wzwz_et);
         this.sqly_et = $$(R.id.sqly_et);
    }
    public View view;
    /**
     * Returns the view stored in the constructor, the same one passed to super.
     */
    @Override
    public View getViewForNewOa() {
    return this.view;
    }

}
