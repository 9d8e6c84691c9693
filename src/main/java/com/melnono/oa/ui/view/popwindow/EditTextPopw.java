/*
 * Builds a search bar popup that sits at the top of an Activity. The constructor inflates the bar,
 * focuses its text field, toggles the soft keyboard and wires three handlers: the clear icon, the
 * cancel text and the keyboard's search action. show dims the activity window to 0.6 alpha and
 * pins the bar to the top of the content view, and each dismissal restores alpha 1 through the
 * dismiss listener. A search action passes the field text to the registered OnSearchListener and
 * then closes through disappear, which hides the keyboard before dismissing.
 */
package com.melnono.oa.ui.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnono.oa.R;

/**
 * 顶部搜索菜单弹窗
 */
public class EditTextPopw extends PopupWindow implements View.OnClickListener {

    //搜索弹窗内部控件
    private EditText mSearchET;
    /**
     * Clear icon, visible only while the field holds text.
     */
    private ImageView mEmptyTV;
    private TextView mTvcancel;
    /**
     * Kept so that disappear can hide the keyboard the constructor opened.
     */
    InputMethodManager imm;

    private View mMenuView;

    private OnSearchListener mOnSearchListener;

    /**
     * Held as an Activity because the window alpha, soft input mode and content root all come from
     * its window.
     */
    private Activity context;

    public void setmOnSearchListener(OnSearchListener mOnSearchListener) {
        this.mOnSearchListener = mOnSearchListener;
    }

    public EditTextPopw(Activity context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popw_montior_top, null);
        mSearchET = mMenuView.findViewById(R.id.et_search);
        mEmptyTV = mMenuView.findViewById(R.id.iv_empty);
        mTvcancel = mMenuView.findViewById(R.id.tv_top_cancel);
        //软键盘右下角显示为搜索键
        mSearchET.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //普通文本输入
        mSearchET.setInputType(InputType.TYPE_CLASS_TEXT);
        //获取焦点
        mSearchET.setFocusable(true);
        mSearchET.setFocusableInTouchMode(true);
        mSearchET.requestFocus();
        mSearchET.findFocus();
        // Applies to the activity's own window, so the mode stays in force after the popup closes.
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        imm = (InputMethodManager) context.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so the
        // result depends on the keyboard state at construction.
        imm.toggleSoftInput(500, InputMethodManager.HIDE_NOT_ALWAYS);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        //外部可点击
        this.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        //弹窗消失时提供的监听处理
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // Runs on every dismissal path, whether outside touch, back key, cancel or search, so
            // the dim set in show is undone each time.
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
        //右侧清空事件监听处理
        mEmptyTV.setOnClickListener(this);
        //取消按钮事件监听处理
        mTvcancel.setOnClickListener(this);
        //文字录入事件监听处理
        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s; both hold the new text.
                if (!TextUtils.isEmpty(mSearchET.getText().toString())) {
                    mEmptyTV.setVisibility(View.VISIBLE);
                } else {
                    mEmptyTV.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //软键盘事件监听处理
        mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a SEARCH or SEND action id or an Enter key event triggers a search;
                // setmOnSearchListener must be called first, since the listener is not
                // null-checked.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    mOnSearchListener.onSearch(mSearchET.getText().toString());
                    disappear();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs after the search.
                return false;
            }
        });
    }

    /**
     * setText fires the text watcher, so the clear icon's visibility follows the preset text.
     */
    public void setmSearchET(String str) {
        mSearchET.setText(str);
    }

    public void show() {
        backgroundAlpha(context, 0.6f);
        // Anchors to the android.R.id.content view with TOP gravity and zero offsets, so the bar
        // sits at the top of the content area. Dimming runs first so the dim and the bar appear
        // together.
        this.showAtLocation((View) this.context.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.TOP, 0, 0);
    }

    public void disappear() {
        // Hides the keyboard using the field's window token before dismissing, while that token is
        // still attached.
        imm.hideSoftInputFromWindow(mSearchET.getWindowToken(), 0); //强制隐藏键盘
        this.dismiss();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // For example, show passes 0.6, so the whole activity window is drawn at 60% opacity, and
        // onDismiss passes 1 to make it opaque again.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // These are two separate checks rather than else-if; a given view id matches at most one
        // of them.
        if (v.getId() == R.id.iv_empty) {
            mSearchET.setText("");
        }
        if (v.getId() == R.id.tv_top_cancel) {
            disappear();
        }
    }

    /**
     * Receives the raw field text, which may be empty.
     */
    public interface OnSearchListener {
        void onSearch(String str);
    }
}
