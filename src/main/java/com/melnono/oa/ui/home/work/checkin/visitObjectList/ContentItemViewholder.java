/*
 * Holds the views of one visit-object list row, all assigned once in the constructor by initView
 * from layout ids. They are the name, phone, company and notice texts, the title and content
 * sections, the delete and edit buttons, and the enclosing SwipeMenuLayout.
 */
package com.melnono.oa.ui.home.work.checkin.visitObjectList;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class ContentItemViewholder extends BaseViewHolder {

    public TextView name,phone,company,noticeTv;
    public LinearLayout contentLl;
    public Button btnDelete,btnEdit;
    public LinearLayout titleLl;
    public SwipeMenuLayout totalLl;

    public ContentItemViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        name=$$(R.id.name);
        phone=$$(R.id.phone);
        company=$$(R.id.company);
        totalLl=$$(R.id.total_ll);
        noticeTv=$$(R.id.notice_tv);
        titleLl=$$(R.id.title_ll);
        contentLl=$$(R.id.content_ll);
        btnDelete=$$(R.id.btnDelete);
        btnEdit=$$(R.id.btnEdit);
    }
}
