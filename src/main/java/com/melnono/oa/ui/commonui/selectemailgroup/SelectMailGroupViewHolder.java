/*
 * Holds the views of the mail group picker: a search page with its list, search box, search and
 * delete icons and cancel button, and a result page with its list and confirm button. The
 * constructor fills all nine fields once, so callers can use them as soon as the holder exists.
 */
package com.melnono.oa.ui.commonui.selectemailgroup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SelectMailGroupViewHolder extends BaseViewHolder {
    public LinearLayout searchPageLl;
    public RelativeLayout   resultPageLl;
    public RecyclerView resultPageRv;
    public RecyclerView searchPageRv;
    /**-- 确定 --**/
    public TextView resultCommitBtn;
    public TextView cancelBtnTv;
    public ImageView deleteIconIv;
    /**-- 搜索按钮icon --**/
    public ImageView searchIconIv;
    public EditText searchEditText;

    public SelectMailGroupViewHolder(@NonNull View itemView) {
        super(itemView);
        // Java requires the super call first, so the fields stay null until this line runs.
        initView();
    }

    private void initView() {
        this.searchPageLl = $$(R.id.select_mailgroup_search_page_ll);
        this.resultPageLl = $$(R.id.select_mailgroup_result_ll);
        this.resultPageRv = $$(R.id.select_mailgroup_result_rl);
        this.searchPageRv = $$(R.id.search_rv);
        this.resultCommitBtn = $$(R.id.select_mailgroup_result_tv);
        this.cancelBtnTv = $$(R.id.contact_research_cancel_tv);
        this.deleteIconIv = $$(R.id.contact_delete_icon_iv);
        this.searchIconIv = $$(R.id.contact_research_icon_iv);
        this.searchEditText = $$(R.id.contact_research_edittext);
    }
}
