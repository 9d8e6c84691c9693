/*
 * Holds the four views of one file row, looked up by id from file_manager_item in the constructor
 * so the adapter can fill them right after creation.
 */
package com.melnono.oa.ui.home.im.fileManager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class FileManagerItemViewHolder extends BaseViewHolder {

    public ImageView showImg;


    public TextView fileNameTv;

    public TextView fileInfoTv;

    public LinearLayout totlaLl;


    public FileManagerItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        showImg=$$(R.id.show_img);
        fileNameTv=$$(R.id.file_name_tv);
        fileInfoTv=$$(R.id.file_info_tv);
        totlaLl=$$(R.id.totla_ll);
    }
}
