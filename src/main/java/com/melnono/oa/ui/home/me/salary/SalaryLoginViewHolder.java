/*
 * Looks up the salary gate's password field, next button and fingerprint controls once when the
 * view holder is built. SalaryLoginActivity wires them in initController.
 */
package com.melnono.oa.ui.home.me.salary;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SalaryLoginViewHolder extends BaseViewHolder {
    public EditText passwordEdit;
    public Button nextStepBtn;
    public ImageView fingerprinterIv;
    public TextView fingerprinterTv;
    public LinearLayout fingerprinterLl;

    public SalaryLoginViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        // The fingerprint icon and text share one click handler, and the whole fingerprintLl row
        // is hidden on unsupported devices.
        passwordEdit = $$(R.id.inputpassword_et);
        nextStepBtn = $$(R.id.next_step_btn);
        fingerprinterIv = $$(R.id.fingerprinter_iv);
        fingerprinterTv = $$(R.id.fingerprinter_tv);
        fingerprinterLl = $$(R.id.fingerprinter_ll);
    }
}
