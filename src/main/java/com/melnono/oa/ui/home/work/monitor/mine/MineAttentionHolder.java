/*
 * Wraps an item view passed to BaseViewHolder and keeps the supplied Context in a private field.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

import android.content.Context;
import android.view.View;

import com.melnono.oa.ui.base.BaseViewHolder;

public class MineAttentionHolder extends BaseViewHolder {

    private Context mContext;

    protected MineAttentionHolder(View itemView, Context ctx) {
        super(itemView);
       mContext = ctx;
    }
}
