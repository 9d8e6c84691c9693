/*
 * Binds the feedback screen's header, three category check boxes, text field, counter and submit
 * button from a root view into a MineFeedbackActivity, and clears them on unbind. The one-argument
 * constructor uses the window's decor view as the root. Each lookup requires the id to exist with
 * the given type, and unbind throws if called twice.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class MineFeedbackActivity_ViewBinding implements Unbinder {
    private MineFeedbackActivity target;

    public MineFeedbackActivity_ViewBinding(MineFeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineFeedbackActivity_ViewBinding(MineFeedbackActivity target, View source) {
        this.target = target;

        target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.ivTitleReturn, "field 'ivTitleReturn'", ImageView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
        target.llCityChoose = Utils.findRequiredViewAsType(source, R.id.llCityChoose, "field 'llCityChoose'", LinearLayout.class);
        target.cbProblem = Utils.findRequiredViewAsType(source, R.id.cb_problem, "field 'cbProblem'", CheckBox.class);
        target.cbIdea = Utils.findRequiredViewAsType(source, R.id.cb_idea, "field 'cbIdea'", CheckBox.class);
        target.cbOther = Utils.findRequiredViewAsType(source, R.id.cb_other, "field 'cbOther'", CheckBox.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvCharacter = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tvCharacter'", TextView.class);
        // btnSubmit is bound as a TextView, so the layout may use any TextView subclass for it.
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        MineFeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields so a repeated unbind hits the check above.
        this.target = null;

        // Nulls every field set in the constructor, one for one.
        target.ivTitleReturn = null;
        target.tvAddr = null;
        target.llCityChoose = null;
        target.cbProblem = null;
        target.cbIdea = null;
        target.cbOther = null;
        target.etContent = null;
        target.tvCharacter = null;
        target.btnSubmit = null;
    }
}
