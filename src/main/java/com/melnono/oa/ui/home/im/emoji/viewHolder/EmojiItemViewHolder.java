/*
 * Holds the child views of one emoji row so an adapter can fill them through public fields,
 * resolved once at construction.
 */
package com.melnono.oa.ui.home.im.emoji.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class EmojiItemViewHolder extends BaseViewHolder {

    public ImageView emojiIv;
    public TextView emojiEitleTv;
    public TextView emojiContentTv;
    public TextView reUploadDataTv;
    public LinearLayout addLl;
    public LinearLayout removeLl;

    public EmojiItemViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    /**
     * Fetches each view by resource id through the base class's $$ helper; each id must exist in
     * the row layout.
     */
    private void initView() {
        emojiIv = $$(R.id.emoji_iv);
        emojiEitleTv = $$(R.id.emoji_title_tv);
        emojiContentTv = $$(R.id.emoji_content_tv);
        addLl = $$(R.id.add_ll);
        removeLl = $$(R.id.remove_ll);
    }

}
