/*
 * Finds the avatar screen's single image view once the base holder has the root view.
 * AvatarActivity later sizes it into a square and loads the user's avatar into it.
 */
package com.melnono.oa.ui.home.me.setting.avatar;

import android.view.View;
import android.widget.ImageView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class AvatarViewholder extends BaseViewHolder {

    public ImageView avatarImageView;

    public AvatarViewholder(View root) {
        super(root);
        initView();
    }

    private void initView() {
        avatarImageView = $$(R.id.avatar_imageview);
    }
}
