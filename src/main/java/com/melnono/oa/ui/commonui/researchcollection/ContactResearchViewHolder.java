/*
 * Holds the views of a contact search screen: a search box, a pull-to-refresh list, back, cancel,
 * search and clear icons, and two frame containers for results and the empty state. The
 * constructor looks up each view once, then gives the search box an input filter so that text
 * entering it is checked against an allowed character set.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactResearchViewHolder extends BaseViewHolder {

    public ImageView deteleIv;
    public EditText editText;
    public RecyclerView recyclerView;
    public SmartRefreshLayout smartRefreshLayout;
    public FrameLayout searchFragment;

    public ImageView backIv;
    public TextView cancelTv;
    public ImageView searchIconIv;
    public ImageView cleanCleanIv;
    public FrameLayout searchEmptyFragment;

    public ContactResearchViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        deteleIv = $$(R.id.contact_delete_icon_iv);
        editText = $$(R.id.contact_research_edittext);
        recyclerView = $$(R.id.contact_research_recycleview);
        smartRefreshLayout = $$(R.id.refreshLayout);
        searchFragment = $$(R.id.search_fragmentlayout);
        searchEmptyFragment = $$(R.id.search_empty_fragmentlayout);
        backIv = $$(R.id.copy_placeholder_3);
        cancelTv = $$(R.id.cancel_tv);
        searchIconIv = $$(R.id.search_icon_iv);
        cleanCleanIv = $$(R.id.clean_clean_iv);
        // 输入键入内容过滤，含有字母、数字、汉字及常用标点以外的字符时拒绝输入

        InputFilter filter = new InputFilter() {
            // Matches any single character outside the allowed set, so one match anywhere in the
            // text is enough to reject it.
            Pattern pattern = Pattern
                    .compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Scans all of source; returning null keeps the insertion as typed and returning
                // the empty string drops all of it, so pasting "ab" followed by a tab loses the
                // letters as well.
                Matcher matcher = pattern.matcher(source);

                if (!matcher.find()) {
                    return null;
                } else {
                    return "";
                }
            }
        };
        // setFilters replaces the box's whole filter array, so this is its only filter afterwards.
        editText.setFilters(new InputFilter[]{filter});

    }


}
