/*
 * Child row of the push message tree, showing an item's name and its num followed by its unit.
 */
package com.melnono.oa.ui.home.work.monitor.item;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.MinePushEntity;
import com.melnono.oa.ui.view.treerecyclerview.base.ViewHolder;
import com.melnono.oa.ui.view.treerecyclerview.item.TreeItem;

/**
 * 推送消息子项
 */
public class PushSubItem  extends TreeItem<MinePushEntity.DataBean.ListBean> {
    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        // Starting with the empty string makes the whole expression string concatenation, so num
        // and unit are joined as text.
        viewHolder.setText(R.id.tv_place_num,""+data.num+data.unit);
        viewHolder.setText(R.id.tv_name, String.valueOf(data.name));
    }

    @Override
    public int getSpanSize(int totalSpan) {
        // Takes a third of the span, so with a total span of 6 each row holds three sub items;
        // integer division drops any remainder.
        return totalSpan / 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_push_sub;
    }
}
