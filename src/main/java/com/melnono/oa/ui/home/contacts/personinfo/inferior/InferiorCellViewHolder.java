/*
 * Holds the avatar, name and position views of one subordinate cell in inferior_cell_layout. The
 * constructor calls initView, so the three fields are assigned from their ids before
 * InferiorAdapter binds data.
 */
package com.melnono.oa.ui.home.contacts.personinfo.inferior;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class InferiorCellViewHolder extends BaseViewHolder {
    public CircleImageView circleView ;
    public TextView inferiorNameTv ,inferiorPositionTv ;
    public InferiorCellViewHolder(View convertView) {
        super(convertView);
        initView();
    }

    private void initView() {
       circleView = $$(R.id.inferior_cell_circleview);
       inferiorNameTv = $$(R.id.inferior_cell_name_tv);
       inferiorPositionTv = $$(R.id.inferior_cell_position_tv);
    }
}
