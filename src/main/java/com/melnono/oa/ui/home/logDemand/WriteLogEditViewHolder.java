/*
 * Holds references to the write-log screen's views in public fields that WriteLogActivity reads
 * directly. Each view is looked up once, when the holder is constructed.
 */
package com.melnono.oa.ui.home.logDemand;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WriteLogEditViewHolder extends BaseViewHolder {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ImageView ivleft;
    public ImageView ivClose;
    public TextView tvTitle;
    /**
     * WriteLogActivity hides this button for type 1 and wires it to the adapter's one-key load.
     */
    public TextView onekeyLoadTv;
    public TextView submitTv;
    /**
     * Receives focus when the adapter's addItem callback fires.
     */
    public EditText input_et;

    public WriteLogEditViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.contact_research_recycleview);
        ivleft = $$(R.id.iv_left);
        ivClose = $$(R.id.iv_close);
        tvTitle = $$(R.id.tv_title);
        refreshLayout = $$(R.id.refreshLayout);
        onekeyLoadTv = $$(R.id.onekey_load_tv);
        submitTv = $$(R.id.submit_tv);
        input_et = $$(R.id.input_et);
    }
}
