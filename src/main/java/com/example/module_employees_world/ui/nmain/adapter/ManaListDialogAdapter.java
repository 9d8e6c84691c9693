/*
 * Shows a list of article titles grouped by category, with a category band shown only on items
 * flagged isTitle. Clicking a title reports that item's position, which is also its index in the
 * list. setUpdataBeans swaps the list reference without notifying RecyclerView, so the caller has
 * to do that afterwards.
 */
package com.example.module_employees_world.ui.nmain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.ManaArticleListBean;

import java.util.List;

public class ManaListDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {

    private View mView = null;
    private final LayoutInflater mInflater;
    private Context mContext;
    private List<? extends ManaArticleListBean.ArticleListBean> mArticleListBean;
    /**
     * Called on each title click. It can be replaced later through setItemClickListener.
     */
    ItemClickListener itemClickListener;

    public ManaListDialogAdapter(Context context, List<? extends ManaArticleListBean.ArticleListBean> articleListBeans, ItemClickListener itemClickListener) {

        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mArticleListBean = articleListBeans;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the given list without copying it. A notify call must follow for the change to show.
     */
    public void setUpdataBeans(List<? extends ManaArticleListBean.ArticleListBean> mArticleListBean) {

        this.mArticleListBean = mArticleListBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mView = mInflater.inflate(R.layout.item_mana_list_dialog, parent, false);
        return new MViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((MViewHolder) holder).viewData(position);
    }

    @Override
    public int getItemCount() {

        // The constructor's list must not be null, because its size is read directly.
        return mArticleListBean.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;
    }

    public class MViewHolder extends RecyclerView.ViewHolder {

        TextView textTitle, tv_mana_type;
        LinearLayout linaerCategory;

        public MViewHolder(View itemView) {
            super(itemView);

            textTitle = itemView.findViewById(R.id.text_title);
            tv_mana_type = itemView.findViewById(R.id.tv_mana_type);
            linaerCategory = itemView.findViewById(R.id.linaer_category);
        }

        public void viewData(final int position) {

            textTitle.setText("" + mArticleListBean.get(position).title);

            // The band is set on every bind so that a recycled row drops a band it showed for a
            // previous item.
            linaerCategory.setVisibility(mArticleListBean.get(position).isTitle ? View.VISIBLE : View.GONE);

            tv_mana_type.setText("" + mArticleListBean.get(position).categoryName);

            // Only the title text is clickable, not the whole row. The position captured at bind
            // time is reported as the index.
            textTitle.setOnClickListener(v -> itemClickListener.onItemClick(v, position));
        }
    }

    /**
     * The id argument of onItemClick is the list position of the clicked title.
     */
    public interface ItemClickListener {

        void onItemClick(View view, int id);
    }
}
