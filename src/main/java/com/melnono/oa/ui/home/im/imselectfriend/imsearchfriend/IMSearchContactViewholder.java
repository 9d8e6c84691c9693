/*
 * Holds the search screen's two views, found with $$ from the root view when constructed: the
 * EditText where the keyword is typed and the RecyclerView that lists the matching contacts.
 */
package com.melnono.oa.ui.home.im.imselectfriend.imsearchfriend;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class IMSearchContactViewholder extends BaseViewHolder {
    public EditText searchEt;
    public RecyclerView recyclerView;

    public IMSearchContactViewholder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        searchEt = (EditText) $$(R.id.search_et);
        recyclerView = (RecyclerView) $$(R.id.recycleview11);
    }
}
