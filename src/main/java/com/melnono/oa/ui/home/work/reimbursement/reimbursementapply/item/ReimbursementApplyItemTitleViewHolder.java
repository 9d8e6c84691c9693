/*
 * Runs a search box row in which every text change and every Enter key press passes a keyword to
 * the optional KeyWordListener, which does the filtering. The delete icon empties the field; that
 * change goes through the same text watcher and so sends an empty keyword. One second after each
 * change, a delayed check resends the empty keyword if the box is still empty then.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementapply.item;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ReimbursementApplyItemTitleViewHolder extends BaseViewHolder {
    public ImageView deteleIv;    //清空按钮
    public EditText editText;
    public TextView selectTitleTv;
    /**
     * Used on Enter to reach the input method service and, cast to BaseActivity, the focused view.
     * It must be a BaseActivity or that cast throws.
     */
    private Context context;
    public LinearLayout searchLl;
    public View totalView;
    public ReimbursementApplyItemTitleViewHolder(View convertView, Context context) {
        super(convertView);
        this.context = context;
        totalView = convertView;
        initView();
    }

    private void initView() {
        deteleIv = $$(R.id.contact_delete_icon_iv);
        editText = $$(R.id.contact_research_edittext);
        selectTitleTv = $$(R.id.select_title_tv);
        searchLl = $$(R.id.search_ll);
        deteleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                //输入时进行模糊查询
                String keyWord = s.toString();
                //监听后执行过滤
                if(keyWordListener!=null){
                    // Sends the raw text, spaces included, on every change. The Enter path trims
                    // the text instead.
                    keyWordListener.getKeyWord(keyWord);
                }

                //手动输入时没有清空事件,所以在这里进行清空操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if("".equals(s.toString())){
                            //清除筛选结果，显示所有
                            if(keyWordListener!=null){
                                keyWordListener.getKeyWord("");
                            }
                        }
                    }
                },1000);
            }
        });
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //监听虚拟键盘中的搜索操作

                if(keyCode == KeyEvent.KEYCODE_ENTER){
                    // Enter with either key action reaches here, since only the key code is
                    // checked. The keyboard is hidden with the focused view's window token, which
                    // needs some view to have focus.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //关闭虚拟键盘
                    imm.hideSoftInputFromWindow(((BaseActivity) context).getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    //过滤查询
                    String keyword = editText.getText().toString().trim();
                    if(keyWordListener!=null){
                        keyWordListener.getKeyWord(keyword);
                    }
                }
                // Returning false lets the EditText handle the key as well.
                return false;
            }
        });
    }

    /**
     * Public and null-checked at each use, so changes made before a listener is set are not
     * delivered.
     */
    public KeyWordListener keyWordListener;
    public void setKeyWordListener(KeyWordListener keyWordListener){
        this.keyWordListener = keyWordListener;
    }

    /*****************事件获取****************/
    public interface KeyWordListener {
        void getKeyWord(String keyWord);
    }
}
