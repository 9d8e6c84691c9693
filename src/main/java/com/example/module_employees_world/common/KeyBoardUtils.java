/*
 * Static helpers for the soft keyboard and for EditText input. Some methods show or hide the input
 * method through InputMethodManager. Others set the input type or the IME action key, stop the
 * keyboard from appearing on focus, or remove the text-selection action bar. The rest edit text at
 * the cursor. No state is kept, and each method acts only on the Activity, View or EditText passed
 * in.
 */
package com.example.module_employees_world.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KeyBoardUtils {

    /**
     * The keyboard is hidden only when the input method is active and the activity has a focused
     * view attached to a window. HIDE_NOT_ALWAYS leaves up a keyboard that was shown with
     * SHOW_FORCED, as openKeyBoard does, while closeKeyBoard passes 0 to hide it in either case.
     */
    public static void hideBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void setKeyBoardEnglish(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * This sets the same plain text class as setKeyBoardEnglish, because an input type alone does
     * not choose the keyboard language.
     */
    public static void setKeyBoardChinese(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public static void setKeyBoardNumber(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * The view is made focusable first because requestFocus has no effect on a view that cannot
     * take focus. A null view does nothing.
     */
    public static void openKeyBoard(Context context, View view) {
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            InputMethodManager inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * The view must be non-null, and it must be attached for its window token to identify the
     * window whose keyboard is hidden.
     */
    public static void closeKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * The codes are 0 for search, 1 for send, 2 for next and 3 for done. Any other value leaves
     * the existing IME options unchanged.
     */
    public static void setKeyBoardEnterShow(EditText editText, int types) {
        switch (types) {
            case 0:
                editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                break;
            case 1:
                editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
                break;
            case 2:
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                break;
            case 3:
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                break;
            default:
                break;
        }
    }

    public static void setKeyBoardClosed(EditText editText) {
        // TYPE_NULL gives the field no content type, so input methods pass plain key events and
        // usually show no soft keyboard.
        editText.setInputType(EditorInfo.TYPE_NULL);
    }

    /**
     * The window is set to always hide the soft input, and then the field is told not to show it
     * on focus. From API 16 the method is setShowSoftInputOnFocus, on 14 and 15 it is
     * setSoftInputShownOnFocus, and below 14 the code falls back to TYPE_NULL. Unlike TYPE_NULL,
     * the reflective path keeps the field editable with a visible cursor.
     */
    public static void hideSoftInputMethod(Activity activity, EditText editText) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int currentVersion = Build.VERSION.SDK_INT;
        String methodName;
        if (currentVersion >= 16) {
            // 4.1
            methodName = "setShowSoftInputOnFocus";
        } else if (currentVersion >= 14) {
            // 4.0
            methodName = "setSoftInputShownOnFocus";
        } else {
            methodName = null;
        }
        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            // 4.0以上如下设置，focus时也不弹出输入法
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                // getMethod also finds the public method inherited from TextView. If it is
                // missing, the field falls back to TYPE_NULL. The other failures are only logged,
                // so the keyboard may still appear on focus.
                setShowSoftInputOnFocus = cls.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }


    public static void setCustomSelectionActionModeCallback(EditText editText) {
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false here cancels the action mode, so a long-press selection shows no
                // copy or paste bar.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    public static void insert(EditText editText,String str){
        // The text is inserted at the selection start. A selected range is not replaced; its text
        // moves right.
        int index = editText.getSelectionStart();
        editText.getText().insert(index, str);
    }

    /**
     * This works like backspace: it removes the one character before the selection start. At index
     * 0 it does nothing.
     */
    public static void delete(EditText editText){
        int index = editText.getSelectionStart();
        if(index!=0){
            editText.getText().delete(index - 1, index);
        }
    }

    public static void moveCursorToLast(EditText et){
        Editable etext = et.getText();
        // The selection collapses to the text length, which places the cursor after the last
        // character.
        Selection.setSelection(etext, etext.length());
    }
}
