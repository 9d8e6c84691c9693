/*
 * Shows one magazine issue as a list: a header row for the issue, built from CommunityManaBean,
 * followed by one row per article from a list of ArticleListBean. Adapter position 0 is always the
 * header. Position p > 0 maps to list index p - 1, so each article lookup subtracts one. Every
 * click in the header and in the rows goes to the single ItemClickListener, and the adapter itself
 * never loads or changes data. Callers must call setHeaderView before the list is bound, and after
 * setUpdataBeans they must notify the adapter themselves.
 */
package com.example.module_employees_world.ui.nmain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.CommunityManaBean;
import com.example.module_employees_world.bean.ManaArticleListBean;
import com.example.module_employees_world.utils.RoundTransform;
import com.squareup.picasso.Picasso;
import com.wb.baselib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ManaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {

    /**
     * Built once from the constructor's context and reused to inflate every article row.
     */
    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Chooses the header label: 1 gives the first label, and any other value gives the second.
     */
    int type;
    /**
     * Read again on every header bind, so a bean swapped in through setUpdataBeans shows up the
     * next time the header is rebound.
     */
    private CommunityManaBean mCommunityManaBean;
    /**
     * Starts as an empty list, so before any data arrives getItemCount returns 1, which is the
     * header row only.
     */
    private List<ManaArticleListBean.ArticleListBean> mList = new ArrayList<>();

    ItemClickListener itemClickListener;
    /**
     * Supplied by the caller rather than inflated here. The header holder wraps this exact view.
     */
    private View mHeaderView;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    public ManaAdapter(Context context, int type, CommunityManaBean mCommunityManaBean, ItemClickListener itemClickListener) {

        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.type = type;
        this.mCommunityManaBean = mCommunityManaBean;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the references without copying the list and without notifying RecyclerView, so the
     * caller has to call a notify method afterwards. Because the list is kept as given, later
     * changes the caller makes to it appear on the next bind.
     */
    public void setUpdataBeans(CommunityManaBean communityManaBean, List<ManaArticleListBean.ArticleListBean> mList, int type) {

        this.mCommunityManaBean = communityManaBean;
        this.mList = mList;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // If no header view has been set, view type 0 falls through and an article row is inflated
        // instead.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new MTopHolder(mHeaderView);
        }
        View view = mInflater.inflate(R.layout.item_mana_list, parent, false);
        return new MTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Uses the same position rule as getItemViewType, so this cast matches the holder that
        // onCreateViewHolder created.
        if (getItemViewType(position) == TYPE_HEADER) {
            ((MTopHolder) holder).setData();
            return;
        }
        ((MTypeHolder) holder).viewData(position);
    }

    /**
     * Reports position 0 as inserted, which makes RecyclerView create the header holder from this
     * view.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemCount() {

        // one extra row for the header
        return mList.size() + 1;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;
    }

    /**
     * Only position 0 is the header. With three articles, positions 1 to 3 are TYPE_NORMAL and map
     * to list indices 0 to 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    public class MTypeHolder extends RecyclerView.ViewHolder {

        TextView tvManaType, textTitle, textContent, textLike, textRead, textComment;
        LottieAnimationView imageLike;
        LinearLayout linaerCategory, linear_content, linear_like;

        public MTypeHolder(View itemView) {
            super(itemView);

            tvManaType = itemView.findViewById(R.id.tv_mana_type);
            linaerCategory = itemView.findViewById(R.id.linaer_category);
            linear_content = itemView.findViewById(R.id.linear_content);
            textTitle = itemView.findViewById(R.id.text_title);
            textContent = itemView.findViewById(R.id.text_content);
            textLike = itemView.findViewById(R.id.text_like);
            textRead = itemView.findViewById(R.id.text_read);
            textComment = itemView.findViewById(R.id.text_comment);
            imageLike = itemView.findViewById(R.id.image_like);
            linear_like = itemView.findViewById(R.id.linear_like);
        }

        /**
         * position is the adapter position, and every lookup uses position - 1 to skip the header.
         * For example, position 1 reads mList.get(0).
         */
        public void viewData(final int position) {

            tvManaType.setText("" + mList.get(position - 1).categoryName);
            textTitle.setText("" + mList.get(position - 1).title);
            // Unlike the other fields, content goes through replace, which turns each "&nbsp" into
            // a single space.
            textContent.setText(mList.get(position - 1).content.replace("&nbsp", " "));
            textLike.setText("" + mList.get(position - 1).likeCount);
            textRead.setText("" + mList.get(position - 1).readCount);
            textComment.setText("" + mList.get(position - 1).commentCount);

            // The category band is visible only on items flagged isTitle. On the others it is set
            // to GONE, so it takes up no space.
            linaerCategory.setVisibility(mList.get(position - 1).isTitle ? View.VISIBLE : View.GONE);

            // Both branches set the icon and the colour because holders are recycled, and a row
            // that was liked must be reset when it is reused for an unliked article.
            if (mList.get(position - 1).articleLike) {

                imageLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.topic_list_like));
                textLike.setTextColor(mContext.getResources().getColor(R.color.color_007AFF));
            } else {

                imageLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.topic_list_unlike));
                textLike.setTextColor(mContext.getResources().getColor(R.color.color_FF999CAA));
            }

            // The listener receives the list index (position - 1), not the adapter position. That
            // index is captured when the row is bound.
            linear_content.setOnClickListener(v -> itemClickListener.onItemClick(v, position - 1));

            // Passes the like icon and the count view so the listener can update the like state on
            // screen without a rebind.
            linear_like.setOnClickListener(v -> itemClickListener.onLikeClick(imageLike, textLike, mList.get(position - 1), position - 1));
        }
    }

    public class MTopHolder extends RecyclerView.ViewHolder {

        TextView tvManaType, textNext, textUp, textDown, textTitle, textDate;
        ImageView imageCover;

        public MTopHolder(View itemView) {
            super(itemView);

            tvManaType = itemView.findViewById(R.id.tv_mana_type);
            textNext = itemView.findViewById(R.id.text_next);
            textUp = itemView.findViewById(R.id.text_up);
            imageCover = itemView.findViewById(R.id.image_cover);
            textDown = itemView.findViewById(R.id.text_down);
            textTitle = itemView.findViewById(R.id.text_title);
            textDate = itemView.findViewById(R.id.text_date);
        }

        public void setData() {

            // The cover loads into imageCover asynchronously, showing mana_default while loading
            // and on failure. RoundTransform(6) rounds the corners.
            Picasso.with(mContext).load(mCommunityManaBean.magazine_info.coverUrl)
                    .error(R.drawable.mana_default)
                    .placeholder(R.drawable.mana_default)
                    .transform(new RoundTransform(6))
                    .into(imageCover);

            tvManaType.setText(type == 1 ? "远航人" : "管理优化报");
            textTitle.setText("" + mCommunityManaBean.magazine_info.title);
            textDate.setText("" + mCommunityManaBean.magazine_info.date);

            // A previousId of 0 or less means there is no earlier issue, so the button is greyed
            // out. The click listener below applies the same test.
            textUp.setTextColor(mCommunityManaBean.magazine_info.previousId <= 0 ?
                    mContext.getResources().getColor(R.color.gray001) :
                    mContext.getResources().getColor(R.color.color_262626));

            textDown.setTextColor(mCommunityManaBean.magazine_info.nextId <= 0 ?
                    mContext.getResources().getColor(R.color.gray001) :
                    mContext.getResources().getColor(R.color.color_262626));

            // When there is no earlier issue, a click shows a toast instead of calling onClickUp.
            // The next button follows the same rule with nextId and onClickDown.
            textUp.setOnClickListener(v -> {

                if (mCommunityManaBean.magazine_info.previousId > 0) {

                    itemClickListener.onClickUp(v);
                } else

                    ToastUtils.showToast(mContext, "当前为第一期");
            });

            textDown.setOnClickListener(v -> {

                if (mCommunityManaBean.magazine_info.nextId > 0) {

                    itemClickListener.onClickDown(v);
                } else

                    ToastUtils.showToast(mContext, "没有下一期啦!");
            });

            textNext.setOnClickListener(v -> itemClickListener.onClickMore(v));
        }
    }

    /**
     * Receives every click from this adapter. onItemClick and onLikeClick get list indices, and
     * the header buttons pass only the clicked view.
     */
    public interface ItemClickListener {

        void onItemClick(View view, int id);

        void onLikeClick(View image, View textLike, ManaArticleListBean.ArticleListBean articleListBean, int position);

        void onClickUp(View view);

        void onClickDown(View view);

        void onClickMore(View view);
    }
}
