/*
 * Wraps the fragment's root view and looks up the message list and the empty placeholder by id in
 * its constructor. The fragment toggles their visibility so that only one of them shows at a time.
 */
package com.melnono.oa.ui.home.im.immessage;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class IMSystemMessageViewholder extends BaseViewHolder {

    public RecyclerView recyclerView;//聊天数据
    public FrameLayout emptyLayoutFl;//空白View
    public IMSystemMessageViewholder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        recyclerView = ($$(R.id.recycleview_rv));
        emptyLayoutFl = ($$(R.id.empty_layout));
    }
}
