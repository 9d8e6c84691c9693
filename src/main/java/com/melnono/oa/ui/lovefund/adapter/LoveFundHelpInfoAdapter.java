/*
 * Binds help-log groups into a list: each row shows the group time and, below it, one inflated
 * item_lovefund_helplog view per entry of item.list, filled with name, department, assisted
 * person, type and amount.
 */
package com.melnono.oa.ui.lovefund.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnono.oa.R;
import com.alrerio.www.module_main.love.bean.LoveFundHelpLogBean;

public class LoveFundHelpInfoAdapter extends BaseQuickAdapter<LoveFundHelpLogBean.DataBean, BaseViewHolder> {

    public LoveFundHelpInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoveFundHelpLogBean.DataBean item) {
        helper.setText(R.id.text_time,item.time);

        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.linear_view);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Recycled holders still carry the children of the item they showed before, so clearing
        // first stops rows from piling up across binds; a null or empty list leaves the container
        // empty.
        linearLayout.removeAllViews();
        if (item.list!=null && item.list.size()>0) {
            for (int i = 0; i < item.list.size(); i++) {
                // Inflated without a parent, so the layout's own root size is lost; the explicit
                // MATCH_PARENT by WRAP_CONTENT params set below give each child full width.
                View view = inflater.inflate(R.layout.item_lovefund_helplog, null);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_department = (TextView) view.findViewById(R.id.tv_department);
                TextView tv_assisted_person = (TextView) view.findViewById(R.id.tv_assisted_person);
                TextView tv_assisted_type = (TextView) view.findViewById(R.id.tv_assisted_type);
                TextView tv_assisted_money = (TextView) view.findViewById(R.id.tv_assisted_money);
                tv_name.setText(item.list.get(i).name);
                tv_department.setText(item.list.get(i).department);
                tv_assisted_person.setText(item.list.get(i).assistedPerson);
                tv_assisted_type.setText(item.list.get(i).assistedType);
                // The amount is joined with the yuan sign as text, e.g. 200 becomes 200元.
                tv_assisted_money.setText(item.list.get(i).assistedMoney+"元");
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(param);
                // Index i keeps the children in the same order as item.list.
                linearLayout.addView(view, i);
            }
        }
    }
}
