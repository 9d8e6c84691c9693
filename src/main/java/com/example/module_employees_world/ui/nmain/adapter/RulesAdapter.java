/*
 * Binds rules items to item_rules rows, highlights the keyword in each title and forwards item and
 * like taps to an ItemClickListener. The constructor does not take a list; setUpdataBeans supplies
 * both the list and the scope. Every bound value is read from that list by position, and the scope
 * decides whether each row shows its department name. setUpdataBeans only replaces the references
 * and does not notify the RecyclerView.
 */
package com.example.module_employees_world.ui.nmain.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.RulesBean;
import com.example.module_employees_world.view.LikeNamesTextView;

import java.util.List;

public class RulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {
    private Context mContext;
    private String keyword;
    private String scope;
    ItemClickListener itemClickListener;
    /**
     * Stays null until setUpdataBeans runs, and getItemCount calls size() on it, so setUpdataBeans
     * must run before the RecyclerView first asks for the count.
     */
    private List<? extends RulesBean> mArticleListBean;
    private final LayoutInflater mInflater;
    private View mView = null;//构造布局

    public RulesAdapter(Context mContext, String scope, String keyword, ItemClickListener myClickListener) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.itemClickListener = myClickListener;
        this.keyword = keyword;
        this.scope = scope;
    }

    public void setUpdataBeans(List<? extends RulesBean> mArticleListBean, String scope) {
        this.mArticleListBean = mArticleListBean;
        this.scope = scope;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = mInflater.inflate(R.layout.item_rules, parent, false);
        return new RulesAdapter.MViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MViewHolder holder1 = (MViewHolder) holder;
        // Passes the most recently inflated row together with the position. viewData does not read
        // the view argument.
        holder1.viewData(mView, position);
    }

    @Override
    public int getItemCount() {
        return mArticleListBean.size();
    }

    public void setItemClickListener( ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {

        void onItemClick(View view, RulesBean bean, int position);

        void onLikeClick(View img,View tv, RulesBean bean, int position);
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        TextView textTitle, textDeptname, mTvDiscussRead,
                mTvDiscussComment, mTvDiscussTime;
        LikeNamesTextView mTvLikeNames;
        LinearLayout linear_rules;
        TextView mTvDiscussLike;
        LottieAnimationView imageLike;
        LinearLayout linear_like;

        public MViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.text_title);
            textDeptname = itemView.findViewById(R.id.text_deptname);
            mTvDiscussRead = itemView.findViewById(R.id.mTvDiscussRead);
            mTvDiscussComment = itemView.findViewById(R.id.mTvDiscussComment);
            mTvDiscussTime = itemView.findViewById(R.id.mTvDiscussTime);
            mTvLikeNames = itemView.findViewById(R.id.tv_like_names);
            linear_rules = itemView.findViewById(R.id.linear_rules);
            mTvDiscussLike = itemView.findViewById(R.id.mTvDiscussLike);
            imageLike = itemView.findViewById(R.id.image_like);
            linear_like = itemView.findViewById(R.id.linear_like);
        }

        public void viewData(final View view, final int position) {
            // Scope "1" shows deptName when it is non-empty. Scope "2" always hides it. Any other
            // scope leaves the department view's visibility as the recycled holder had it, and a
            // null scope throws here.
            if (scope.equals("1")) {
                if (TextUtils.isEmpty(mArticleListBean.get(position).deptName)) {
                    textDeptname.setVisibility(View.GONE);
                } else {
                    textDeptname.setVisibility(View.VISIBLE);
                    textDeptname.setText("" + mArticleListBean.get(position).deptName);
                }
            } else if (scope.equals("2")) {
                textDeptname.setVisibility(View.GONE);
            }

            mTvDiscussRead.setText("" + mArticleListBean.get(position).readCount);
            mTvDiscussComment.setText("" + mArticleListBean.get(position).commentCount);
            mTvDiscussTime.setText("" + mArticleListBean.get(position).createdAt);
            mTvDiscussLike.setText("" + mArticleListBean.get(position).likeCount);

            // is_like is compared with equals on the bean's own string, so a null value throws
            // rather than falling through to the unliked state.
            if (mArticleListBean.get(position).is_like.equals("1")) {
                imageLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.topic_list_like));
                mTvDiscussLike.setTextColor(mContext.getResources().getColor(R.color.color_007AFF));
            } else {
                imageLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.topic_list_unlike));
                mTvDiscussLike.setTextColor(mContext.getResources().getColor(R.color.color_FF999CAA));
            }

            // The title is not checked for the keyword first. When there is no match, the first
            // search fails at index 0 and the whole title is appended unchanged before
            // Html.fromHtml. For example, "abab" with keyword "b" becomes "a", red "b", "a", red
            // "b".
            if (!TextUtils.isEmpty(keyword)) {
                String html = "";
                int keywordLength = keyword.length();
                int indexLength = 0;
                int titleLength = mArticleListBean.get(position).title.length();
                while (indexLength < titleLength) {
                    int index = mArticleListBean.get(position).title.indexOf(keyword, indexLength);
                    if (index >= 0) {
                        html += mArticleListBean.get(position).title.substring(indexLength, index) + "<font color='#FF4429'>" + keyword + "</font>";
                        indexLength = index + keywordLength;
                    } else {
                        if (indexLength < titleLength) {
                            html += mArticleListBean.get(position).title.substring(indexLength);
                            break;
                        }
                        break;
                    }
                }
                textTitle.setText(Html.fromHtml(html));
            } else {
                textTitle.setText("" + mArticleListBean.get(position).title);
            }
            //是否显示评论数
            if (mArticleListBean.get(position).isSuperDept == 1) {
                //超级部门
                mTvDiscussComment.setVisibility(View.GONE);
            } else {//非超级部门
                mTvDiscussComment.setVisibility(View.VISIBLE);
            }

            // The bean is fetched when the tap happens, not when the row is bound. After
            // setUpdataBeans the callback therefore receives whatever bean the new list holds at
            // the captured position.
            linear_rules.setOnClickListener(view1 -> itemClickListener.onItemClick(view1, mArticleListBean.get(position), position));
            linear_like.setOnClickListener(v -> itemClickListener.onLikeClick(imageLike,mTvDiscussLike,mArticleListBean.get(position), position));
        }
    }

}
