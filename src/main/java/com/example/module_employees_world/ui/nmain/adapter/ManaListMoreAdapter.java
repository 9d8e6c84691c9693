/*
 * Lists magazine issues from ManaMoreBean items, each showing a rounded cover, a title and a date.
 * Each row reports two kinds of click: a tap on the row gives its list position, and a tap on the
 * download icon gives the bean's id. The constructor takes no list, so setUpdataBeans must be
 * called before the adapter is attached, and again with a notify call whenever the data changes.
 */
package com.example.module_employees_world.ui.nmain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.ManaMoreBean;
import com.example.module_employees_world.utils.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ManaListMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {

    private View mView = null;
    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Stays null until setUpdataBeans is called. getItemCount reads its size, so that call has to
     * come before RecyclerView asks for the count.
     */
    private List<? extends ManaMoreBean> mArticleListBean;
    ItemClickListener itemClickListener;

    /**
     * Takes no data: the list arrives later through setUpdataBeans.
     */
    public ManaListMoreAdapter(Context context, ItemClickListener itemClickListener) {

        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Stores the reference as given and does not notify RecyclerView.
     */
    public void setUpdataBeans(List<? extends ManaMoreBean> mArticleListBean) {

        this.mArticleListBean = mArticleListBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mView = mInflater.inflate(R.layout.item_mana_more, parent, false);

        return new MViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((MViewHolder) holder).viewData(mView, position);
    }

    @Override
    public int getItemCount() {

        return mArticleListBean.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;
    }

    public class MViewHolder extends RecyclerView.ViewHolder {

        TextView textTitle, textData;
        ImageView imageCover;
        ImageView imageDownload;
        RelativeLayout relative_mana;

        public MViewHolder(View itemView) {
            super(itemView);

            imageCover = itemView.findViewById(R.id.image_cover);
            textTitle = itemView.findViewById(R.id.text_title);
            textData = itemView.findViewById(R.id.text_data);
            imageDownload = itemView.findViewById(R.id.image_download);
            relative_mana = itemView.findViewById(R.id.relative_mana);
        }

        public void viewData(View mView, final int position) {

            textTitle.setText("" + mArticleListBean.get(position).title);
            textData.setText("" + mArticleListBean.get(position).date);
            // Loads asynchronously with mana_default as both placeholder and error image.
            // RoundTransform(3) gives a smaller corner value than the 6 used on ManaAdapter's
            // header cover.
            Picasso.with(mContext).load(mArticleListBean.get(position).coverUrl)
                    .error(R.drawable.mana_default)
                    .placeholder(R.drawable.mana_default)
                    .transform(new RoundTransform(3))
                    .into(imageCover);

            // Passes the issue's own id, not its position, so the listener can identify the issue
            // without looking it up in the list.
            imageDownload.setOnClickListener(v -> itemClickListener.onClickDownLoad(v, mArticleListBean.get(position).id));

            // Passes the list position, which the listener maps back to the issue in its own copy
            // of the list.
            relative_mana.setOnClickListener(v -> itemClickListener.onItemClick(v, position));
        }
    }

    /**
     * Both callbacks name their argument id, but onItemClick receives a list position while
     * onClickDownLoad receives a bean id.
     */
    public interface ItemClickListener {

        void onItemClick(View view, int id);

        void onClickDownLoad(View view, int id);
    }
}
