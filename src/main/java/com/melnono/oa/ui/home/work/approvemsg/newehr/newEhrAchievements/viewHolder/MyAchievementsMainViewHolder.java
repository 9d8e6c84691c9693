/*
 * Holds only the DropDownMenu of the personal achievements main screen, set once from the
 * dropDownMenu id in the constructor.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements.viewHolder;

import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.dropDownMenu.DropDownMenu;

public class MyAchievementsMainViewHolder extends BaseViewHolder {

    public DropDownMenu dropDownMenu;

    public MyAchievementsMainViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        dropDownMenu = $$(R.id.dropDownMenu);
    }
}
