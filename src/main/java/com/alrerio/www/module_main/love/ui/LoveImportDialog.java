/*
 * Lets the user pick a donation amount in a dialog, either from three preset buttons (10, 50, 100)
 * or by typing into an input field, and closes the dialog only when the chosen amount passes a
 * check. All listeners write to the shared amount field. In limit mode, pricesDetermine turns that
 * amount into the is_affirm flag that the confirm button reads. Focusing the input, emptying it or
 * showing the keyboard with an empty input resets the amount to 0. Touches outside the input hide
 * the keyboard, two layout helpers keep a view above it, and doubleTrans formats amounts for the
 * messages.
 */
package com.alrerio.www.module_main.love.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.baselib.utils.ToastUtils;
import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.utils.SoftKeyBoardListener;

public class   LoveImportDialog extends Dialog{
  private Context mcontext;
  private View contentView;
  private ImageView iv_finsh,image_idonation;
  private TextView tv_ten,tv_fifty,tv_hundred,tv_hint;
  private EditText et_other;
  /**
   * Current amount in yuan; 0 means nothing valid is chosen, and clearing the input or focusing it
   * sets it back to 0.
   */
  private double amount=0;//默认捐赠金额
  private double limitAmount=0;//限定捐赠金额
  private String donationType;//捐赠类型（"limit"--限额捐赠，其它--自由捐赠）
  private LinearLayout ll_dialog,ll_et;
  /**
   * True only after pricesDetermine accepted a non-zero amount not above limitAmount; the confirm
   * button in limit mode dismisses only while it is true.
   */
  private boolean is_affirm=false;
  /**
   * Largest window y seen for the view passed to controlKeyboardLayout; it is never reset, so it
   * persists across keyboard shows.
   */
  private int firstLocation = 0;
  /**
   * initView installs the listeners before limitAmount and donationType are assigned. That works
   * because the listeners read these fields only when events fire after construction. The context
   * must be an Activity, since setListener casts it for the keyboard listener.
   */
  public LoveImportDialog(Context context, double limitAmount, String type) {
    super(context, R.style.MyDialog);
    initView(context);
    this.limitAmount=limitAmount;
    this.donationType=type;
  }

  private void initView(Context c) {
    mcontext = c;
    contentView = LayoutInflater.from(mcontext).inflate(R.layout.dialog_import, null, false);
    iv_finsh = contentView.findViewById(R.id.iv_finsh);
    tv_ten = contentView.findViewById(R.id.tv_ten);
    tv_fifty = contentView.findViewById(R.id.tv_fifty);
    tv_hundred = contentView.findViewById(R.id.tv_hundred);
    et_other = contentView.findViewById(R.id.et_other);
    image_idonation = contentView.findViewById(R.id.image_idonation);
    ll_dialog = contentView.findViewById(R.id.ll_dialog);
    ll_et = contentView.findViewById(R.id.ll_et);
    tv_hint = contentView.findViewById(R.id.tv_hint);
    // Views are looked up before setContentView and setListener, so every field a listener touches
    // is already non-null when it is registered.
    setContentView(contentView);
    setListener();
  }

  private void setListener(){
    iv_finsh.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    });

    image_idonation.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Limit mode: dismiss when is_affirm holds. Otherwise an amount of 0 gets the
            // invalid-amount toast, and any other amount, e.g. 80 with a limit of 50, gets the
            // over-limit toast.
            if("limit".equals(donationType)){//限额捐赠
                if(is_affirm){
                    dismiss();
                }else{
                    if(amount==0){
                        ToastUtils.showToast(mcontext, "请输入正确的金额");
                    }else{
                        ToastUtils.showToast(mcontext, "本次捐赠金额不超"+doubleTrans(limitAmount)+"元");
                    }
                }
            }else{//自由捐赠
                // Free mode has no upper bound but needs at least 1, so 0.5 is rejected with the
                // invalid-amount toast.
                if(amount>=1){
                    dismiss();
                }else{
                    ToastUtils.showToast(mcontext, "请输入正确的金额");
                }
            }
        }
    });

    tv_ten.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            tv_ten.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_love_corner_pitch));
            tv_fifty.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
            tv_hundred.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
            // Clearing the text fires afterTextChanged, which sets amount to 0 (and in limit mode
            // is_affirm to false). The amount must therefore be assigned after this line, or it
            // would be overwritten; the other two preset buttons follow the same order.
            et_other.setText("");
            pack_up();
            amount=10;
            // Removing focus from the input lets its focus listener switch the input frame back to
            // unselected; losing focus does not touch amount.
            et_other.clearFocus();
            if("limit".equals(donationType)){//限额捐赠检测
                // With a limit of 50, tapping 10 makes is_affirm true, and 50 passes too, since
                // only amounts strictly above the limit are refused.
                pricesDetermine(amount);
            }
        }
    });

    tv_fifty.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        tv_ten.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
          tv_fifty.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_love_corner_pitch));
          tv_hundred.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
          et_other.setText("");
          pack_up();
          amount=50;
          et_other.clearFocus();
          if("limit".equals(donationType)){//限额捐赠检测
              pricesDetermine(amount);
          }
      }
    });

    tv_hundred.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        tv_ten.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
          tv_fifty.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
          tv_hundred.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_love_corner_pitch));
          et_other.setText("");

          pack_up();
          amount=100;
          et_other.clearFocus();
          if("limit".equals(donationType)){//限额捐赠检测
              pricesDetermine(amount);
          }
      }
    });

    et_other.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
          // Gaining focus drops any preset choice: amount and is_affirm reset, and only the input
          // frame keeps the selected background until text is typed.
          if(hasFocus){
            amount=0;
            is_affirm=false;
              tv_ten.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
              tv_fifty.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
              tv_hundred.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
              ll_et.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_love_corner_pitch));
          }else{
              ll_et.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
          }
      }
    });

    et_other.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Trimmed text such as "12.5" parses to 12.5, and empty text gives 0. Each edit
            // re-runs the limit check, so is_affirm follows the latest text.
            if(!TextUtils.isEmpty(editable.toString().trim())){
                try {
                    amount=Double.valueOf(editable.toString().trim());
                } catch (NumberFormatException e) {
                    // 不完整的数字（如只输入了"."）按0处理
                    amount=0;
                }
            }else{
                amount=0;
            }

            if("limit".equals(donationType)){//限额捐赠检测
                pricesDetermine(amount);
            }
        }
    });

      // Keyboard appearance clears the preset highlights but keeps a typed amount; amount resets
      // only when the input is empty. The cast requires the dialog's context to be an Activity.
      SoftKeyBoardListener.setListener((Activity) mcontext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
          @Override
          public void keyBoardShow(int height) {
              tv_ten.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
              tv_fifty.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
              tv_hundred.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_love_corner_unpitch));
              if(TextUtils.isEmpty(et_other.getText().toString())){
                  amount=0;
                  is_affirm=false;
              }
          }

          @Override
          public void keyBoardHide(int height) {

          }

      });
  }

  private void pack_up(){//收起键盘
    // Hides the keyboard for the dialog's own window using the decor view token, whichever view
    // holds focus.
    InputMethodManager inputMethodManager = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
  }

  private void pricesDetermine(double num){
    // Refusal shows the hint with the limit formatted by doubleTrans, e.g. a limit of 50.0 reads
    // as 50.
    if(num>limitAmount){//大于限定额度
        is_affirm=false;
        tv_hint.setVisibility(View.VISIBLE);
        tv_hint.setText("*本次捐赠金额不超"+doubleTrans(limitAmount)+"元");
    }else{
        // Amounts from 0 up to the limit: 0 is not confirmable, and anything else is.
        if(num==0){
            is_affirm=false;
        }else{
            is_affirm=true;
        }
    }
  }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, and the event still reaches super afterwards, so the
        // tapped view handles it normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares the touch point with the focused input's window rectangle. The strict
        // comparisons count a touch exactly on an edge as outside, which hides the keyboard. Any
        // view that is not an EditText returns false.
        if (v instanceof EditText && v != null) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom
                    ) {
                // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A view without a window gives a null token, in which case nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 界面滑动到键盘顶部
     * @param root 界面底布局
     * @param scrollToView 需要滑动到键盘顶部的view
     */
    public void addLayoutListener(final View root, final View scrollToView) {
        // Each global layout pass measures how much of the root view lies below the visible frame;
        // more than 100 pixels is taken as the keyboard being open.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect autoScrollRect = new Rect();
                root.getWindowVisibleDisplayFrame(autoScrollRect);
                int rootInvisibleHeight = root.getRootView().getHeight() - autoScrollRect.bottom;
                if (rootInvisibleHeight > 100) {
                    //根布局显示高度
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    // Scrolls by how far the view's bottom lies below the visible frame; e.g. top
                    // 1100, height 200 and visible bottom 1200 give a scroll of 100.
                    int srollHeight = (location[1] + scrollToView.getHeight()) - autoScrollRect.bottom;
                    root.scrollTo(0, srollHeight);
                } else {
                    //键盘隐藏
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * 监听布局变化，控制软键盘弹起 解决盖住的问题
     *
     * @param root 界面底布局
     * @param scrollToView 需要滑动到键盘顶部的view
     */
    private void controlKeyboardLayout(final View root, final View scrollToView) {

        // Uses the same keyboard test as addLayoutListener, but the scroll is computed from
        // firstLocation, the lowest position ever recorded. Scrolling root moves scrollToView up
        // in the window, so recomputing from its new position on the next layout pass would shrink
        // the scroll again.
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        // 获取root在窗体的可视区域
                        root.getWindowVisibleDisplayFrame(rect);
                        // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                        int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                        // 若不可视区域高度大于这个值，则可以说明软键盘被弹了出来
                        if (rootInvisibleHeight > 100) {
                            int[] location = new int[2];
                            //获取scrollToView在窗体的坐标
                            scrollToView.getLocationInWindow(location);
                            //记录scrollToView出现过的最低位置
                            if (firstLocation < location[1]) {
                                firstLocation = location[1];
                            }

                            //计算root滚动高度，使scrollToView在可见区域
                            int srollHeight = (firstLocation + scrollToView.getHeight()) - rect.bottom;
                            root.scrollTo(0, srollHeight);
                        } else {
                            //键盘隐藏
                            root.scrollTo(0, 0);
                        }

                    }
                });
    }
    /**
     * 删除RMB字符串末尾的0
     * */
    public static String DeleteRMBZero(String money) {
        // Each pass removes one trailing "0", e.g. "12.500" becomes "12.50" and then "12.5", where
        // the last character is no longer "0". The loop also stops once the counter n reaches the
        // shortened length.
        int n = 0;
        while (n < money.length()
                && money.substring(money.length() - 1).equals("0")) {// 如果最后一位是0，就删掉
            money = money.substring(0, money.length() - 1);// 删除最后一位
            n++;
        }
        return money;
    }
    /**
      功能描述 double转为String，如果是整数足位返回小数点后没有数值[String str = "1030"]，如果有则返回[String str="1030.2"]
   */
    public static String doubleTrans(double num){
    // Whole values round to themselves, so 1030.0 prints as "1030" through the long cast, while
    // 1030.2 keeps its fraction.
    if(Math.round(num)-num == 0){
        return String.valueOf((long)num);
    }
        return String.valueOf(num);
    }
}
