/*
 * Feeds a three-column grid of application cells, each showing an icon loaded through GlideUtils
 * and a title. Titles, icons and URLs sit in three parallel lists indexed by adapter position, and
 * setData replaces all three together. The item count is padded to a multiple of three, and the
 * extra cells are bound invisible. Tapping a cell's content opens its URL, with a token and time
 * stamp appended, in another activity. Tapping the outer area closes the hosting selection
 * activity.
 */
package com.melnono.oa.ui.home.work.shennongjia;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.L;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.video.VideoListForDataStatisticsActivity;
import com.melnono.oa.ui.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShennongjiaRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final String TAG = ShennongjiaRecyclerViewAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Default titles are shown until setData supplies real entries. Because they have no images or
     * URLs, their icon loads fail inside the try block and taps show the in-development toast.
     */
    private List<String> mTextList = Arrays.asList("CRM2.0", "商品订单系统", "师资系统", "排课系统", "支付系统");
    private List<String> mImageList = new ArrayList<>();
    private List<String> mUrl;

    public ShennongjiaRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shennongjia_item, parent, false);
        return new ShennongjiaItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, int position) {
        ShennongjiaItemViewHolder holder = (ShennongjiaItemViewHolder) baseHolder;
        // The host context is cast to the selection activity, so this listener only works when the
        // adapter lives inside it.
        holder.mItemLl.setOnClickListener(v -> {
            ShennongjiaSelectionActivity context = (ShennongjiaSelectionActivity) mContext;
            context.finish();
        });

        // Positions past the last title are padding cells: their icon and label are hidden, and no
        // content listener is set for them.
        if (position > mTextList.size() - 1) {
            holder.mImageView.setVisibility(View.INVISIBLE);
            holder.mTextView.setVisibility(View.INVISIBLE);
            return;
        } else {
            holder.mImageView.setVisibility(View.VISIBLE);
            holder.mTextView.setVisibility(View.VISIBLE);
        }

        try {
            GlideUtils.setNetImage(mContext, mImageList.get(position), holder.mImageView, false);
        } catch (Exception e) {
            L.e(TAG, e.getMessage());
        }

        holder.mTextView.setText(mTextList.get(position));
        holder.mContentLl.setOnClickListener(v -> {
            // A null URL list, a list shorter than the titles, or an empty URL all lead to the
            // toast below.
            String loadUrl = mUrl != null && position < mUrl.size() ? mUrl.get(position) : null;

            if (TextUtils.isEmpty(loadUrl)) {
                ToastAlert.showShort(mTextList.get(position) + " 正在开发中，敬请期待!");
            } else {
                String token = "";

                if (BeanManager.getInstance().getToken() != null) {
                    token = BeanManager.getInstance().getToken();
                }

                // This keeps the query string well formed: "a?b=1" becomes "a?b=1&token=…" while
                // "a" becomes "a?token=…". The time stamp is different on each tap.
                if (loadUrl.contains("?")) {
                    loadUrl = loadUrl + "&token=" + token + "&timeStamp=" + System.currentTimeMillis();
                } else {
                    loadUrl = loadUrl + "?token=" + token + "&timeStamp=" + System.currentTimeMillis();
                }

                Intent intent = new Intent(mContext, VideoListForDataStatisticsActivity.class);
                intent.putExtra("pageSign", 19);
                intent.putExtra("url", loadUrl);
                mContext.startActivity(intent);
            }
        });
    }

    // Pads the count up to full rows of three cells
    @Override
    public int getItemCount() {
        int textList = mTextList.size();
        // For example, five titles leave 5 % 3 = 2, so one padding cell is added and the count is
        // six.
        int size = mTextList.size() % 3;
        if (size != 0) {
            textList = textList + (3 - size);
        }

        return textList;
    }

    public void setData(List<HomeUiApplicationEntity> iconList) {
        // Null or empty input leaves the current lists, including the default titles, untouched.
        if (iconList == null || iconList.size() == 0) {
            return;
        }

        mTextList = new ArrayList<>();
        mImageList = new ArrayList<>();
        mUrl = new ArrayList<>();

        for (HomeUiApplicationEntity entity : iconList) {
            mTextList.add(entity.title);
            mImageList.add(entity.icon);
            mUrl.add(entity.url);
        }

        notifyDataSetChanged();
    }
}
