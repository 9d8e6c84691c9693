/*
 * Shows a search box prefilled from the "search_content" extra, with the keyboard forced open.
 * Typing shows or hides the clear icon. Pressing the keyboard's search or send key, or Enter,
 * posts an EventBusEntity tagged "search" with the box's text on the default EventBus and then
 * closes the screen. The clear icon empties the box, while the cancel text or a tap on the
 * surrounding layout closes the screen without posting. Every close goes through disappear(),
 * which hides the keyboard before finishing with a custom transition.
 */
package com.melnono.oa.ui.home.work.monitor;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText mSearchET; //搜索的字段
    private ImageView mEmptyTV; //搜索字段内容清除
    private TextView mTvcancel; //搜索字段旁边的取消
    private LinearLayout mSearchContent; //搜索框的布局
    private Activity context;
    /**
     * Set in onCreate and used by disappear(), so disappear() works only after onCreate has run.
     */
    InputMethodManager imm;

    /**
     * description:
     * 搜索界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Asks for the keyboard to be shown whenever this window gets focus, not only on first
        // entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        //初始化
        mSearchET = (EditText) findViewById(R.id.et_search);
        mEmptyTV = (ImageView) findViewById(R.id.iv_empty);
        mTvcancel = (TextView) findViewById(R.id.tv_top_cancel);
        mSearchContent = (LinearLayout) findViewById(R.id.search_content_layout);
        mSearchET.setText((getIntent().getStringExtra("search_content")));
        // Puts the cursor after the prefilled text, e.g. "abc" gives selection 3.
        mSearchET.setSelection(mSearchET.getText().toString().length());
        //软键盘上面显示为搜索键
        mSearchET.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //输入的是普遍文本
        mSearchET.setInputType(InputType.TYPE_CLASS_TEXT);
        // Making the field focusable and taking focus here lets the forced keyboard type into it
        // straight away.
        mSearchET.setFocusable(true);
        mSearchET.setFocusableInTouchMode(true);
        mSearchET.requestFocus();
        mSearchET.findFocus();
        //搜索框为空时，清除按钮消失
        if (!TextUtils.isEmpty(mSearchET.getText().toString())) {
            mEmptyTV.setVisibility(View.VISIBLE);
        } else {
            mEmptyTV.setVisibility(View.GONE);
        }
        imm = (InputMethodManager) getSystemService(context.INPUT_METHOD_SERVICE);
        mEmptyTV.setOnClickListener(this);
        mTvcancel.setOnClickListener(this);
        mSearchContent.setOnClickListener(this);
        //搜索框监听eidittext的输入事件
        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s; both hold the same text after a change.
                if (!TextUtils.isEmpty(mSearchET.getText().toString())) {
                    mEmptyTV.setVisibility(View.VISIBLE);
                } else {
                    mEmptyTV.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //搜索点击后隐藏搜索条
        mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so the Enter check runs only when event is non-null,
                // because IME actions can arrive with a null event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND
                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // 将关键字通过EventBus发送出去
                    EventBus.getDefault().post(new EventBusEntity("search", mSearchET.getText().toString()));
                    disappear();
                }
                // Returning false reports the action as not handled.
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The ids differ, so at most one of the two checks matches a click.
        if (v.getId() == R.id.iv_empty) {
            // Clearing fires onTextChanged, which hides this clear icon.
            mSearchET.setText("");
        }
        if (v.getId() == R.id.tv_top_cancel || v.getId() == R.id.search_content_layout) {
            disappear();
        }
    }

    /*
    * 搜索界面和搜索某个catalogue的平滑过渡
    */
    public void disappear() {
        // The keyboard is hidden before finish() while the field's window token is still in use.
        imm.hideSoftInputFromWindow(mSearchET.getWindowToken(), 0);
        finish();
        // Called right after finish() so these two animations replace the default closing
        // transition.
        overridePendingTransition(R.anim.search_pop_into,R.anim.search_pop_out);
    }
}
