/*
 * Group row of an expandable tree list of push messages. It shows the group's date and an icon
 * that follows whether the group is expanded. Its children are PushSubItem rows, one per element
 * of data.list.
 */
package com.melnono.oa.ui.home.work.monitor.item;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.MinePushEntity;
import com.melnono.oa.ui.view.treerecyclerview.base.ViewHolder;
import com.melnono.oa.ui.view.treerecyclerview.factory.ItemHelperFactory;
import com.melnono.oa.ui.view.treerecyclerview.item.TreeItem;
import com.melnono.oa.ui.view.treerecyclerview.item.TreeItemGroup;

import java.util.List;

/**
 * 推送消息组
 */
public class PushGroupItem   extends TreeItemGroup<MinePushEntity.DataBean> {


    @Override
    protected List<TreeItem> initChildList(MinePushEntity.DataBean dataBean) {
        // Children are built by ItemHelperFactory from the field data.list, with this group passed
        // as their parent.
        return ItemHelperFactory.createTreeItemList(data.list,PushSubItem.class,this);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        viewHolder.setText(R.id.tv_time,data.date);
        // The bound drawable follows isExpand(), one for the expanded state and one for the
        // collapsed state.
        if (isExpand()){
            viewHolder.setBackgroundRes(R.id.iv_menu_state, R.drawable.push_unfold);
        }else {
            viewHolder.setBackgroundRes(R.id.iv_menu_state, R.drawable.push_pack);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_push_group;
    }
}
