/*
 * Binds comment search results to rows inflated from item_search_comment and highlights each
 * occurrence of the current keyword in the comment text. The keyword and the list are read at bind
 * time, so changes made with setKeyword or setUpdataBeans take effect when rows are next bound.
 * Each bind picks the display name and avatar, with a department-post override, shows or hides the
 * attached picture, builds the comment text as escaped HTML with font tags around matches, and
 * wires the row click to the current ItemClickListener.
 */
package com.example.module_employees_world.ui.nmain.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.SearchCommenBean;
import com.example.module_employees_world.utils.EmojiUtils;
import com.wb.baselib.utils.GlideUtils;

import java.util.List;

public class NSearchCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LifecycleObserver {
    private View mView = null;
    private Context mContext;
    /**
     * Held by reference and read on every getItemCount and bind; it must not be null.
     */
    private List<? extends SearchCommenBean> searchCommenBeans;
    private String keyword;
    private final LayoutInflater mInflater;
    /**
     * item的点击事件接口回调
     */
    ItemClickListener itemClickListener;


    /**
     * 声明点击事件接口
     */
    public interface ItemClickListener {
        void onClick(View view, SearchCommenBean articleBean,
                     int position);

    }


    public NSearchCommentAdapter(Context context, String keyword, List<? extends SearchCommenBean> searchCommenBeans,
                                 ItemClickListener itemClickListener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.searchCommenBeans = searchCommenBeans;
        this.itemClickListener = itemClickListener;
        this.keyword = keyword;
    }

    /**
     * Only replaces the stored keyword; rows already on screen keep their old highlighting until
     * they are rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Only swaps the list reference; no change notification is sent from here.
     */
    public void setUpdataBeans(List<? extends SearchCommenBean> searchCommenBeans) {
        this.searchCommenBeans = searchCommenBeans;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mView = mInflater.inflate(R.layout.item_search_comment, parent, false);
        return new MViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((MViewHolder) holder).viewData(position);
    }


    @Override
    public int getItemCount() {
        return searchCommenBeans.size();
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        TextView tvPostTitle;
        ImageView mImageViewPic;
        TextView tvTime;
        View mLlClick;
        ImageView ivHead;
        TextView tvPostName;
        TextView tvComment;
        TextView tvPart;

        public MViewHolder(View itemView) {
            super(itemView);
            mLlClick = itemView.findViewById(R.id.mLlClick);
            tvPostTitle = itemView.findViewById(R.id.tvPostTitle);
            mImageViewPic = itemView.findViewById(R.id.mImageViewPic);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivHead = itemView.findViewById(R.id.ivHead);
            tvPostName = itemView.findViewById(R.id.tvPostName);
            tvComment = itemView.findViewById(R.id.tvComment);
            tvPart = itemView.findViewById(R.id.tvPart);
        }

        /**
         * Every view is rewritten on each call, because the holder is recycled.
         */
        public void viewData(final int position) {
            SearchCommenBean searchCommenBean = searchCommenBeans.get(position);
            // The name set here can be overwritten below: a department post with a non-empty
            // avatar replaces it with nodeIdName, even when the comment is anonymous.
            if (searchCommenBean.isAnonymity == 1) {
                tvPostName.setText("匿名");
            } else {
                tvPostName.setText(searchCommenBean.userName);
            }

            String str = "";
            // The department-post override is reached only when avatar is non-empty. In that case
            // nodeIdAvatar is loaded and the department line is hidden; otherwise the user's own
            // avatar is loaded and the department line is shown.
            if (searchCommenBean.avatar != null
                    && !"".equals(searchCommenBean.avatar)) {
                if (searchCommenBean.isDepPost == 1) {
                    str = searchCommenBean.nodeIdAvatar;
                    tvPart.setVisibility(View.GONE);
                    tvPostName.setText(searchCommenBean.nodeIdName);
                } else {
                    str = searchCommenBean.avatar;
                    tvPart.setVisibility(View.VISIBLE);
                }
                GlideUtils.showCircleImage(mContext, str,
                        R.drawable.default_head, ivHead);
            } else {
                // With no avatar, the default head is set directly and the department line stays
                // visible, even when isDepPost is 1.
                ivHead.setImageResource(R.drawable.default_head);
                tvPart.setVisibility(View.VISIBLE);
            }
            if (searchCommenBean.commentPicture != null
                    && !"".equals(searchCommenBean.commentPicture)) {
                mImageViewPic.setVisibility(View.VISIBLE);
                // The picture is loaded with a corner radius of 3, in the units
                // GlideUtils.showRoundImage expects.
                GlideUtils.showRoundImage(mContext, searchCommenBean.commentPicture,
                        R.drawable.icon_default_seach_comment, mImageViewPic, 3);
            } else {
                mImageViewPic.setVisibility(View.GONE);
            }
            // The department text is written even when tvPart is hidden above, so the view holds
            // the current bean's value either way.
            tvPart.setText(searchCommenBean.departmentName);
            tvTime.setText(searchCommenBean.createdAt);

            String disPlayString = EmojiUtils.decode(searchCommenBean.textImg);
            // highlight every occurrence of the keyword; an empty keyword would never advance the loop
            int startPos = TextUtils.isEmpty(keyword) ? -1 : disPlayString.indexOf(keyword);
            // The first indexOf only tests whether any match exists; the loop below finds all
            // matches again from index 0.
            if (startPos != -1) {
                StringBuilder stringBuilder = new StringBuilder();
                int start = 0, end = 0;
                int kwlen = keyword.length();
                int len = disPlayString.length();
                // Scanning starts at 0 and stops when start reaches the end of the text or no
                // further match is found.
                while (start < len) {
                    end = disPlayString.indexOf(keyword, start);
                    if (end >= 0) {
                        // Each plain segment and the keyword are HTML-escaped before the font tag
                        // is added, so markup characters in the comment survive Html.fromHtml as
                        // text. For "x<ok ok" with keyword "ok" the result is "x&lt;<font
                        // color='#007AFF'>ok</font> <font color='#007AFF'>ok</font>".
                        stringBuilder.append(TextUtils.htmlEncode(disPlayString.substring(start, end)));
                        stringBuilder.append("<font color='#007AFF'>" + TextUtils.htmlEncode(keyword) + "</font>");
                        // The scan resumes right after the match, so matches never overlap. For
                        // "okok" with "ok", the matches are at 0 and 2, start becomes 4, and the
                        // loop ends without a tail append.
                        start = end + kwlen;
                    } else {
                        // Only text after the last match is appended; when the text ends with the
                        // keyword, start already equals len and the loop has exited.
                        if (start < len) {
                            stringBuilder.append(TextUtils.htmlEncode(disPlayString.substring(start)));
                        }
                        break;
                    }
                }
                // Html.fromHtml turns the font tags into colored spans and the escaped entities
                // back into their literal characters.
                tvComment.setText(Html.fromHtml(stringBuilder.toString()));
            } else {
                // When there is no match or the keyword is empty, the decoded text is set as-is,
                // without HTML parsing.
                tvComment.setText(disPlayString);
            }
            // A null or empty title is cleared to "" so that a recycled row does not show the
            // previous post's title.
            if (!TextUtils.isEmpty(searchCommenBean.questionTitle)) {
                tvPostTitle.setText(EmojiUtils.decode(searchCommenBean.questionTitle));
            } else {
                tvPostTitle.setText("");
            }
            // The lambda captures this bind's bean and position and reads itemClickListener at
            // click time.
            mLlClick.setOnClickListener(v -> itemClickListener.onClick(v, searchCommenBean, position));
        }
    }

    /**
     * 设置监听器
     *
     * @param itemClickListener 接口回调
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
