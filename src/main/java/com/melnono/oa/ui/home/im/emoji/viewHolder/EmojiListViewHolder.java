/*
 * Holds the emoji list screen's views: the list, its pull-to-refresh container, and a network
 * error block with reload text.
 */
package com.melnono.oa.ui.home.im.emoji.viewHolder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmojiListViewHolder extends BaseViewHolder {

    public RecyclerView emojiListRv;
    public SmartRefreshLayout smartRefreshLayout;
    public RelativeLayout netWorkRl;
    public TextView reUploadDataTv;

    public EmojiListViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    /**
     * Each view is fetched once through the base class's $$ helper by resource id, so the screen
     * layout must contain all four ids.
     */
    private void initView() {
        emojiListRv = $$(R.id.emoji_list_rl);
        smartRefreshLayout = $$(R.id.refreshLayout);
        netWorkRl = $$(R.id.approval_net_error_layout_rl);
        reUploadDataTv = $$(R.id.reload_data_tv);
    }

}
