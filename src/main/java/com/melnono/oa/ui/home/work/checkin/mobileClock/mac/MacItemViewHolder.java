/*
 * One row of the MAC address form. It shows a label, a delete icon, six input boxes for the six
 * two-character groups, an add row and a divider, and setStyle chooses which of these are visible.
 * The constructor stores the holder as its root view's tag, which MacInsertViewGroupViewHolder
 * reads to number rows. It also chains the six boxes so that focus moves forward when one fills
 * and back when one empties. Delete and add clicks are passed to the MacListener with this holder,
 * so the listener can find the row to change.
 */
package com.melnono.oa.ui.home.work.checkin.mobileClock.mac;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.ui.base.BaseViewHolder;

public class MacItemViewHolder extends BaseViewHolder {
    /**
     * Same as rootView. It is kept so that getRootView returns the row's own view.
     */
    public View view;
    public LinearLayout input_ll;
    public TextView count_tv;
    public LinearLayout srnr_ll;
    public ImageView shanchu_iv;
    public LinearLayout add_ll;
    public LinearLayout click_ll;
    public View line_view;
    public EditText in_1_et;
    public EditText in_2_et;
    public EditText in_3_et;
    public EditText in_4_et;
    public EditText in_5_et;
    public EditText in_6_et;
    /**
     * Written only by setStyle. It is 0 until then, and since that matches no case,
     * refreshViewGroup leaves the row unnumbered.
     */
    public int status;
    private MacListener macListener;
    private int type;

    @Override
    public View getRootView() {
        return view;
    }
    public MacItemViewHolder(View rootView) {
        super(rootView);
        this.view = rootView;
        // This must be set before the row enters the container, because refreshViewGroup casts
        // each child's tag to this class.
        this.view.setTag(this);
        initView();
    }

    public void setType(int type) {
        this.type = type;
    }

    private void initView() {
        input_ll = (LinearLayout) $$(R.id.input_ll);
        count_tv = (TextView) $$(R.id.count_tv);
        srnr_ll = (LinearLayout) $$(R.id.srnr_ll);
        shanchu_iv = (ImageView) $$(R.id.shanchu_iv);
        add_ll = (LinearLayout) $$(R.id.add_ll);
        click_ll = (LinearLayout) $$(R.id.click_ll);
        line_view = $$(R.id.line_view);
        in_1_et = (EditText) $$(R.id.in_1_et);
        in_2_et = (EditText) $$(R.id.in_2_et);
        in_3_et = (EditText) $$(R.id.in_3_et);
        in_4_et = (EditText) $$(R.id.in_4_et);
        in_5_et = (EditText) $$(R.id.in_5_et);
        in_6_et = (EditText) $$(R.id.in_6_et);
        // Each call passes the previous, current and next box. The first box has no previous box
        // and the last has no next, so forward jumps stop at box 6 and backward jumps stop at box
        // 1.
        setListener(null,in_1_et,in_2_et);
        setListener(in_1_et,in_2_et,in_3_et);
        setListener(in_2_et,in_3_et,in_4_et);
        setListener(in_3_et,in_4_et,in_5_et);
        setListener(in_4_et,in_5_et,in_6_et);
        setListener(in_5_et,in_6_et,null);
        shanchu_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (macListener != null){
                    // Passes this holder, so the listener can reach the row through getRootView.
                    macListener.deleteItem(MacItemViewHolder.this);
                }
            }
        });
        click_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (macListener != null){
                    macListener.addItem(MacItemViewHolder.this);
                }
            }
        });
    }
    // 输满两位跳到下一个输入框，清空后退回上一个输入框
    private void setListener(EditText beforeEditText, EditText editText, EditText afterEditText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Fires only when the text is exactly 2 characters long. Focus moves on only
                    // if the next box is empty, so editing a filled address does not jump into a
                    // value already typed. Example: typing "a" then "b" in box 1 moves to box 2 if
                    // box 2 is blank.
                    if (s.toString().length() == 2) {
                        if (afterEditText != null&&EditTextUtils.isHaveValueForEditText(afterEditText)==false) {
                            // The box is made focusable first, because requestFocus does nothing
                            // on a view that cannot take focus.
                            afterEditText.setFocusable(true);
                            afterEditText.setFocusableInTouchMode(true);
                            afterEditText.requestFocus();
                        }
                    }
                    // Deleting the last character of a box moves focus back to the previous box,
                    // so repeated backspaces walk from box 6 toward box 1.
                    if (s.toString().length() == 0) {
                        if (beforeEditText != null) {
                            beforeEditText.setFocusable(true);
                            beforeEditText.setFocusableInTouchMode(true);
                            beforeEditText.requestFocus();
                        }
                    }
                }
            }
        });
    }
    public void setMacListener(MacListener macListener) {
        this.macListener = macListener;
    }
    /**
     * Status 1 hides the input, add and divider sections. Status 2 shows only the input, 3 only
     * the add row, and 4 only the divider. Any other value is stored but leaves the visibilities
     * as they were.
     */
    public void setStyle(int status) {
        this.status = status;
        switch (status) {
            case 1:
                input_ll.setVisibility(View.GONE);
                add_ll.setVisibility(View.GONE);
                line_view.setVisibility(View.GONE);

                break;
            case 2:
                input_ll.setVisibility(View.VISIBLE);
                add_ll.setVisibility(View.GONE);
                line_view.setVisibility(View.GONE);
                break;
            case 3:
                input_ll.setVisibility(View.GONE);
                add_ll.setVisibility(View.VISIBLE);
                line_view.setVisibility(View.GONE);

                break;
            case 4:
                input_ll.setVisibility(View.GONE);
                add_ll.setVisibility(View.GONE);
                line_view.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * addItem is fired by click_ll and deleteItem by shanchu_iv. Each passes the row's own holder.
     */
    public interface MacListener{
        void addItem(MacItemViewHolder macitemViewHolder);
        void deleteItem(MacItemViewHolder macItemViewHolder);
    }

}
