/*
 * Keeps the views of the member management screen in public fields so other code can reach them
 * directly: a search field with its clear icon, a refresh layout around a RecyclerView, team name
 * and count labels, a content container and an empty-state layout. The constructor calls initView,
 * which assigns each field once from one view id, so all fields are set before the holder is used.
 */
package com.melnono.oa.ui.home.work.checkin.memberManagement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberManageViewHolder extends BaseViewHolder {
    public EditText editText;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView teamName;
    public TextView teamCount;
    public LinearLayout contentLl;
    public ImageView cleanCleanIv;
    public RelativeLayout emptyRl;

    public MemberManageViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Each field comes from a fixed id, such as contact_research_edittext or empty_rl.
     */
    private void initView() {
        editText = $$(R.id.contact_research_edittext);
        refreshLayout = $$(R.id.refreshLayout);
        recyclerView = $$(R.id.recycleview);
        teamName = $$(R.id.teamName);
        teamCount = $$(R.id.teamCount);
        contentLl = $$(R.id.content_ll);
        cleanCleanIv = $$(R.id.clean_clean_iv);
        emptyRl = $$(R.id.empty_rl);
    }
}
