/*
 * Holds the search-detail screen's widgets as public fields, so callers reach them directly; the
 * constructor fills every field right after the base class receives itemView.
 */
package com.melnono.oa.ui.home.im.searchchattingdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SearchChattingDetailViewholder extends BaseViewHolder {

    public EditText mSearchEditText;
    public TextView mTitleTextView;
    public ListView mChattingRecordsListView;
    public TextView mSearchNoResultsTextView;
    public LinearLayout mBack;
    public ImageView charRecordDeleteIconIv;


    public SearchChattingDetailViewholder(View itemView) {
        super(itemView);
        // Runs only after super(itemView) returns, so all fields are set before construction ends.
        initView();
    }

    /**
     * Assigns each of the six public fields from its layout id; no field is set anywhere else in
     * this class.
     */
    private void initView() {
        mSearchEditText = $$(R.id.ac_et_search);
        mTitleTextView = $$(R.id.ac_tv_seal_search_more_info_title);
        mChattingRecordsListView = $$(R.id.ac_lv_more_info_list_detail_info);
        mSearchNoResultsTextView = $$(R.id.ac_tv_search_no_results);
        mBack = $$(R.id.back);
        charRecordDeleteIconIv = $$(R.id.char_record_delete_icon_iv);
    }
}
