/*
 * Holds the views of a search screen and limits what its text box accepts. The constructor hands
 * the view to BaseViewHolder, then initView fills every public field and attaches a character
 * filter to editText. Callers can read the fields as soon as construction returns.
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

/**
 * Exposes its views as public fields, so callers read and change them directly rather than through
 * methods.
 */
public class ContactResearchLogViewHolder extends BaseViewHolder {
    public ContactResearchLogViewHolder(View view) {
        super(view);
        initView();
    }

    public ImageView deteleIv;
    public EditText editText;
    public RecyclerView recyclerView;
    public SmartRefreshLayout smartRefreshLayout;
    public FrameLayout searchFragment;//搜索成功
    public FrameLayout searchEmptyFragment;//搜索失败
    public ImageView backIv;//返回标签
    public TextView cancelTv;//取消输入
    public ImageView searchIconIv;//搜索图标
    public ImageView cleanCleanIv;//清除按钮
    public TextView searchNullTv;//搜索没有数据

    /**
     * Runs once from the constructor after super(view). The fields are assigned before the filter
     * is built because the filter is attached to editText.
     */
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
        searchNullTv = $$(R.id.search_null_tv);


        //编辑框输入框过滤特殊符号和表情
        InputFilter inputFilter = new InputFilter() {
            //这个正则表达式可能会有遗漏，如有遗漏，请自行补充~~
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;\u2026~_\\-\"\"/@*+'()<>{}/[/]()<>{}\\[\\]=%&$|\\/\u2640\u2642#\u00a5\u00a3\u00a2\u20ac\"^` \uff0c\u3002\uff1f\uff01\uff1a\uff1b\u2026\u2026\uff5e\u201c\u201d\u3001\u201c\uff08\uff09\u201d\u3001\uff08\u2014\u2014\uff09\u2018\u2019\uff20\u2018\u00b7\u2019\uff06\uff0a\uff03\u300a\u300b\uffe5\u300a\u3008\u3009\u300b\u3008\uff04\u3009\uff3b\uff3d\uffe1\uff3b\uff3d\uff5b\uff5d\uff5b\uff5d\uffe0\u3010\u3011\u3010\u3011\uff05\u3016\u3017\u3016\u3017\uff0f\u3014\u3015\u3014\u3015\uff3c\u300e\u300f\u300e\u300f\uff3e\u300c\u300d\u300c\u300d\uff5c\ufe41\ufe42\uff40\uff0e]");

            // The character class is negated, so find() succeeds if the incoming text contains any
            // character outside the allowed set of ASCII letters, digits and listed symbols.
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                // Rejects the whole insertion rather than only the bad characters. For example,
                // pasting three allowed letters plus one disallowed character inserts nothing,
                // while returning null accepts the text unchanged.
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        // setFilters replaces any filters already on the EditText with this single one.
        editText.setFilters(new InputFilter[]{inputFilter});


    }
}
