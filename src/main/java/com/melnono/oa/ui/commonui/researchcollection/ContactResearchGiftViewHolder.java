/*
 * Binds a search screen's views from a root view and sets two input behaviours. The cancel text
 * clears the field, and an input filter rejects any inserted text that holds a character outside
 * an allowed set. That set covers letters, digits, CJK ideographs, space and the listed
 * punctuation.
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

public class ContactResearchGiftViewHolder extends BaseViewHolder {
    public EditText editText;
    public RecyclerView recyclerView;
    public SmartRefreshLayout smartRefreshLayout;
    public ImageView back_iv;
    public ImageView deteleIv;
    public TextView cancel_tv;
    public FrameLayout searchFragment;
    public ImageView cleanCleanIv;
    public FrameLayout searchEmptyFragment;
    public ImageView backIv,searchIconIv;
    public TextView cancelTv;

    public ContactResearchGiftViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        back_iv = (ImageView) $$(R.id.back_iv);
        deteleIv = (ImageView) $$(R.id.contact_delete_icon_iv);
        editText = (EditText) $$(R.id.contact_research_edittext);
        recyclerView = (RecyclerView) $$(R.id.contact_research_recycleview);
        smartRefreshLayout = (SmartRefreshLayout) $$(R.id.refreshLayout);
        cancel_tv = $$(R.id.cancel_tv);
        // Clearing the field fires any text watcher on it, so a screen listening for changes sees
        // an empty query.
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        searchFragment = $$(R.id.search_fragmentlayout);
        searchEmptyFragment = $$(R.id.search_empty_fragmentlayout);
        // backIv comes from a different id than back_iv, while cancelTv refers to the same view as
        // cancel_tv.
        backIv = $$(R.id.copy_placeholder_3);
        cancelTv = $$(R.id.cancel_tv);
        searchIconIv = $$(R.id.search_icon_iv);
        cleanCleanIv = $$(R.id.clean_clean_iv);
        InputFilter inputFilter = new InputFilter() {

            // The class is negated, so a match means the text holds at least one character that is
            // not in the list.
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The inserted text is tested as a whole. Pasting "a\tb" drops all three
                // characters, not just the tab, because a tab is not in the allowed list while a
                // space is.
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    // Returning null keeps the input unchanged; returning "" replaces the inserted
                    // text with nothing.
                    return null;
                } else {
                    return "";
                }
            }
        };
        // setFilters replaces any filters already on the EditText, such as a maximum length set in
        // the layout.
        editText.setFilters(new InputFilter[]{inputFilter});
    }
}
