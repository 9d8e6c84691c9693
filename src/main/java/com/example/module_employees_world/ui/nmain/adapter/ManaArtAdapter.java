/*
 * Shows a flat list of articles with no header, so each adapter position is also the list index.
 * Each row reuses the article-row layout but fills in only the title, content and the like, read
 * and comment counts. No click handling is attached. setUpdataBeans only swaps the list reference,
 * so the caller has to notify the adapter afterwards.
 */
package com.example.module_employees_world.ui.nmain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.ManaArticleListBean;

import java.util.List;

public class ManaArtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {

    /**
     * Holds whichever row view was inflated most recently. Every holder keeps its own reference to
     * its row.
     */
    private View mView = null;
    private final LayoutInflater mInflater;
    private Context mContext;
    private List<? extends ManaArticleListBean.ArticleListBean> mArticleListBean;

    public ManaArtAdapter(Context context, List<? extends ManaArticleListBean.ArticleListBean> articleListBeans) {

        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mArticleListBean = articleListBeans;
    }

    /**
     * Keeps the caller's list as given and does not notify RecyclerView.
     */
    public void setUpdataBeans(List<? extends ManaArticleListBean.ArticleListBean> mArticleListBean) {

        this.mArticleListBean = mArticleListBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the same item_mana_list layout that ManaAdapter uses, but the holder looks up
        // only five of its views.
        mView = mInflater.inflate(R.layout.item_mana_list, parent, false);
        return new MViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((MViewHolder) holder).viewData(position);
    }

    @Override
    public int getItemCount() {

        // The list passed to the constructor must not be null, because the count is read from it
        // directly.
        return mArticleListBean.size();
    }

    public class MViewHolder extends RecyclerView.ViewHolder {

        TextView textTitle, textContent, textLike, textRead, textComment;

        public MViewHolder(View itemView) {
            super(itemView);

            textTitle = itemView.findViewById(R.id.text_title);
            textContent = itemView.findViewById(R.id.text_content);
            textLike = itemView.findViewById(R.id.text_like);
            textRead = itemView.findViewById(R.id.text_read);
            textComment = itemView.findViewById(R.id.text_comment);
        }

        /**
         * The position indexes mArticleListBean directly, with no offset for a header.
         */
        public void viewData(final int position) {

            textTitle.setText("" + mArticleListBean.get(position).title);
            // content is shown as is, without the "&nbsp" replacement that ManaAdapter applies,
            // and a null prints as "null".
            textContent.setText("" + mArticleListBean.get(position).content);
            textLike.setText("" + mArticleListBean.get(position).likeCount);
            textRead.setText("" + mArticleListBean.get(position).readCount);
            textComment.setText("" + mArticleListBean.get(position).commentCount);
        }
    }
}
