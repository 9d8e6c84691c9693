/*
 * Binds the search screen's delete icon, input field, result list and refresh layout. Each is
 * assigned from the layout by id in initView during construction.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.newmeetingsearchpage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewVideoMeetingSearchViewHolder extends BaseViewHolder {

    public ImageView deteleIv;

    public EditText editText;

    public RecyclerView recyclerView;

    public SmartRefreshLayout smartRefreshLayout;

    public NewVideoMeetingSearchViewHolder(View contentView) {
        super(contentView);
        initView();

    }

    private void initView() {
        // The activity's onClick matches this id to clear the field.
        deteleIv = $$(R.id.contact_delete_icon_iv);
        editText = $$(R.id.contact_research_edittext);
        recyclerView = $$(R.id.contact_research_recycleview);
        smartRefreshLayout = $$(R.id.refreshLayout);
    }
}
