/*
 * Holds the RecyclerView of activity_inferior, assigned from its id during construction, which
 * InferiorActivity sets up as the subordinate grid.
 */
package com.melnono.oa.ui.home.contacts.personinfo.inferior;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class InferiorViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView ;
    public InferiorViewHolder(View convertView) {
        super(convertView);
        initView();
    }

    private void initView() {
        recyclerView = $$(R.id.recycleview);
    }
}
