/*
 * Finds the views of the upload screen's layout and sets up the description box. The box gets a
 * 300-character limit through an InputFilter, and a text watcher writes its formatted counter text
 * into reason_wordaccount_tv on each edit. The activity reads these public fields directly.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.uploadfile;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.TextWatcherUtilsForObject;
import com.melnono.oa.ui.view.swaprecycleview.SwipeMenuRecyclerView;

/**
 * 上传图片ViewHolder
 */
public class UploadImageViewForChuChaiholder extends BaseViewHolder {
    public TextView picInfoTv;
    public RecyclerView recyclerView;
    public SwipeMenuRecyclerView swipeMenuRecyclerView;
    public View uploadImageView;
    public TextView reason_wordaccount_tv;
    public EditText computer_appy_task_et;

    public UploadImageViewForChuChaiholder(View mRootView) {
        super(mRootView);
        initView();
    }

    private void initView() {
        picInfoTv = (TextView) $$(R.id.leave_pic_info_tv);
        recyclerView = (RecyclerView) $$(R.id.recycleview);
        swipeMenuRecyclerView = (SwipeMenuRecyclerView) $$(R.id.attach_file_recycleview);
        uploadImageView = $$(R.id.uploadimage_view);
        reason_wordaccount_tv = (TextView) $$(R.id.reason_wordaccount_tv);
        computer_appy_task_et = (EditText) $$(R.id.computer_appy_task_et);
        // The watcher gets the same 300 limit as the filter below, so the counter and the hard cap
        // agree.
        new TextWatcherUtilsForObject().setListener(computer_appy_task_et, 300,
                new TextWatcherUtilsForObject.ITextWatcherListener() {
                    @Override
                    public void listenerEdit(SpannableStringBuilder editSpaStr, String resultStr) {
                        reason_wordaccount_tv.setText(editSpaStr);
                    }
                });
        // LengthFilter drops typed or pasted text beyond 300 characters.
        computer_appy_task_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
    }
}
