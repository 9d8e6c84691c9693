package com.melnono.oa.ui.view.treerecyclerview.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.ui.view.treerecyclerview.base.ViewHolder;
import com.melnono.oa.ui.view.treerecyclerview.item.TreeItem;
import com.melnono.oa.ui.view.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表适配器：把最外层的项按展开状态铺平显示，点击分组展开或收起
 */
public class TreeRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final TreeRecyclerType type;
    /**
     * 最外层的项
     */
    private final List<TreeItem> rootItems = new ArrayList<>();
    /**
     * 当前显示的项（铺平后）
     */
    private final List<TreeItem> showItems = new ArrayList<>();
    private final ItemManager itemManager = new ItemManager();

    public TreeRecyclerAdapter(TreeRecyclerType type) {
        this.type = type;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    /**
     * 重新铺平：展开的分组后面紧跟它的子项
     */
    private void refreshShowItems() {
        showItems.clear();
        addShowItems(rootItems);
        notifyDataSetChanged();
    }

    private void addShowItems(List<? extends TreeItem> items) {
        for (TreeItem item : items) {
            showItems.add(item);
            if (type == TreeRecyclerType.SHOW_EXPAND && item instanceof TreeItemGroup
                    && ((TreeItemGroup) item).isExpand()) {
                addShowItems(((TreeItemGroup) item).getChilds());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 以布局 id 作为 viewType
        return showItems.get(position).getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                TreeItem item = showItems.get(position);
                item.onClick(holder);
                if (item instanceof TreeItemGroup) {
                    refreshShowItems();
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        showItems.get(position).onBindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return showItems.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return showItems.get(position).getSpanSize(gridLayoutManager.getSpanCount());
                }
            });
        }
    }

    /**
     * 增删最外层的项
     */
    public class ItemManager {

        /**
         * 用 items 替换全部项
         */
        public void replaceAllItem(List<TreeItem> items) {
            rootItems.clear();
            if (items != null) {
                rootItems.addAll(items);
            }
            refreshShowItems();
        }

        /**
         * 在末尾追加项
         */
        public void addItems(List<TreeItem> items) {
            if (items != null) {
                rootItems.addAll(items);
            }
            refreshShowItems();
        }
    }
}
