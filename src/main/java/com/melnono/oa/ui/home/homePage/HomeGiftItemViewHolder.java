/*
 * Holds the views of one gift-list row and sets the state of its send button. sendZhuFu enables
 * the button with its label and outline style when sending is allowed. Otherwise it clears the
 * label, disables the button and picks a background from whether the row is the user's own and
 * from type.
 */
package com.melnono.oa.ui.home.homePage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeGiftItemViewHolder extends BaseViewHolder {
    public View totalView;
    public CircleImageView icon_civ;
    public TextView name_tv,gonghao_tv,bumen_tv,count_tv,tongbumen_tv,button_tv;
    public LinearLayout total_ll,sub_total_ll;
    public ImageView xin_iv,select_iv;
    public HomeGiftItemViewHolder(View view) {
        super(view);
        totalView = view;
        initView();
    }
    private void initView() {
        icon_civ = $$(R.id.icon_civ);
        name_tv = $$(R.id.name_tv);
        gonghao_tv = $$(R.id.gonghao_tv);
        bumen_tv = $$(R.id.bumen_tv);
        total_ll = $$(R.id.total_ll);
        sub_total_ll = $$(R.id.sub_total_ll);
        count_tv = $$(R.id.count_tv);
        xin_iv = $$(R.id.xin_iv);
        select_iv = $$(R.id.select_iv);
        tongbumen_tv = $$(R.id.tongbumen_tv);
        button_tv = $$(R.id.button_tv);
    }

    /**
     * With sendStatus false and isSelf true, type 1, 2 or 3 picks the background. Any other type
     * leaves the button's previous background in place, which a recycled row may carry over. With
     * isSelf false, every type gets the same background.
     */
    public void sendZhuFu(boolean sendStatus, boolean isSelf, int type) {
        if (sendStatus) {
            button_tv.setText("送出祝福");
            button_tv.setBackgroundResource(R.drawable.blue_corner_border12_1);
            button_tv.setEnabled(true);
        } else {
            if(!isSelf){
                button_tv.setBackgroundResource(R.drawable.zhufu_connot_select);
            }else{
                switch (type){
                    case 1:
                        button_tv.setBackgroundResource(R.drawable.shengri_self);
                        break;
                    case 2:
                        button_tv.setBackgroundResource(R.drawable.ruzhi_self);
                        break;
                    case 3:
                        button_tv.setBackgroundResource(R.drawable.zhounian_self);
                        break;
                }
            }
            button_tv.setText("");
            button_tv.setEnabled(false);
        }
    }
}
