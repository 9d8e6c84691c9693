/*
 * Checks whether an EditText holds any text, returning either a plain boolean or an EditTextValue
 * that carries the text.
 */
package com.melnono.oa.common.utils;

import android.text.Editable;
import android.widget.EditText;

import java.io.Serializable;

public class EditTextUtils {

    /**
     * 判断EditText输入框是否有内容
     * @param editText
     * @return
     */
    public static boolean isHaveValueForEditText(EditText editText){
        // A null view or null editable gives false; whitespace alone counts as content because the
        // length is not trimmed.
        if(editText == null) return false;
        Editable editable = editText.getEditableText();
        if(editable == null) return false;
        String text = editable.toString();
        int length = text.length();
        if(length > 0) return true;

        return false;
    }



    /**
     * Never returns null: for a null view, a null editable or empty text, the result has
     * isHaveValue false and value null.
     */
    public static EditTextValue getHaveValueForEditText(EditText editText){
        EditTextValue editTextValue = new EditTextValue();
        if(editText == null) return  editTextValue;
        Editable editable = editText.getEditableText();
        if(editable == null) return  editTextValue;
        String text = editable.toString();
        int length = text.length();
        if(length > 0) {
            editTextValue.isHaveValue = true;
            editTextValue.value = text;
        }

        return editTextValue;
    }

    /**
     * Holds the outcome of getHaveValueForEditText; value is set only when isHaveValue is true.
     */
    public static class EditTextValue implements Serializable{
        public boolean isHaveValue = false;
        public String value;
    }
}
