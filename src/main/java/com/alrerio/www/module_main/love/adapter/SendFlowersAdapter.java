/*
 * Fills a RecyclerView with one row per user in the supplied list, showing a circular avatar, the
 * name and a department text, and can add footer rows after the data. getItemCount adds
 * mBottomCount to the list size. getItemViewType decides whether each position is a content row or
 * a footer. onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills only
 * content rows, using the adapter position as the list index. The list is kept by reference, so
 * items the caller adds to it are counted once the RecyclerView is notified.
 */
package com.alrerio.www.module_main.love.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.love.bean.DonateLikeBean;
import com.alrerio.www.module_main.utils.GlideUtils;

import java.util.List;

public class SendFlowersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as the caller's own list, not a copy. Its size is the number of content rows, and its
     * index equals the adapter position because no rows come before the content.
     */
    private List<DonateLikeBean.UserListBean> mFruitList;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private int mHeaderCount = 0;
    //bottom View的数量
    private int mBottomCount = 0;
    /**
     * View type codes. getItemViewType returns only CONTENT or BOTTOM, and onCreateViewHolder
     * builds a holder for those two.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;

    public SendFlowersAdapter(List<DonateLikeBean.UserListBean> fruitList, Context context) {
        this.mFruitList = fruitList;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public int getContentItemCount() {
        return mFruitList.size();
    }

    //最后加入的底部view
    public int getmBottomCount() {
        return mBottomCount;
    }

    /**
     * Changing this alters getItemCount and footer detection, but the RecyclerView shows the
     * change only after the adapter is notified.
     */
    public void setmBottomCount(int mBottomCount) {
        this.mBottomCount = mBottomCount;
    }

    @Override
    public int getItemViewType(int position) {
        int contentItemCount = getContentItemCount();
        // The test reduces to position == list size. With 5 users and mBottomCount 1, positions 0
        // to 4 are content and position 5 is the footer; with mBottomCount 0 every position is
        // content.
        if (mBottomCount != 0 && (position + 1) == (contentItemCount + 1)) {
            return ITEM_TYPE_BOTTOM;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CONTENT) {
            return new ViewHolder(mLayoutInflater.inflate(R.layout.main_flower_item, parent, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            return new BottomViewHolder(mLayoutInflater.inflate(R.layout.main_lovedonateinfo_item_foot, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Footer holders fail this check and are left unbound, since they show no data.
        if (holder instanceof ViewHolder) {
            DonateLikeBean.UserListBean bean = mFruitList.get(position);
            // A null or empty avatar URL skips the image load and sets the default head drawable
            // directly; otherwise the URL and that same drawable are passed to GlideUtils.
            if (!TextUtils.isEmpty(bean.getAvatar())) {
                GlideUtils.showCircleImage(
                        mContext,
                        bean.getAvatar(),
                        R.drawable.love_user_head,
                        ((ViewHolder) holder).img_head);
            } else {
                ((ViewHolder) holder).img_head.setImageDrawable(mContext.getResources().getDrawable(R.drawable.love_user_head));
            }

            ((ViewHolder) holder).name.setText(bean.getName());
            ((ViewHolder) holder).tv_department.setText(bean.getOneNodeName());
        }
    }

    @Override
    public int getItemCount() {
        //内容元素+ 底部
        return getContentItemCount() + mBottomCount;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_head;
        TextView name;
        TextView tv_department;
        LinearLayout ll_flowers;

        public ViewHolder(View view) {
            super(view);
            img_head = view.findViewById(R.id.img_head);
            name = view.findViewById(R.id.name);
            tv_department = view.findViewById(R.id.tv_department);
            ll_flowers = view.findViewById(R.id.ll_flowers);
        }

    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

}
